package keyword;

import app.midano.notice.MidaNoNotificationDialog;

/** Fragment-component entry that injects MidaNoNotificationDialog. */
public interface KeywordFragmentInjector {
    void inject(MidaNoNotificationDialog fragment);
}
