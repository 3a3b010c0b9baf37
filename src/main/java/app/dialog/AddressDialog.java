/*
 * Builds four single-line fields in code. On the positive button it packs the trimmed province,
 * district and town into a TextBundle with their space-joined line, then hands it and the trimmed
 * detail to the listener. The listener lives in a plain field set after newInstance, so a fragment
 * the framework rebuilds has none.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.plan.TextBundle;

/**
 * Asks for a shop's address: province, district and town, then the detail. The address search
 * service that would look these up is not reached here, so they are typed in.
 */
public class AddressDialog extends DialogFragment {
    /** Receives the address: primary is the whole region line, value/label/hint its three parts. */
    public interface AddressListener {
        void onAddressSelected(TextBundle address, String detail);
    }

    private AddressListener listener;

    public static AddressDialog newInstance() {
        return new AddressDialog();
    }

    public void setAddressListener(AddressListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText city = field(form, "시/도");
        EditText district = field(form, "시/군/구");
        EditText town = field(form, "읍/면/동");
        EditText detail = field(form, "상세주소");
        return new AlertDialog.Builder(requireContext())
                .setTitle("주소 입력")
                .setView(form)
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", (dialog, which) -> {
                    TextBundle address = new TextBundle();
                    address.setValue(city.getText().toString().trim());
                    address.setLabel(district.getText().toString().trim());
                    address.setHint(town.getText().toString().trim());
                    // For 서울, an empty district and 역삼동 this gives "서울  역삼동": the trim clears only
                    // the ends, so an empty middle part leaves a double space.
                    address.setPrimary(TextUtils.join(" ", new String[]{address.getValue(), address.getLabel(), address.getHint()}).trim());
                    // Without a listener the entry is dropped and the dialog just closes.
                    if (listener != null) {
                        listener.onAddressSelected(address, detail.getText().toString().trim());
                    }
                })
                .create();
    }

    /**
     * Each field is added to the form as it is made, so the fields stack in call order.
     */
    private EditText field(LinearLayout form, String hint) {
        EditText field = new EditText(requireContext());
        field.setHint(hint);
        field.setSingleLine(true);
        form.addView(field);
        return field;
    }
}
