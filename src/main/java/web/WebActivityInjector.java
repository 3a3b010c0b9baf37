package web;

import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;

/** Activity-component entry that injects ActCompareTotal. */
public interface WebActivityInjector {
    void inject(ActCompareTotal actCompareTotal);
}
