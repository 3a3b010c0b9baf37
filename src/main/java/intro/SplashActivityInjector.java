package intro;

import sjw.core.monkeysphone.ui.screen.splash.SplashActivity;

/** Activity-component entry that injects SplashActivity. */
public interface SplashActivityInjector {
    void inject(SplashActivity splashActivity);
}
