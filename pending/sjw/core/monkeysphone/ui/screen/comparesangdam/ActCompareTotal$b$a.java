package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.ProgressDialog;
import app.ui.StringUtil;
import app.plan.PlanSummary;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.ServerRequest;
import app.picker.ModelPickerDialog;
import app.carrier.Carrier;

/**
 * Handles a carrier pick from the model picker for the selected card.
 */
class ActCompareTotal$b$a implements ModelPickerDialog.ClickListener {
  final ActCompareTotal$b this$1;

  ActCompareTotal$b$a(ActCompareTotal$b this$1) {
    this.this$1 = this$1;
  }

  /**
   * Order matters: the card is cleared first, then the carrier is written onto whatever selection
   * remains (or a new one), then the card is refreshed and the phone list for that carrier is
   * opened.
   */
  private void applyCarrier(Carrier carrier, Carrier subCarrier) {
    this.this$1.this$0.setGroupEnabled(true, this.this$1.this$0.getSelectedIndex());

    this.this$1.this$0.clearSelection(this.this$1.this$0.getSelectedIndex());

    PlanSummary prevPlan = (PlanSummary)this.this$1.this$0.getSelection(this.this$1.this$0.getSelectedIndex());

    if(prevPlan == null) {
      prevPlan = new PlanSummary();
    }

    prevPlan.setCarrier(carrier);
    prevPlan.setSubCarrier(subCarrier);
    this.this$1.this$0.setSelection(prevPlan, this.this$1.this$0.getSelectedIndex());

    this.this$1.this$0.updateItem(this.this$1.this$0.getSelectedIndex());
    
    this.this$1.this$0.loadModelList(carrier, subCarrier);
  }

  @Override
  public void onCarrierSelected(androidx.fragment.app.DialogFragment fragment, Carrier carrier, Carrier subCarrier) {
    PlanSummary prevPlan = (PlanSummary)this.this$1.this$0.getSelection(this.this$1.this$0.getSelectedIndex());

    // Taken only when a model is set but the plan name is empty. Every other case applies the
    // carrier directly and resets the card.
    if(prevPlan != null && !StringUtil.isEmpty(prevPlan.getDeviceModel()) &&
        (StringUtil.isEmpty(prevPlan.getDeviceModel())
        || StringUtil.isEmpty(prevPlan.getPriceName())))
    {
      String tkIdx = Carrier.getNumericCodeForPair(carrier, subCarrier);
      // Progress is dismissed by the lookup handlers. Y1 is called from there on success only.
      ProgressDialog progress = new ProgressDialog(ActCompareTotal.getActivityInstance());
      progress.show();

      ServerRequest request = new ActCompareTotal$b$a$a(this,
        ActCompareTotal.getActivityInstance(),
        PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX,
        false,
        prevPlan, carrier, subCarrier, progress, fragment, tkIdx);
      request.addParam("ps_idx", prevPlan.getSpecIdx());
      request.addParam("tk_idx", tkIdx);
      request.execute(true, false);
    } else {
      applyCarrier(carrier, subCarrier);
      fragment.dismiss();
    }
  }
}
