package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.StorageUtils;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.ServerRequest;
import app.telecom.list.OnSelectListItemListener;
import app.carrier.Carrier;

import java.util.List;

/**
 * Applies a device picked from the phone list to the selected card.
 */
class ActCompareTotal$c$a implements OnSelectListItemListener {
  final ActCompareTotal$c this$1;

  ActCompareTotal$c$a(ActCompareTotal$c this$1) {
    this.this$1 = this$1;
  }

  @Override
  public void onSelect(ProductItem m, List data, boolean savePlan, boolean source, DiscountType dt) {
    this.this$1.this$0.setGroupEnabled(true, this.this$1.this$0.getSelectedIndex());

    // A null pick empties the card.
    if (m == null) {
      this.this$1.this$0.clearSelection(this.this$1.this$0.getSelectedIndex());
      this.this$1.this$0.updateItem(this.this$1.this$0.getSelectedIndex());
    } else {
      PlanSummary plan = (PlanSummary) this.this$1.this$0.getSelection(this.this$1.this$0.getSelectedIndex());
      if (plan == null) {
        plan = new PlanSummary();
      }

      // Carrier and sub-carrier are read before clearPhone and written back after it, so they
      // survive a reset.
      Carrier carrier = plan.getCarrier();
      Carrier subCarrier = plan.getSubCarrier();

      int newMonthLimit = plan.getBasicFee();
      // Excluded models allow only 24, 12, 6 or 0 months, so any other value becomes 24 (e.g. 36
      // becomes 24). Other models only drop 48 when the device does not allow it.
      if (StorageUtils.isExcludedModel(m.getCode())
              ? newMonthLimit != 24 && newMonthLimit != 12 && newMonthLimit != 6 && newMonthLimit != 0
              : newMonthLimit == 48 && !m.isEnabled()) {
        newMonthLimit = 24;
      }

      DeviceType prevDeviceType = plan.getDeviceType();
      DeviceType currentDeviceType = m.getDeviceType();

      String prevModelCode = plan.getDeviceCode();
      String prevDalmelinName = plan.getPriceName();

      boolean noPrevModel = prevModelCode == null;
      boolean isZemLite = !noPrevModel
              && prevModelCode.contains("SD-B190")
              && prevDalmelinName.contains("ZEM")
              && prevDalmelinName.contains("라이트");
      boolean switchedToSdB190 = !noPrevModel
              && !prevModelCode.contains("SD-B190")
              && m.getCode().contains("SD-B190");
      // PHONE5G always counts as a change, even from PHONE5G.
      boolean deviceTypeChanged = prevDeviceType != currentDeviceType
              || currentDeviceType == DeviceType.PHONE5G;

      // an unknown 4G/5G type counts as the same type as the matching known one
      if ((prevDeviceType == DeviceType.UNKNOWN_4G && currentDeviceType == DeviceType.PHONE4G)
              || (prevDeviceType == DeviceType.PHONE4G && currentDeviceType == DeviceType.UNKNOWN_4G))
        deviceTypeChanged = false;

      if ((prevDeviceType == DeviceType.UNKNOWN_5G && currentDeviceType == DeviceType.PHONE5G)
              || (prevDeviceType == DeviceType.PHONE5G && currentDeviceType == DeviceType.UNKNOWN_5G))
        deviceTypeChanged = false;

      // Any of these forces a full reset and, downstream, a switch to a default plan instead of
      // keeping the current one.
      boolean notifyChange = noPrevModel || isZemLite || switchedToSdB190 || deviceTypeChanged;

      if (notifyChange) {
        this.this$1.this$0.clearSelection(this.this$1.this$0.getSelectedIndex());
      }

      plan.setCarrier(carrier);
      plan.setSubCarrier(subCarrier);
      plan.setBasicFee(newMonthLimit);
      plan.setDeviceInfo(m);
      this.this$1.this$0.setSelection(plan, this.this$1.this$0.getSelectedIndex());

      // notifyChange is passed as the force flag that selects the plan branch in the handler.
      ServerRequest request = new ActCompareTotal$c$a$a(this,
        ActCompareTotal.getActivityInstance(), PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW,
        true, notifyChange, m, prevDeviceType);
      request.addParam("ps_idx", plan.getSpecIdx());
      request.execute(true, true);
    } 
  }
}
