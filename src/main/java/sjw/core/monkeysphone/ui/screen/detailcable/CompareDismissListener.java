/*
 * When a dialog closes, marks the loader's comparison as done and then calls the loader's
 * applyWhenReady.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.DismissCallback;

import android.content.DialogInterface;

class CompareDismissListener implements DismissCallback {
    final CableDetailLoader loader;

    CompareDismissListener(CableDetailLoader cableDetailLoader) {
        this.loader = cableDetailLoader;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        CableDetailLoader cableDetailLoader = this.loader;
        // The flag is set before applyWhenReady runs, so that call already sees the comparison as
        // done.
        cableDetailLoader.compared = true;
        cableDetailLoader.applyWhenReady();
    }
}
