/*
 * Records the reply to a GyeolhabListRequest on the loader. gpEmpty marks a status other than "Y"
 * and gpLoaded marks the reply as seen; the loader then checks whether every part has loaded.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.carrier.Carrier;

import app.plan.DiscountType2;

import app.plan.parser.GyeolhabListRequest;
import app.plan.parser.PlanResponse;

class PriceTask extends GyeolhabListRequest {
    final DetailLoader loader;

    PriceTask(DetailLoader detailLoader, Context context, Carrier carrier, boolean enabled, GyeolhabListRequest.ResponseMode responseMode) {
        super(context, carrier, enabled, responseMode);
        this.loader = detailLoader;
    }

    @Override
    public void onResponse(int result, PlanResponse response) {
        this.loader.gpEmpty = !response.getStatus().equals("Y");
        this.loader.gpLoaded = true;
        // on SK Telecom a missing result falls back to a fixed price discount
        if (this.loader.gpEmpty && Carrier.isSkTelecom(MobileDetailActivity.carrierOf(this.loader.activity)) && this.loader.detailItem.getDiscountCount() > 0) {
            this.loader.gpEmpty = false;
            MobileDetailActivity.getController(this.loader.activity).setDiscountCode("26");
            MobileDetailActivity.getController(this.loader.activity).setDiscountAmount(this.loader.detailItem.getDiscountAmount());
            MobileDetailActivity.getController(this.loader.activity).setDiscountType(DiscountType2.PRICE);
        }
        DetailLoader.callCheckAllLoaded(this.loader);
    }
}
