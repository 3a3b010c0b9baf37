package telecom;

import H9.PhoneListFragment;

/** Fragment-component entry that injects PhoneListFragment. */
public interface TelecomListFragmentInjector {
    void inject(PhoneListFragment fragment);
}
