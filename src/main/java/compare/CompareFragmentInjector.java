package compare;

import Va.TitleFragment;

/** Fragment-component entry that injects TitleFragment. */
public interface CompareFragmentInjector {
    void inject(TitleFragment fragment);
}
