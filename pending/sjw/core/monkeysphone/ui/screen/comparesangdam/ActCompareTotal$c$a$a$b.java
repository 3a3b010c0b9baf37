package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.ProgressDialog;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;

import android.content.Context;

/**
 * Resolves the device by spec index, then chains the plan lookup with the current plan index.
 */
class ActCompareTotal$c$a$a$b extends PhoneSpecResponseParser {
  final ActCompareTotal$c$a$a this$3;

  final PlanSummary plan;

  final ProgressDialog dialog;

  final String tkIdx;

  ActCompareTotal$c$a$a$b(ActCompareTotal$c$a$a this$3, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, PlanSummary plan, ProgressDialog dialog, String tkIdx) {
    super(context, mode, showLoading);
    this.this$3 = this$3;
    this.plan = plan;
    this.dialog = dialog;
    this.tkIdx = tkIdx;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    if (response.getStatus().equals("Y")) {
      ServerRequest request = new ActCompareTotal$c$a$a$b$a(this,
        ActCompareTotal.getActivityInstance(), PlanParser.ListType.DALMELIN_VIEW, false);
      request.addParam("tk_idx", this.tkIdx);
      request.addParam("md_model", ((ProductItem)response.getItems().get(0)).getCode());
      request.addParam("p_idx", this.plan.getPriceCode());
      // On success the dialog stays open; the chained request dismisses it.
      request.execute(true, false);
    } else {
      this.dialog.dismiss();
    } 
  }
}
