package intro;

import sjw.core.monkeysphone.firebase.PushActivity;

/** Activity-component entry that injects PushActivity. */
public interface IntroActivityInjector {
    void inject(PushActivity pushActivity);
}
