package payment;

import Da.SupportDetailFragment;

/** Fragment-component entry that injects SupportDetailFragment. */
public interface PaymentFragmentInjector {
    void inject(SupportDetailFragment fragment);
}
