package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.plan.DeviceType;
import app.plan.PhoneDetail;
import app.plan.PlanSummary;
import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;

import android.content.Context;

/**
 * Applies the user's saved default plan for the new device's network type.
 */
class ActCompareTotal$c$a$a$a extends SavedPlanResponseParser {
  final ActCompareTotal$c$a$a this$3;

  final PlanSummary val$m;

  ActCompareTotal$c$a$a$a(ActCompareTotal$c$a$a this$3, Context context, SavedPlanResponseParser.SaveAction action, PlanSummary plan) {
    super(context, action);
    this.this$3 = this$3;
    this.val$m = plan;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    PhoneDetail detail = (PhoneDetail) response.getItems().get(0);
    // Only PHONE4G uses the 4G default. Every other device type gets the 5G value.
    String dalmelinIdx = (this.val$m.getDeviceInfo().getDeviceType() == DeviceType.PHONE4G) ? detail.getValue4g() : detail.getValue5g();
    this.this$3.this$2.this$1.this$0.fetchPromotionItems(this.val$m
        .getCarrier(), this.val$m
        .getSubCarrier(), this.val$m
        .getDeviceCode(), dalmelinIdx, false, "0 건", this.this$3.this$2.this$1.this$0.createUpdateCallback(false));
  }
}
