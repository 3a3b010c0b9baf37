package app.picker;

import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;

/**
 * Carrier picker dialog; so far only its listener, which Carrier.showCarrierChooser calls with the
 * chosen sub carrier.
 */
public class ModelPickerDialog extends DialogFragment {
    public interface ClickListener {
        void onCarrierSelected(DialogFragment dialog, Carrier carrier, Carrier subCarrier);
    }
}
