package telecom;

import H9.TelecomFragment;

/** Fragment-component entry that injects TelecomFragment. */
public interface TelecomDetailFragmentInjector {
    void inject(TelecomFragment fragment);
}
