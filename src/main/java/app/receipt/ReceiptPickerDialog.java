package app.receipt;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;
import app.print.PrintOption;

/**
 * Fills the payment request (수납 요청서) of one carrier: the payer's name and phone number. Confirm
 * hands the filled PrintOption to the listener; cancel hands nothing on.
 */
public class ReceiptPickerDialog extends DialogFragment {

    public interface OnReceiptSelected {
        void onSelected(PrintOption receipt);
    }

    private PrintOption receipt;
    private Carrier carrier;
    private OnReceiptSelected onReceiptSelected;

    public void setOnReceiptSelected(OnReceiptSelected listener) {
        this.onReceiptSelected = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework rebuilds (after a rotation) has lost its receipt, carrier and listener, so it closes.
        if (receipt == null)
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText name = new EditText(requireContext());
        name.setHint("가입자명");
        name.setText(receipt.getSubscriberName());
        EditText phone = new EditText(requireContext());
        phone.setHint("연락처");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setText(receipt.getPhoneNumber());
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(phone);
        return new AlertDialog.Builder(requireContext())
                .setTitle(carrier.getName() + " 수납 요청서")
                .setView(form)
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", (dialog, which) -> {
                    receipt.setCarrier(carrier);
                    receipt.setSubscriberName(name.getText().toString());
                    receipt.setPhoneNumber(phone.getText().toString());
                    if (onReceiptSelected != null) onReceiptSelected.onSelected(receipt);
                })
                .create();
    }

    public static final class Companion {
        private Companion() {
        }

        /** userIndex is the shop's account the request is for. */
        public static ReceiptPickerDialog create(String userIndex, Carrier carrier, PrintOption receipt) {
            ReceiptPickerDialog dialog = new ReceiptPickerDialog();
            dialog.carrier = carrier;
            dialog.receipt = receipt;
            return dialog;
        }
    }
}
