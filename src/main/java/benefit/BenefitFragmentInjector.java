package benefit;

import D9.ServiceFragment;

/** Fragment-component entry that injects ServiceFragment. */
public interface BenefitFragmentInjector {
    void inject(ServiceFragment fragment);
}
