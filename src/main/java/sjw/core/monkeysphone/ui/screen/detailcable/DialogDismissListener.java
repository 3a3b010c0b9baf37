package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.DismissCallback;

import android.content.DialogInterface;

/**
 * Marks the loader as validated and continues its work once the dialog is dismissed.
 */
class DialogDismissListener implements DismissCallback {

    final CableDetailLoader loader;

    DialogDismissListener(CableDetailLoader owner) {
        this.loader = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is set before runApplyWhenReady, so it is already true when that runs.
        loader.validated = true;
        loader.applyWhenReady();
    }

}
