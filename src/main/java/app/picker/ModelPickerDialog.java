/*
 * Offers a list of carriers in a dialog and reports the tapped one to a listener. The builder
 * stores in the fragment arguments whether the phone list or the wired list is wanted, and
 * onCreateDialog reads that flag back to choose the list. pick then forwards the carrier directly
 * or, for Hello on the phone list, first asks for its network.
 */
package app.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;

/**
 * Carrier picker: the mobile carriers, or the wired ones. Hello on the mobile list asks for its
 * network (KT or LG) through Carrier.showCarrierChooser. The choice goes to the listener with this
 * dialog, which stays open until the listener closes it.
 */
public class ModelPickerDialog extends DialogFragment {
    static final Carrier[] WIRED = { Carrier.SKB, Carrier.KT, Carrier.LG, Carrier.Hello, Carrier.Skylife };

    public interface ClickListener {
        void onCarrierSelected(DialogFragment dialog, Carrier carrier, Carrier subCarrier);
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Same as setClickListener, as is setOnSelectListener below; all three fill the one listener
     * field.
     */
    public void setOnModelSelectedListener(ClickListener listener) {
        setClickListener(listener);
    }

    public void setOnSelectListener(ClickListener listener) {
        setClickListener(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defaults to the phone list when the flag is absent. requireArguments throws if the
        // dialog has no arguments at all, so the dialog should be built through Builder.
        boolean phone = requireArguments().getBoolean("_P_IS_PHONE", true);
        Carrier[] carriers = phone ? Carrier.getMainCarriers() : WIRED;
        // The names run parallel to the carriers, so the tapped position indexes straight back
        // into the array.
        String[] names = new String[carriers.length];
        for (int i = 0; i < carriers.length; i++) {
            names[i] = carriers[i].getName();
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> pick(carriers[position], phone));
        return new AlertDialog.Builder(requireContext()).setTitle("통신사 선택").setView(list).create();
    }

    private void pick(Carrier carrier, boolean phone) {
        // Without a listener, a tap does nothing and the dialog stays open.
        if (clickListener == null) {
            return;
        }
        if (phone && carrier == Carrier.Hello) {
            Carrier.showCarrierChooser(requireActivity(), carrier,
                    (dialog, main, sub) -> clickListener.onCarrierSelected(this, main, sub));
        } else {
            // Other carriers, and Hello on the wired list, have no sub-carrier, so null is passed.
            clickListener.onCarrierSelected(this, carrier, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public static class Builder {
            boolean phone = true;

            public void setPhone(boolean phone) {
                this.phone = phone;
            }

            public void setPurchase(boolean purchase) {
                setPhone(purchase);
            }

            public void setMobileMode(boolean mobileMode) {
                setPhone(mobileMode);
            }

            public ModelPickerDialog build() {
                ModelPickerDialog dialog = new ModelPickerDialog();
                Bundle args = new Bundle();
                // Kept in the arguments so onCreateDialog finds the flag again when the fragment
                // is recreated.
                args.putBoolean("_P_IS_PHONE", phone);
                dialog.setArguments(args);
                return dialog;
            }
        }
    }
}
