package tablet;

import ja.SignupConfigFragment;

/** Fragment-component entry that injects SignupConfigFragment. */
public interface TabletFragmentInjector {
    void inject(SignupConfigFragment fragment);
}
