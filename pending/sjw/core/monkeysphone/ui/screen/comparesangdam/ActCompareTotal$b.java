package sjw.core.monkeysphone.ui.screen.comparesangdam;

import api.MonkeyPhoneApi;
import app.ui.DebouncedClickListener;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import picker.ListDialog;
import app.plan.ArrayUtil;
import app.plan.DiscountType;
import app.plan.PaymentType;
import app.plan.PlanSummary;
import app.picker.ModelPickerDialog;
import app.carrier.Carrier;

import app.core.monkeysphone.R;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared click handler for every button on one card. index is the card this instance was bound to.
 */
class ActCompareTotal$b extends DebouncedClickListener {
  final ActCompareTotal this$0;
  final int index;
  
  ActCompareTotal$b(ActCompareTotal this$0, int index) {
    super();
    this.this$0 = this$0;
    this.index = index;
  }
  
  /**
   * Lets the month-lookup callback open the month dialog.
   */
  static void showOptions(ActCompareTotal$b b, ArrayList terms, int i) {
    b.showMonthDialog(terms, i);
  }

  private void onGongsiSelected(int index, PlanSummary selectedPlan, AdapterView<?> adapterView, View view, int position, long id) {
    this.this$0.setGroupEnabled(true, index);
    
    // Position 0 maps to GONGSI and any other position to CHOICE, matching the order of
    // contractKeyList.
    selectedPlan.setDiscountMode(position == 0
    ? DiscountType.GONGSI : DiscountType.CHOICE);
            
    // Reset and notice come before the refresh, so the card shows the amounts that remain valid.
    this.this$0.notifyRemovedBenefits(index);
    this.this$0.updateItem(index);
  }

  private void onMonthSelected(ArrayList terms, int index, AdapterView<?> adapterView, View view, int position, long id) {
    // Items must contain "개월" after the number: "24개월" parses to 24. An item without it makes
    // indexOf return -1 and substring throws.
    String item = (String)terms.get(position);

    ((PlanSummary)this.this$0.getSelection(index)).setBasicFee(Integer.parseInt(item.substring(0, item.indexOf("개월"))));
    ((PlanSummary)this.this$0.getSelection(index)).setPaymentType(PaymentType.NONE);
    
    this.this$0.updateItem(this.this$0.getSelectedIndex());
  }
  
  private void showMonthDialog(ArrayList terms, int index) {
    ListDialog dialog = (new ListDialog.Builder(ArrayUtil.toArray(terms))).build();
    dialog.setOnItemClickListener((parent, view, position, rowId) -> onMonthSelected(terms, index, parent, view, position, rowId));

    dialog.show(this.this$0.getSupportFragmentManager(), ListDialog.class.getSimpleName());
  }
  
  @Override
  public void onDebouncedClick(View v) {
    PlanSummary selectedPlan;
    // Set first, because the pickers' callbacks act on getSelectedIndex.
    this.this$0.setSelectedIndex(this.index);
    
    // The phone-change button works without a carrier, since the carrier is chosen in that picker.
    if (v.getId() == 2131297185) {
      ModelPickerDialog m = (new ModelPickerDialog.Companion.Builder()).build();

      m.setClickListener(new ActCompareTotal$b$a(this));
      m.show(this.this$0.getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
    } else {
      selectedPlan = (PlanSummary)this.this$0.getSelection(this.index);
      // Every other button needs a carrier. The plan and contract buttons additionally need a
      // device, and the remaining ones need a device and a plan.
      if (selectedPlan == null || selectedPlan.getCarrier() == null) {
        ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "통신사를 선택해주세요.");
      } else if (v.getId() == R.id.btn_change_sangdam) {
        this.this$0.loadModelList(selectedPlan.getCarrier(), selectedPlan
                .getSubCarrier());
      } else if (v.getId() == R.id.ll_bg_progress) {
        if (StringUtil.isEmpty(selectedPlan.getDeviceCode())) {
          ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "단말기를 선택해주세요.");
        } else {
          this.this$0.showDalmelinList(selectedPlan.getCarrier(), selectedPlan
                  .getSubCarrier(), selectedPlan
                  .getDeviceCode(), selectedPlan.getPriceCode());
        }
      } else {
        if (StringUtil.isEmpty(selectedPlan.getDeviceModel())) {
          ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "단말기를 선택해주세요.");
          return;
        } 
        if (StringUtil.isEmpty(selectedPlan.getPriceName())) {
          ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "요금제를 선택해주세요.");
          return;
        } 
        if (v.getId() == R.id.tv_label_dalmelin) {

          String[] contractKeyList = { "공시지원", "선택약정" };
          ListDialog dialog = (new ListDialog.Builder(ArrayUtil.listOf(contractKeyList))).build();
          dialog.setOnItemClickListener((parent, view, position, rowId) -> 
          onGongsiSelected(this.index, selectedPlan, parent, view, position, rowId));

          dialog.show(this.this$0.getSupportFragmentManager(), ListDialog.class.getSimpleName());
        } else if (v.getId() == R.id.tv_selectMonth) {
          // Each carrier has its own month list. For KT, excluded models use a different list.
          int monthListRes = -1;
                if(selectedPlan.getCarrier() == Carrier.SKT) {
                  monthListRes = R.array.skt_short_month_list2;
                } else if(selectedPlan.getCarrier() == Carrier.KT) {
                  monthListRes = (StorageUtils.isExcludedModel(selectedPlan.getDeviceCode()))
                          ? R.array.kt_short_month_list
                          : R.array.kt_short_month_list2;
                } else if(selectedPlan.getCarrier() == Carrier.LG) {
                  monthListRes = R.array.lg_month_list3;
                } else {
                  monthListRes = R.array.month_list2;
                }

          ArrayList terms = new ArrayList(Arrays.asList(this.this$0.getResources().getStringArray(monthListRes)));

          // Only carriers that offer 48 months, and only for models that are not excluded, need
          // the server check before the dialog opens. Everything else opens the dialog at once.
          if(Carrier.isMajorCarrier(selectedPlan.getCarrier()) && !StorageUtils.isExcludedModel(selectedPlan.getDeviceCode())) {
            MonkeyPhoneApi api = (MonkeyPhoneApi) this.this$0.resolver.create(MonkeyPhoneApi.class);
            Map<String, String> params = new HashMap<String, String>();
            params.put("md_idx", selectedPlan.getDeviceSerial());
            params.put("tk_idx",Carrier.getNumericCodeForPair(selectedPlan.getCarrier(), selectedPlan.getSubCarrier()));

            api.getMobileDetailCall(params).enqueue(new ActCompareTotal$b$b(this, terms));
          } else {
            showMonthDialog(terms, this.index);
          }
          
        } else if (v.getId() == 2131296512 || v.getId() == 2131296507) {
          // The pay-by-point id selects point mode; the other id means cash.
          boolean isUsePoint = (v.getId() == 2131296512);

          // The order is fixed: the item handler reads positions 0, 1 and 2.
          String benifitList[] = {
                "미적용", "전액완납", "직접입력하기"
          };
          
          ListDialog dialog = (new ListDialog.Builder(ArrayUtil.listOf(benifitList))).build();
          dialog.setOnItemClickListener(new ActCompareTotal$b$c(this, isUsePoint));
          dialog.show(this.this$0.getSupportFragmentManager(), ListDialog.class.getSimpleName());
        } 
      } 
    } 
  }
}
