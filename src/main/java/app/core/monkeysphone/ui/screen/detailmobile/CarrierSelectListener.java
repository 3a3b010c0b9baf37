package app.core.monkeysphone.ui.screen.detailmobile;

import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;
import app.picker.ModelPickerDialog;

/**
 * A carrier picked in the quote's carrier picker: handed on, with the picker, to the carrier
 * card's listener, which closes the picker and applies the carrier as a pick on the card does.
 */
class CarrierSelectListener implements ModelPickerDialog.ClickListener {
    final MobileDetailActivity activity;

    CarrierSelectListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarrierSelected(DialogFragment dialog, Carrier carrier, Carrier subCarrier) {
        activity.adapter.getListener().onCarrierSelected(dialog, carrier, subCarrier);
    }
}
