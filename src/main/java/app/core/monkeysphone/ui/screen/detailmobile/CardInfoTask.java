/*
 * Handles the reply to a contract-event request: a successful status puts the first item, as a
 * DetailEvent, into a new ContractInfo with the saved contract code and stores it on the
 * activity's controller; the runnable given at construction runs afterwards.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import plan.DetailEvent;

import app.promotion.ContractInfo;

import app.plan.parser.CardViewKind;
import app.plan.parser.PlanResponse;

class CardInfoTask extends CardViewKind {
    final Runnable load;
    final DetailLoader loader;

    CardInfoTask(DetailLoader detailLoader, Context context, CardViewKind.ViewMode listener, Runnable runnable) {
        super(context, listener);
        this.loader = detailLoader;
        this.load = runnable;
    }

    @Override
    public void onResponse(int result, PlanResponse response) {
        DetailEvent event = null;
        if (response.getStatus().equals("Y")) {
            event = (DetailEvent) response.getItems().get(0);
        }
        if (event != null) {
            ContractInfo contractInfo = new ContractInfo();
            contractInfo.setContractCode(this.loader.detailItem.getContractCode());
            contractInfo.setEvent(event);
            MobileDetailActivity.getController(this.loader.activity).setContractInfo(contractInfo);
        }
        // The runnable starts on a new thread whether or not an event was stored.
        new Thread(this.load).start();
    }
}
