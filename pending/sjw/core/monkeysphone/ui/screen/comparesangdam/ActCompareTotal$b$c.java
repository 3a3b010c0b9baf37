package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.dialog.NumberInputDialog;
import app.plan.PaymentType;
import app.plan.PlanSummary;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles the three benefit options for point or cash: not applied, full payment, and manual
 * entry.
 */
class ActCompareTotal$b$c implements AdapterView.OnItemClickListener {
  final ActCompareTotal$b this$1;

  final boolean val$isUsePoint;

  ActCompareTotal$b$c(ActCompareTotal$b this$1, boolean isUsePoint) {
    this.this$1 = this$1;
    this.val$isUsePoint = isUsePoint;
  }

  private void applyBenefitAmount(boolean isUsePoint, int index, int max, int value) {
    boolean isSameType;

    // Detects whether the card's current full-payment type is the one being edited.
    if (isUsePoint && ((PlanSummary)this.this$1.this$0.getSelection(index)).getPaymentType() == PaymentType.POINT || !isUsePoint && ((PlanSummary)this.this$1.this$0
      .getSelection(index)).getPaymentType() == PaymentType.CASH) {
      isSameType = true;
    } else {
      isSameType = false;
    }
    // Entering exactly the maximum counts as full payment. A smaller amount clears full payment
    // only if that full payment was of this same type; a full payment of the other type is left as
    // is.
    if (value == max) {
      ((PlanSummary)this.this$1.this$0.getSelection(index)).setPaymentType(isUsePoint ? PaymentType.POINT : PaymentType.CASH);
    } else if (isSameType) {
      ((PlanSummary)this.this$1.this$0.getSelection(index)).setPaymentType(PaymentType.NONE);
    } 
    if (isUsePoint) {
      ((PlanSummary)this.this$1.this$0.getSelection(index)).setPointAmount(value);
    } else {
      ((PlanSummary)this.this$1.this$0.getSelection(index)).setCashDiscountValue(value);
    } 
    this.this$1.this$0.updateItem(index);
  }

  private void showAmountDialog(boolean isUsePoint) {
    NumberInputDialog.Builder db = new NumberInputDialog.Builder();
    db.setUnit("원");

    // The maximum is computed on a copy with this benefit zeroed and pay type NONE, so the current
    // amount does not lower its own ceiling. E.g. a 300,000 max with 100,000 entered still offers
    // 300,000.
    PlanSummary plan = new PlanSummary((PlanSummary)this.this$1.this$0.getSelection(this.this$1.index));
    plan.setPaymentType(PaymentType.NONE);
    if (isUsePoint) {
      plan.setPointAmount(0);
    } else {
      plan.setCashDiscountValue(0);
    } 
    final int deductMax = plan.getInstallmentPrincipal();
    db.setInfoMessage("최대 적용 가능 금액은 " + this.this$1.this$0.formatPrice(deductMax) + "입니다");
    db.setOverMessage(this.this$1.this$0.formatPrice(deductMax) + " 이하의 금액을 입력해주세요");
    db.setMaxValue(deductMax);

    NumberInputDialog dialog = db.build();
    // The card index is captured when the dialog opens, so the result applies to that card even if
    // the selection moves.
    int index = this.this$1.index;
    dialog.setValueListener(value -> applyBenefitAmount(isUsePoint, index, deductMax, value));

    dialog.show(this.this$1.this$0.getSupportFragmentManager(), NumberInputDialog.class.getSimpleName());
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
    // Position 0 clears the amount, and clears the pay type only if it is this benefit's type.
    if (pos == 0) {
      if ((this.val$isUsePoint && ((PlanSummary)this.this$1.this$0.getSelection(this.this$1.index)).getPaymentType() == PaymentType.POINT) || (!this.val$isUsePoint && ((PlanSummary)this.this$1.this$0
        .getSelection(this.this$1.index)).getPaymentType() == PaymentType.CASH))
        ((PlanSummary)this.this$1.this$0.getSelection(this.this$1.index)).setPaymentType(PaymentType.NONE); 
      if (this.val$isUsePoint) {
        ((PlanSummary)this.this$1.this$0.getSelection(this.this$1.index)).setPointAmount(0);
      } else {
        ((PlanSummary)this.this$1.this$0.getSelection(this.this$1.index)).setCashDiscountValue(0);
      } 
      this.this$1.this$0.updateItem(this.this$1.index);
    } else if (pos == 1) {
      ((PlanSummary)this.this$1.this$0.getSelection(this.this$1.index)).setPaymentType(this.val$isUsePoint ? PaymentType.POINT : PaymentType.CASH);
      this.this$1.this$0.updateItem(this.this$1.index);
    } else {
      showAmountDialog(this.val$isUsePoint);
    } 
  }
}
