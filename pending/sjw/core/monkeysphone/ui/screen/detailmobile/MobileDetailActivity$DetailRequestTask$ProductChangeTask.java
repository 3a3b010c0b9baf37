package sjw.core.monkeysphone.ui.screen.detailmobile;

import app.carrier.Carrier;
import app.model.Plan;
import app.plan.PlanInfo;
import app.plan.parser.PlanResponse;
import app.plan.parser.ProductResponseParser;
import app.ui.ToastUtil;

import android.content.Context;

/**
 * Picks a replacement product when the selected one no longer fits the new plan's discounted base.
 */
class MobileDetailActivity$DetailRequestTask$ProductChangeTask
extends ProductResponseParser {
    final /* synthetic */ PlanInfo plan;
    final /* synthetic */ MobileDetailActivity$DetailRequestTask this$1;

    MobileDetailActivity$DetailRequestTask$ProductChangeTask(MobileDetailActivity$DetailRequestTask task, Context context, ProductResponseParser.RequestType requestType, Carrier carrier, Carrier otherCarrier, PlanInfo planInfo) {
        super(context, requestType, carrier, otherCarrier);
        this.this$1 = task;
        this.plan = planInfo;
    }

    @Override
    public void onResponse(int tag, PlanResponse response) {
        try {
            // Only the first product whose range covers the base replaces the selected one, with a
            // toast. The rest are skipped.
            for (int idx = 0; idx < response.getItems().size(); ++idx) {
                Plan item = (Plan)response.getItems().get(idx);
                item.setPricingType(MobileDetailActivity.getController(this.this$1.this$0).getPhoneInput());
                if (!item.isInAgeRange(this.plan.getDiscountedBase(true))) continue;
                item.applyDiscount(true, this.plan.getDiscountedBase(true));
                MobileDetailActivity.getController(this.this$1.this$0).replacePlan(item);
                ToastUtil.showToast(MobileDetailActivity.getAppContext(), "\ud560\ubd80\uc720\uc608 \uc0c1\ud488\uc774 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                break;
            }
        }
        catch (Exception e) {
            // Exceptions are logged and swallowed, so validatePrice still runs whether or not a
            // product matched.
            e.printStackTrace();
        }
        this.this$1.this$0.validatePrice(this.plan, this.this$1.handler, true);
    }
}
