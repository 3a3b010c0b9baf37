package review;

import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;

/** Activity-component entry that injects ActCompareSpec. */
public interface ReviewActivityInjector {
    void inject(ActCompareSpec actCompareSpec);
}
