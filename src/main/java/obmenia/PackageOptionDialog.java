/*
 * Carries a pick of IoT terminals from a caller into a dialog and back. The Builder copies the
 * carrier, title and earlier picks into a new dialog. onCreateDialog builds a multiple-choice
 * ListView and starts loadOptions, whose asynchronous reply fills options and checks each row
 * whose code is already a key of selectedOptions. The positive button runs confirm, which rebuilds
 * selectedOptions from the checked rows and calls the listener; the listener then reads the result
 * through getSelectedOptions.
 */
package obmenia;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.carrier.Carrier;
import app.dialog.BaseDialog;
import app.plan.CartItem;
import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;

/**
 * The devices an IoT package (돌봄이 Family, Pet) takes: a checklist of the carrier's IoT terminals,
 * the given ones checked. Confirm hands the checked ones back, keyed by code, as the package's
 * options.
 */
public class PackageOptionDialog extends BaseDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        final Carrier telecom;
        final String packageName;
        /**
         * Starts empty, so a Builder without setSelectedOptions opens with nothing checked.
         */
        HashMap selectedOptions = new HashMap();

        public Builder(Carrier telecom, String packageName) {
            this.telecom = telecom;
            this.packageName = packageName;
        }

        public void setSelectedOptions(HashMap selectedOptions) {
            this.selectedOptions = selectedOptions;
        }

        public PackageOptionDialog build() {
            PackageOptionDialog dialog = new PackageOptionDialog();
            dialog.telecom = telecom;
            dialog.packageName = packageName;
            // A copy, because confirm clears and refills the dialog's map; the copy keeps that
            // from changing the map the caller gave to setSelectedOptions.
            dialog.selectedOptions = new HashMap(selectedOptions);
            return dialog;
        }
    }

    Carrier telecom;
    String packageName;
    HashMap selectedOptions = new HashMap();
    private ConfirmListener confirmListener;
    private final ArrayList<ServiceOption> options = new ArrayList<>();
    private ListView list;

    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * This is the live map confirm rewrites, keyed by option code with ServiceOption values;
     * onConfirm carries no data, so the listener takes the result from here.
     */
    public HashMap getSelectedOptions() {
        return selectedOptions;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog the framework rebuilds (after a rotation) has lost its carrier, package name and listener, so it closes.
        if (telecom == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loadOptions();
        return new AlertDialog.Builder(requireContext()).setTitle(packageName).setView(list)
                .setPositiveButton("확인", (d, which) -> confirm())
                .setNegativeButton("취소", null).create();
    }

    private void loadOptions() {
        ServerRequest request = new BaseRequest(requireContext(), BaseRequest.RequestType.LIST, ServiceType.IOT_TER) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                // Any status other than "Y" leaves options and the rows as they were, which is
                // empty on the first reply.
                if (!"Y".equals(response.getStatus()) || list == null) return;
                options.clear();
                ArrayList<String> names = new ArrayList<>();
                for (Object row : response.getItems()) {
                    CartItem item = (CartItem) row;
                    ServiceOption option = new ServiceOption();
                    option.setCode(item.getCode());
                    option.setName(item.getName());
                    option.setDetail(item.getDetail());
                    option.setCategory(ServiceType.IOT_TER);
                    // Each terminal is offered as one unit, priced at the item's adjusted price.
                    option.setQuantity(1);
                    option.setBasePrice(item.getAdjustedPrice());
                    options.add(option);
                    names.add(item.getName());
                }
                list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                for (int i = 0; i < options.size(); i++) {
                    // Rows follow options by index, so row i is checked exactly when the code of
                    // options[i] is a key of the earlier picks; a picked code the server no longer
                    // lists stays in the map until confirm clears it.
                    list.setItemChecked(i, selectedOptions.containsKey(options.get(i).getCode()));
                }
            }
        };
        request.addParam("tk_idx", Carrier.getNumericCode(telecom));
        request.addParam("cd_model_type", ServiceType.IOT_TER.name());
        request.execute(true, false);
    }

    private void confirm() {
        // Before the reply has filled the rows there is nothing to read back, so the earlier picks
        // stay and the listener is not called.
        if (options.isEmpty()) return;
        // Clearing first drops the unchecked rows, so the map ends with exactly the checked
        // options, each under its code.
        selectedOptions.clear();
        for (int i = 0; i < options.size(); i++) {
            if (list.isItemChecked(i)) selectedOptions.put(options.get(i).getCode(), options.get(i));
        }
        if (confirmListener != null) confirmListener.onConfirm();
    }
}
