package community;

import ra.SettingsFragment;

/** Fragment-component entry that injects SettingsFragment. */
public interface CommunityFragmentInjector {
    void inject(SettingsFragment fragment);
}
