package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.PrefStore;
import app.ui.ProgressDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.plan.DeviceType;
import app.plan.PlanSummary;
import app.plan.ProductDetail3;
import app.plan.ProductItem;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;
import app.plan.parser.ServerRequest;
import app.carrier.Carrier;

import android.content.Context;

/**
 * Handles the spec detail of a newly picked device, then decides which plan to load for it.
 */
class ActCompareTotal$c$a$a extends PhoneSpecResponseParser {
  final ActCompareTotal$c$a this$2;

  final boolean val$force;

  final ProductItem val$m;

  final DeviceType val$prevDeviceType;

  ActCompareTotal$c$a$a(ActCompareTotal$c$a this$2, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, boolean force, ProductItem product, DeviceType prevDeviceType) {
    super(context, mode, showLoading);
    this.this$2 = this$2;
    this.val$force = force;
    this.val$m = product;
    this.val$prevDeviceType = prevDeviceType;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    ProductDetail3 m2;
    if (response.getStatus().equals("Y")) {
      m2 = (ProductDetail3) response.getItems().get(0);
      // A device with no images gets the no-photo marker instead of an empty url.
      String image_url = m2.getItems() == null || m2.getItems().length == 0 ? "_spec_img_not_registered" : m2.getItems()[0].getCode();
      this.this$2.this$1.this$0.loadPhoneImage(this.this$2.this$1.this$0.getSelectedIndex(), image_url);
    } else if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
      ToastUtil.showToast(ActCompareTotal.getActivityInstance(), response.getMessage());
      m2 = null;
    } else {
      ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "해당 기기의 스펙이 등록되지 않았습니다.");
      m2 = null;
    } 
    PlanSummary plan = (PlanSummary) this.this$2.this$1.this$0.getSelection(this.this$2.this$1.this$0
        .getSelectedIndex());
    plan.setOptionInfo(m2);

    if (!StringUtil.isEmpty(plan
        .getPriceName()) && !this.val$force) {
      this.this$2.this$1.this$0.setGroupEnabled(true, this.this$2.this$1.this$0
          .getSelectedIndex());
    }

    // Not forced and a plan exists: keep the current plan and reload its promotions with its own
    // customize state.
    if (!StringUtil.isEmpty(plan
        .getPriceName()) && !this.val$force) {
      this.this$2.this$1.this$0.customized[this.this$2.this$1.this$0.getSelectedIndex()] = plan.isOnSale();
      this.this$2.this$1.this$0.fetchPromotionItems(plan
          .getCarrier(), plan.getSubCarrier(), plan
          .getDeviceCode(), plan.getPriceCode(), plan
          .isOnSale(),
          plan.getPlanSmsInfo(), this.this$2.this$1.this$0
          .createUpdateCallback(false));
    } else if (!StringUtil.isEmpty(this.val$m
        .getUrl()) && (StringUtil.isEmpty(plan
        .getPriceCode()) || plan
        .getDeviceCategory() != this.val$prevDeviceType)) {
      this.this$2.this$1.this$0.setGroupEnabled(true, this.this$2.this$1.this$0
          .getSelectedIndex());

      this.this$2.this$1.this$0.customized[this.this$2.this$1.this$0.getSelectedIndex()] = false;

      // 4G and 5G phones use the user's saved defaults. Other devices use the device's own plan
      // index.
      if (plan.getDeviceInfo().getDeviceType() == DeviceType.PHONE4G || plan.getDeviceInfo().getDeviceType() == DeviceType.PHONE5G) {
        ServerRequest request = new ActCompareTotal$c$a$a$a(this, ActCompareTotal.getCurrentActivity(), SavedPlanResponseParser.SaveAction.LOAD, plan);
        request.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(plan
                .getCarrier(), plan
                .getSubCarrier()));
        request.addParam("MCDP_m_idx", PrefStore.getUserIndex(ActCompareTotal.getCurrentActivity()));
        request.execute(true, true);
      } else {
        this.this$2.this$1.this$0.fetchPromotionItems(plan
            .getCarrier(), plan.getSubCarrier(), plan
            .getDeviceCode(), this.val$m
            .getUrl(), false, "0 건", this.this$2.this$1.this$0
            .createUpdateCallback(false));
      } 
    } else {
      // Remaining case: resolve the plan again via spec index under the current carrier.
      this.this$2.this$1.this$0.setGroupEnabled(true, this.this$2.this$1.this$0
          .getSelectedIndex());

      String tkIdx = Carrier.getNumericCodeForPair(plan.getCarrier(), plan.getSubCarrier());

      ProgressDialog progress = new ProgressDialog(ActCompareTotal.getActivityInstance());
      progress.show();

      ServerRequest request = new ActCompareTotal$c$a$a$b(this,
        ActCompareTotal.getActivityInstance(),
        PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX, false, plan, progress, tkIdx);
      request.addParam("ps_idx", plan.getSpecIdx());
      request.addParam("tk_idx", tkIdx);
      request.execute(true, false);
    } 
  }
}
