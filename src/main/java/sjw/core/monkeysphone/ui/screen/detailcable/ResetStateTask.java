/*
 * Clears the stored card by giving the cable data an empty CardInfo; the card-change dialog runs
 * it as its positive action.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.card.model.CardInfo;

class ResetStateTask implements Runnable {
    final CardUpdateCallback callback;

    ResetStateTask(CardUpdateCallback cardUpdateCallback) {
        this.callback = cardUpdateCallback;
    }

    @Override
    public void run() {
        this.callback.loader.host.cableData.setPlanInfo(new CardInfo());
    }
}
