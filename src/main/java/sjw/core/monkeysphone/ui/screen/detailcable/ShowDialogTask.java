package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.DismissCallback;

import app.dialog.MessageDialog2;

/**
 * The negative button is added only when isEmpty is true. setCancelable(false) stops back-press
 * and outside-touch dismissal, so only the buttons or code close it.
 */
class ShowDialogTask implements Runnable {
    final boolean isEmpty;
    final CableDetailLoader loader;
    final String notice;
    final Runnable onClick;
    final String text;
    final String type;
    final Runnable value;
    final DismissCallback dismissCallback;
    final String[] values;

    ShowDialogTask(CableDetailLoader cableDetailLoader, String str, String[] strArr, String str2, Runnable runnable, boolean z, String str3, Runnable runnable2, DismissCallback dismissCallback) {
        this.loader = cableDetailLoader;
        this.notice = str;
        this.values = strArr;
        this.text = str2;
        this.value = runnable;
        this.isEmpty = z;
        this.type = str3;
        this.onClick = runnable2;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void run() {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage(this.notice);
        builder.setMessageList(this.values);
        builder.setPositiveButton(this.text, this.value);
        if (this.isEmpty) {
            builder.setNegativeButton(this.type, this.onClick);
        }
        MessageDialog2 build = builder.build();
        build.setDismissListener(this.dismissCallback);
        build.setCancelable(false);
        build.show(this.loader.host.getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
    }
}
