package usim;

import ea.AgreementFragment;

/** Fragment-component entry that injects AgreementFragment. */
public interface UsimFragmentInjector {
    void inject(AgreementFragment fragment);
}
