package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.ToastUtil;
import app.plan.PlanInfo;
import app.plan.UsageInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import android.content.Context;

/**
 * Final step of the spec-index path: loads promotions for the plan that matches the new device.
 */
class ActCompareTotal$c$a$a$b$a extends PlanParser {
  final ActCompareTotal$c$a$a$b this$4;

  ActCompareTotal$c$a$a$b$a(ActCompareTotal$c$a$a$b this$4, Context context, PlanParser.ListType listType, boolean showLoading) {
    super(context, listType, showLoading);
    this.this$4 = this$4;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    if (response.getStatus().equals("Y")) {
      UsageInfo mi = (PlanInfo) response.getItems().get(0);
      ActCompareTotal total = this.this$4.this$3.this$2.this$1.this$0;
      // The customize flag is cleared before the fetch, as for other default plans.
      total.customized[total.getSelectedIndex()] = false;
      total.fetchPromotionItems(this.this$4.plan
          .getCarrier(), this.this$4.plan
          .getSubCarrier(), this.this$4.plan
          .getDeviceCode(), mi
          .getTitle(), false, "0 건", total.createUpdateCallback(false));
    } else {
      ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "선택하신 통신사에는 해당하는 단말기가 없습니다.");
    } 
    // Dismisses the progress dialog on both outcomes.
    this.this$4.dialog.dismiss();
  }
}
