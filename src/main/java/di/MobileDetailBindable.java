package di;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

/** Activity-component entry that injects MobileDetailActivity. */
public interface MobileDetailBindable {
    void injectMobileDetailActivity(MobileDetailActivity activity);
}
