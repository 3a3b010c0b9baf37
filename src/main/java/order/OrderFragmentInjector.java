package order;

import Ca.SupportFragment;

/** Fragment-component entry that injects SupportFragment. */
public interface OrderFragmentInjector {
    void inject(SupportFragment fragment);
}
