package setting;

import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

/** Activity-component entry that injects ActCompareDalmelin. */
public interface SettingActivityInjector {
    void inject(ActCompareDalmelin actCompareDalmelin);
}
