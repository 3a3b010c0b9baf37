package di;

import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

/** Activity-component entry that injects CableDetailActivity. */
public interface ShowToastEvent {
    void injectCableDetailActivity(CableDetailActivity cableDetailActivity);
}
