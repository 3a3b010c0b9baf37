package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.plan.PlanInfo;
import app.plan.ProductItem;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import android.content.Context;

/**
 * Final step of a carrier change that keeps the device. The plan is updated only when the server
 * finds a matching plan.
 */
class ActCompareTotal$b$a$a$a extends PlanParser {
  final ActCompareTotal$b$a$a this$3;

  final ProductItem val$m2;

  ActCompareTotal$b$a$a$a(ActCompareTotal$b$a$a this$3, Context context, PlanParser.ListType listType, boolean showLoading, ProductItem product) {
    super(context, listType, showLoading);
    this.this$3 = this$3;
    this.val$m2 = product;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    if (response.getStatus().equals("Y")) {
      // Carrier, product and plan info are set together, so a failed lookup leaves the old carrier
      // in place.
      this.this$3.val$m.setCarrier(this.this$3.val$carrier);
      this.this$3.val$m.setSubCarrier(this.this$3.val$subCarrier);
      this.this$3.val$m.setDeviceInfo(this.val$m2);
      this.this$3.val$m.setPriceInfo((PlanInfo) response.getItems().get(0));
      ActCompareTotal total = this.this$3.this$2.this$1.this$0;
      total.updateItem(total.getSelectedIndex());
    } 
    // On both outcomes the progress dialog is dismissed and Y1 is called on the picker fragment.
    this.this$3.val$progress.dismiss();
    this.this$3.val$fragment.dismiss();
  }
}
