package sjw.core.monkeysphone.ui.screen.detailmobile;

import app.plan.DeviceType;
import app.plan.PlanInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import android.content.Context;

/**
 * Reloads the second plan's fees after a KT primary plan loads. It is started only when the second
 * plan is not locked.
 */
class MobileDetailActivity$DetailRequestTask$YoungumViewTask
extends PlanParser {
    final /* synthetic */ PlanInfo plan;
    final /* synthetic */ MobileDetailActivity$DetailRequestTask this$1;

    MobileDetailActivity$DetailRequestTask$YoungumViewTask(MobileDetailActivity$DetailRequestTask task, Context context, PlanParser.ListType listType, boolean isPostPaid, PlanInfo planInfo) {
        super(context, listType, isPostPaid);
        this.this$1 = task;
        this.plan = planInfo;
    }

    @Override
    public void onResponse(int tag, PlanResponse response) {
        // Any status other than "Y" is ignored and leaves the second plan unchanged.
        if (response.getStatus().equals("Y")) {
            PlanInfo planInfo = (PlanInfo)response.getItems().get(0);
            // A reply whose 12-, 0-, 30- and 36-month fees are all zero changes nothing. The
            // 24-month fee alone does not count.
            if (planInfo.getFee12Months() > 0 || planInfo.getFee0Months() > 0 || planInfo.getFee30Months() > 0 || planInfo.getFee36Months() > 0) {
                // Here plan is the primary plan. For a 5G primary the fees are not copied, and
                // discountChecked is set to true instead.
                if (!this.plan.getDeviceType().equals(DeviceType.PHONE5G)) {
                    this.this$1.this$0.discountChecked = false;
                    MobileDetailActivity.getSecondPlan(this.this$1.this$0).setFee12Months(planInfo.getFee12Months());
                    MobileDetailActivity.getSecondPlan(this.this$1.this$0).setFee0Months(planInfo.getFee0Months());
                    MobileDetailActivity.getSecondPlan(this.this$1.this$0).setFee24Months(planInfo.getFee24Months());
                    MobileDetailActivity.getSecondPlan(this.this$1.this$0).setFee30Months(planInfo.getFee30Months());
                    MobileDetailActivity.getSecondPlan(this.this$1.this$0).setFee36Months(planInfo.getFee36Months());
                    MobileDetailActivity.updatePlanView(this.this$1.this$0, MobileDetailActivity.getSecondPlan(this.this$1.this$0));
                } else {
                    this.this$1.this$0.discountChecked = true;
                    MobileDetailActivity.updatePlanView(this.this$1.this$0, MobileDetailActivity.getSecondPlan(this.this$1.this$0));
                }
            }
        }
    }
}
