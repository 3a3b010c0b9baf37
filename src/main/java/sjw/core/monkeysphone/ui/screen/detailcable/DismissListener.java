/*
 * When the card-change dialog closes, marks the loader validated and then calls applyWhenReady, in
 * that order.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.DismissCallback;

import android.content.DialogInterface;

class DismissListener implements DismissCallback {
    final CardUpdateCallback callback;

    DismissListener(CardUpdateCallback cardUpdateCallback) {
        this.callback = cardUpdateCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.loader.validated = true;
        this.callback.loader.applyWhenReady();
    }
}
