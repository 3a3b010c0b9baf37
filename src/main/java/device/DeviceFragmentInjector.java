package device;

import Ta.MoreFragment;

/** Fragment-component entry that injects MoreFragment. */
public interface DeviceFragmentInjector {
    void inject(MoreFragment fragment);
}
