package faq;

import ha.FaqFragment;

/** Fragment-component entry that injects FaqFragment. */
public interface FaqFragmentInjector {
    void inject(FaqFragment fragment);
}
