/*
 * Shows or dismisses the loader's loading dialog, depending on the flag it was built with.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

/**
 * runs an operation to toggle the dialog visibility
 */
class DialogVisibilityTask implements Runnable {

    final CableDetailLoader loader;
    final boolean visible;

    DialogVisibilityTask(CableDetailLoader owner, boolean val) {
        loader = owner;
        visible = val;
    }

    @Override
    public void run() {
        // Does nothing while the loader has no dialog.
        if (loader.loadingDialog != null) {
            if (visible) {
                loader.loadingDialog.show();
            }
            else {
                loader.loadingDialog.dismiss();
            }
        }
    }

}
