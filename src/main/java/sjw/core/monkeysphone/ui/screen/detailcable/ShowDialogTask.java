/*
 * Builds a MessageDialog2 from values captured at construction, attaches the dismiss callback and
 * shows the dialog on the host's fragment manager.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.DismissCallback;

import app.dialog.MessageDialog2;

/**
 * The negative button is added only when showNegative is true. setCancelable(false) stops back-press
 * and outside-touch dismissal, so only the buttons or code close it.
 */
class ShowDialogTask implements Runnable {
    final boolean showNegative;
    final CableDetailLoader loader;
    final String message;
    final Runnable onNegative;
    final String positiveText;
    final String negativeText;
    final Runnable onPositive;
    final DismissCallback dismissCallback;
    /**
     * Passed to the builder as the dialog's list of message lines.
     */
    final String[] messageList;

    ShowDialogTask(CableDetailLoader cableDetailLoader, String message, String[] messageList, String positiveText, Runnable onPositive, boolean showNegative, String negativeText, Runnable onNegative, DismissCallback dismissCallback) {
        this.loader = cableDetailLoader;
        this.message = message;
        this.messageList = messageList;
        this.positiveText = positiveText;
        this.onPositive = onPositive;
        this.showNegative = showNegative;
        this.negativeText = negativeText;
        this.onNegative = onNegative;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void run() {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage(this.message);
        builder.setMessageList(this.messageList);
        // The positive button is always added, whatever showNegative is.
        builder.setPositiveButton(this.positiveText, this.onPositive);
        if (this.showNegative) {
            builder.setNegativeButton(this.negativeText, this.onNegative);
        }
        MessageDialog2 dialog = builder.build();
        // The dismiss callback is attached after build and before show, so it covers the
        // button-driven close.
        dialog.setDismissListener(this.dismissCallback);
        dialog.setCancelable(false);
        // The dialog is tagged with MessageDialog2's simple class name.
        dialog.show(this.loader.host.getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
    }
}
