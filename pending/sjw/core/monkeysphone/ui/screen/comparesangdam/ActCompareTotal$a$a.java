package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.plan.PlanInfo;
import app.plan.ProductItem;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import android.content.Context;

/**
 * Second restore step: resolves the plan for the device found by spec index, then hands the result
 * to the restore callback.
 */
class ActCompareTotal$a$a extends PlanParser {
  final ActCompareTotal$a this$1;

  final ProductItem val$m2;

  ActCompareTotal$a$a(ActCompareTotal$a this$1, Context context, PlanParser.ListType listType, boolean showLoading, ProductItem product) {
    super(context, listType, showLoading);
    this.this$1 = this$1;
    this.val$m2 = product;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    if (response.getStatus().equals("Y")) {
      // A 48-month term carried over is cut to 24 when the resolved product does not allow it.
      if (this.this$1.val$m.getBasicFee() == 48 && !this.val$m2.isEnabled())
        this.this$1.val$m.setBasicFee(24);
      this.this$1.val$m.setDeviceInfo(this.val$m2);
      this.this$1.val$callback.handle((PlanInfo) response.getItems().get(0));
    } else if (this.this$1.val$className.equals(ActCompareSpec.class.getSimpleName())) {
      this.this$1.val$m.setDeviceInfo(this.val$m2);
      this.this$1.this$0.fetchPromotionItems(this.this$1.val$m.getCarrier(), this.this$1.val$m.getSubCarrier(), this.val$m2.getCode(), "", this.this$1.val$isCustomize, this.this$1.val$m.getPlanSmsInfo(), this.this$1.val$callback);
    } else {
      this.this$1.val$r.run();
    }
    // Dismisses the restore progress dialog on every outcome of this final step.
    this.this$1.val$progress.dismiss();
  }
}
