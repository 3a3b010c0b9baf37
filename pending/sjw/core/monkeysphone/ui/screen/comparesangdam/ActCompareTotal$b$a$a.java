package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.ProgressDialog;
import app.ui.ToastUtil;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.carrier.Carrier;

import android.content.Context;

/**
 * Looks up the current device by spec index under the newly picked carrier, before the carrier is
 * switched.
 */
class ActCompareTotal$b$a$a extends PhoneSpecResponseParser {
  final ActCompareTotal$b$a this$2;

  final PlanSummary val$m;

  final Carrier val$carrier;

  final Carrier val$subCarrier;

  final ProgressDialog val$progress;

  final androidx.fragment.app.DialogFragment val$fragment;

  final String val$tkIdx;

  ActCompareTotal$b$a$a(ActCompareTotal$b$a this$2, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, PlanSummary plan, Carrier carrier, Carrier subCarrier, ProgressDialog progress, androidx.fragment.app.DialogFragment fragment, String tkIdx) {
    super(context, mode, showLoading);
    this.this$2 = this$2;
    this.val$m = plan;
    this.val$carrier = carrier;
    this.val$subCarrier = subCarrier;
    this.val$progress = progress;
    this.val$fragment = fragment;
    this.val$tkIdx = tkIdx;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    if (response.getStatus().equals("Y")) {
      ProductItem productItem = (ProductItem)response.getItems().get(0);
      ServerRequest request = new ActCompareTotal$b$a$a$a(this,
        ActCompareTotal.getActivityInstance(),
        PlanParser.ListType.DALMELIN_VIEW,
        false,
        productItem);
      request.addParam("tk_idx", this.val$tkIdx);
      // The plan index is taken from the product returned for the new carrier, not from the
      // previous plan.
      request.addParam("md_model", ((ProductItem)response.getItems().get(0)).getCode());
      request.addParam("p_idx", productItem.getUrl());
      request.execute(true, false);
    } else {
      // On failure the card stays unchanged and Y1 is not called on the picker fragment.
      ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "선택하신 통신사에는 해당하는 단말기가 없습니다.");
      this.val$progress.dismiss();
    } 
  }
}
