package sjw.core.monkeysphone.ui.screen.comparesangdam;

import callback.ActionHandler;
import app.ui.ProgressDialog;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.carrier.Carrier;

import android.content.Context;

/**
 * First restore step: resolves the device by spec index for the plan being restored. On success it
 * chains the plan lookup.
 */
class ActCompareTotal$a extends PhoneSpecResponseParser {
  final ActCompareTotal this$0;

  final PlanSummary val$m;

  final ActionHandler val$callback;

  final String val$className;

  final boolean val$isCustomize;

  final Runnable val$r;

  final ProgressDialog val$progress;

  ActCompareTotal$a(ActCompareTotal this$0, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, PlanSummary plan, ActionHandler callback, String className, boolean isCustomize, Runnable r, ProgressDialog progress) {
    super(context, mode, showLoading);
    this.this$0 = this$0;
    this.val$m = plan;
    this.val$callback = callback;
    this.val$className = className;
    this.val$isCustomize = isCustomize;
    this.val$r = r;
    this.val$progress = progress;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    if (response.getStatus().equals("Y")) {
      ProductItem productItem = (ProductItem)response.getItems().get(0);
      // The chained request is created with showLoading false because the restore progress dialog
      // is already showing. Dismissal is left to that handler.
      ServerRequest request = new ActCompareTotal$a$a(this,
        ActCompareTotal.getActivityInstance(),
        PlanParser.ListType.DALMELIN_VIEW,
        false,
        productItem);
      request.addParam("tk_idx", Carrier.getNumericCodeForPair(this.val$m.getCarrier(), this.val$m.getSubCarrier()));
      request.addParam("md_model", productItem.getCode());
      // The plan index comes from the restored plan, not from the resolved product.
      request.addParam("p_idx", this.val$m.getPriceCode());
      request.execute(true, true);
    } else {
      // On failure the fallback runs and the progress dialog is closed here, because no second
      // step follows.
      this.val$r.run();
      this.val$progress.dismiss();
    } 
  }
}
