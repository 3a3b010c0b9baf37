package info;

import pa.GuideResultFragment;

/** Fragment-component entry that injects GuideResultFragment. */
public interface InfoFragmentInjector {
    void inject(GuideResultFragment fragment);
}
