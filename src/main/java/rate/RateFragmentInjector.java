package rate;

import kb.MainFragment;

/** Fragment-component entry that injects MainFragment. */
public interface RateFragmentInjector {
    void inject(MainFragment fragment);
}
