/*
 * Applies the plan reply for the saved quote. A successful reply becomes the loader's httpCall
 * plan, and its services, tag, discounts, subtitle, version, guide and age limits are copied onto
 * the controller's subscription. The saved plan's price is checked against the offered prices, the
 * outcome is stored in reloadDetail and detailRequested, and the loader then checks whether all
 * parts have loaded.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.carrier.Carrier;

import app.model.Plan;

import app.plan.DiscountType2;

import app.plan.parser.PlanResponse;
import app.plan.parser.ProductResponseParser;

class OptionTask extends ProductResponseParser {
    final DetailLoader loader;

    OptionTask(DetailLoader detailLoader, Context context, ProductResponseParser.RequestType requestType, Carrier carrier, Carrier carrier2) {
        super(context, requestType, carrier, carrier2);
        this.loader = detailLoader;
    }

    @Override
    public void onResponse(int result, PlanResponse response) {
        boolean differentPrice = false;
        // promoEmpty is true exactly when the status is "Y", and the plan block below runs only
        // then.
        this.loader.promoEmpty = response.getStatus().equals("Y");
        DetailLoader detailLoader = this.loader;
        detailLoader.promoLoaded = true;
        if (detailLoader.promoEmpty) {
            this.loader.httpCall = (Plan) response.getItems().get(0);
            // The fetched plan takes the controller's current contract months and product type,
            // overwriting what the reply carried.
            this.loader.httpCall.setDisplayOrder(MobileDetailActivity.getController(this.loader.activity).getContractMonths());
            this.loader.httpCall.setProductType(MobileDetailActivity.getController(this.loader.activity).getProductType());
            MobileDetailActivity.getController(this.loader.activity).getSubscription().setServices(this.loader.httpCall.getServices());
            MobileDetailActivity.getController(this.loader.activity).getSubscription().setTag(this.loader.httpCall.getTag());
            MobileDetailActivity.getController(this.loader.activity).getSubscription().setDiscounts(this.loader.httpCall.getDiscounts());
            MobileDetailActivity.getController(this.loader.activity).getSubscription().setSubtitle(this.loader.httpCall.getSubtitle());
            MobileDetailActivity.getController(this.loader.activity).getSubscription().setVersion(this.loader.httpCall.getVersion());
            if (this.loader.detailItem.getPlanData() != null) {
                // A plan built from the saved plan data gets the fresh discounts, tag, guide and
                // services. It stays local and only feeds the price comparison.
                Plan plan = new Plan(this.loader.detailItem.getPlanData());
                plan.setDiscounts(this.loader.httpCall.getDiscounts());
                plan.setTag(this.loader.httpCall.getTag());
                plan.setGuide(this.loader.httpCall.getGuide());
                plan.setServices(this.loader.httpCall.getServices());
                // the price differs unless one of the discounts still yields the saved price, or,
                // with no discounts, unless the saved price is the undiscounted one
                differentPrice = this.loader.httpCall.getDiscounts().length > 0 || plan.getPrice() != this.loader.httpCall.getPrice();
                int offset = 0;
                while (true) {
                    if (offset >= this.loader.httpCall.getDiscounts().length) {
                        break;
                    }
                    // Each discount gives a price from the base price: PERCENT subtracts width
                    // percent, computed in float and truncated, and other types subtract width
                    // itself. E.g. base 50000 with 10 percent gives 45000, as does a 5000
                    // discount, so a saved price of 45000 ends the loop with differentPrice false.
                    if ((this.loader.httpCall.getDiscounts()[offset].getType() == DiscountType2.PERCENT ? (int) (this.loader.httpCall.getBasePrice() - (this.loader.httpCall.getBasePrice() * (((float) this.loader.httpCall.getDiscounts()[offset].getWidth()) / 100.0f))) : this.loader.httpCall.getBasePrice() - this.loader.httpCall.getDiscounts()[offset].getWidth()) == plan.getPrice()) {
                        differentPrice = false;
                        break;
                    }
                    offset++;
                }
            }
            if (MobileDetailActivity.getController(this.loader.activity).getSubscription() != null) {
                MobileDetailActivity.getController(this.loader.activity).getSubscription().setGuide(this.loader.httpCall.getGuide());
                MobileDetailActivity.getController(this.loader.activity).getSubscription().setMinAge(this.loader.httpCall.getMinAge());
                MobileDetailActivity.getController(this.loader.activity).getSubscription().setMaxAge(this.loader.httpCall.getMaxAge());
            }
        }
        DetailLoader detailLoader2 = this.loader;
        // reloadDetail is true when no plan is stored on the loader or the saved price matched
        // none of the offered prices.
        boolean z = detailLoader2.httpCall == null || differentPrice;
        detailLoader2.reloadDetail = z;
        // detailRequested is true when the controller's period differs from the plan's, or from 0
        // when there is no plan. E.g. period 12 with no plan gives true.
        if (MobileDetailActivity.getController(this.loader.activity).getPeriod() != (this.loader.httpCall != null ? this.loader.httpCall.getPeriod() : 0)) {
            z = true;
        } else {
            z = false;
        }
        this.loader.detailRequested = z;
        DetailLoader.callCheckAllLoaded(this.loader);
    }
}
