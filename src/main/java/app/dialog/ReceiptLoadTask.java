/*
 * Server request that ReceiptFragment uses to fetch receipt request forms for a carrier pair and,
 * on success, to let the user choose a print option. A good response opens the receipt picker and
 * closes the model picker that started the load. The picked value is written back into the
 * fragment together with the first returned form, and the anchor card's selection is updated. An
 * empty or failed response clears both fragment values and shows a toast.
 */
package app.dialog;

import app.carrier.Carrier;
import app.plan.FormItem;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.print.PrintOption;
import app.receipt.ReceiptPickerDialog;
import app.ui.PrefStore;
import app.ui.ToastUtil;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

class ReceiptLoadTask extends FormListLoader {

    final Carrier carrier;
    final Carrier subCarrier;
    final View anchorView;
    final DialogFragment dialog;
    final ReceiptFragment fragment;

    ReceiptLoadTask(ReceiptFragment fragment, Context context, boolean cancelable, FormListLoader.FormType reg_type, Carrier carrier, Carrier subCarrier, View anchorView, DialogFragment dialog) {
        super(context, cancelable, reg_type);
        this.fragment = fragment;
        this.carrier = carrier;
        this.subCarrier = subCarrier;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    /**
     * A null pick also clears the request. A non-null pick is tagged with both carriers and paired
     * with the first response item, which onResponse has already checked exists.
     */
    private void applyReceiptResult(Carrier carrier, Carrier subCarrier, PlanResponse response, View anchorView, PrintOption receipt) {
        if(receipt != null) {
            receipt.setCarrier(carrier);
            receipt.setSubCarrier(subCarrier);
            fragment.setRequestValue((FormItem) response.getItems().get(0));
        } else {
            fragment.setRequestValue(null);
        }
        fragment.setReceiptValue(receipt);
        fragment.updateSelection(anchorView, fragment.getReceipt() != null && fragment.getRequest() != null);
    }

    @Override
    public void onResponse(int flag, PlanResponse response) {
        if(response.getStatus().equals("Y") && response.getItems() != null && !response.getItems().isEmpty()) {
            ReceiptPickerDialog receiptDlg = ReceiptPickerDialog.Companion.create(
                    PrefStore.getUserIndex(fragment.requireContext()),
                    carrier,
                    new PrintOption()
            );
            receiptDlg.setOnReceiptSelected(it -> applyReceiptResult(carrier, subCarrier, response, anchorView, it));
            receiptDlg.show(fragment.getFragmentManager(), ReceiptFragment.class.getSimpleName());
            // The model picker closes only after the receipt picker is shown, so the user moves
            // straight from one dialog to the next.
            dialog.dismiss();
        } else {
            // On this path the card's selection state is not updated.
            fragment.setRequestValue(null);
            fragment.setReceiptValue(null);
            ToastUtil.showToast(fragment.context, "등록된 수납요청서가 없습니다.");
        }
    }

}
