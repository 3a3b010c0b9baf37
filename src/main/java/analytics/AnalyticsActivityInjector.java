package analytics;

import sjw.core.monkeysphone.ui.screen.login.LoginActivity;

/** Activity-component entry that injects LoginActivity. */
public interface AnalyticsActivityInjector {
    void inject(LoginActivity loginActivity);
}
