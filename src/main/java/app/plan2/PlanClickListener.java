/*
 * Handles a tap on one plan row, opening a plan picker dialog for the row's carrier and sub
 * carrier only while manual selection is active, and otherwise showing a toast. The dialog's
 * result goes to ResultCallback and its intents to IntentCallback; both receive this listener to
 * reach the fragment and the carrier pair.
 */
package app.plan2;

import android.view.View;

import app.carrier.Carrier;
import picker.PlanPickerDialog;
import app.plan.ScreenType;
import app.ui.ToastUtil;

class PlanClickListener implements View.OnClickListener {
    final Carrier carrier;
    final Carrier subCarrier;
    final PlanSelectFragment fragment;

    PlanClickListener(PlanSelectFragment planSelectFragment, Carrier carrier, Carrier subCarrier) {
        this.fragment = planSelectFragment;
        this.carrier = carrier;
        this.subCarrier = subCarrier;
    }

    @Override
    public void onClick(View v) {
        if (fragment.manualView.isSelected()) {
            PlanPickerDialog pickerDialog = (PlanPickerDialog) new PlanPickerDialog.PlanPickerDialogBuilder(carrier, subCarrier, ScreenType.LIST_DALMELIN_SANGDAM).build();
            pickerDialog.setOnResultListener(new ResultCallback(this));
            pickerDialog.setOnIntentListener(new IntentCallback(this));
            pickerDialog.show(fragment.getParentFragmentManager(), PlanPickerDialog.class.getSimpleName());
        } else {
            ToastUtil.showToast(fragment.searchActivity, "자동설정 시 요금제를 변경할 수 없습니다.");
        }
    }
}
