package mypage;

import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

/** Activity-component entry that injects MidaNoChangeActivity. */
public interface MyPageActivityInjector {
    void inject(MidaNoChangeActivity midaNoChangeActivity);
}
