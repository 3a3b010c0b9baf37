/*
 * Dialog where the user types one or more voucher or coupon numbers into a list of rows that can
 * grow. Builder packs carrier, title, hint and prefilled numbers into the fragment arguments;
 * onCreate unpacks them and sets the row limit to one for SKT and five otherwise. onViewCreated
 * builds the prefilled rows with createNumberRow, whose plus and minus buttons add and remove rows
 * within that limit. Confirm passes the rows StringUtil.O does not reject to the
 * PermissionResultCallback, cancel passes null and close only dismisses; dismissing through the
 * dialog hides the soft keyboard first.
 */
package app.dialog;

import app.R;
import app.carrier.Carrier;
import app.ui.PermissionResultCallback;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VoucherInputDialog extends BaseDialog {

    /**
     * Argument keys shared with Builder through getTitleKey and getHintKey.
     */
    private static String TITLE_KEY = "_P_TITLE";
    private static String HINT_KEY = "_P_HINT";

    String title;
    String hint;
    ArrayList numbers;
    private Carrier telecom;
    LinearLayout numberContainer;
    private PermissionResultCallback listener;

    static String getHintKey() {
        return HINT_KEY;
    }

    static String getTitleKey() {
        return TITLE_KEY;
    }

    /**
     * Most rows the user may have; onCreate sets it from the carrier before any row is built.
     */
    private int maxCount = 5;

    /**
     * Reads each row's edit_record field in row order, so the array lines up with the rows on
     * screen.
     */
    private EditText[] getEditTexts() {
        List<EditText> targets = new ArrayList<>();
        for(int i = 0; i < numberContainer.getChildCount(); i++) {
            targets.add(numberContainer.getChildAt(i).findViewById(R.id.edit_record));
        }
        return targets.toArray(new EditText[targets.size()]);
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = requireDialog().getWindow().getDecorView();
        if(currentFocusedView == null) {
            currentFocusedView = new View(getContext());
        }

        inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.getWindowToken(), 0);
    }

    static PermissionResultCallback getListener(VoucherInputDialog instance) {
        return instance.listener;
    }

    static EditText[] getEditTextsOf(VoucherInputDialog instance) {
        return instance.getEditTexts();
    }

    static void hideKeyboardOf(VoucherInputDialog instance) {
        instance.hideKeyboard();
    }

    public static class Builder {
        String title;
        String hint;
        ArrayList numbers;
        private Carrier telecom;

        /**
         * data becomes the prefilled rows; the hint is set separately through setHint2 and may
         * stay null, which leaves the description hidden.
         */
        public Builder(Carrier telecom, String title, ArrayList data) {
            this.telecom = telecom;
            this.title = title;
            this.numbers = data;
        }

        public void setHint2(String hint) {
            this.hint = hint;
        }

        public VoucherInputDialog build() {
            Bundle b = new Bundle();
            b.putSerializable("telecom", telecom);
            b.putString(VoucherInputDialog.getTitleKey(), title);
            b.putString(VoucherInputDialog.getHintKey(), hint);
            b.putStringArrayList("data", numbers);

            VoucherInputDialog instance = new VoucherInputDialog();
            instance.setArguments(b);
            return instance;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();

        title = b.getString(TITLE_KEY);
        hint = b.getString(HINT_KEY);

        // Read back with the same keys Builder wrote; a missing number list becomes an empty one,
        // which still yields one empty row.
        telecom = StringUtil.B(b, "telecom", Carrier.class);
        if(b.getStringArrayList("data") != null)
            numbers = b.getStringArrayList("data");
        else
            numbers = new ArrayList();
        if(telecom == Carrier.SKT) {
            maxCount = 1;
        } else {
            maxCount = 5;
        }
    }

    /**
     * count is the zero-based index the new row will take and decides whether its plus button is
     * shown.
     */
    public View createNumberRow(int count) {
        View container = View.inflate(getContext(), R.layout.layout_number_row, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId() == R.id.btn_srv_minus) {
                    // The only remaining row is cleared instead of removed, so the container never
                    // becomes empty.
                    if(numberContainer.getChildCount() == 1) {
                        ((EditText)((ViewGroup) view.getParent()).findViewById(R.id.edit_record)).setText("");
                    } else {
                        numberContainer.removeView((View) view.getParent());

                        // After a removal, the new last row gets its plus button back, since only
                        // the last row offers one.
                        numberContainer.getChildAt(numberContainer.getChildCount() - 1).findViewById(R.id.btn_srv_plus)
                                .setVisibility(View.VISIBLE);
                    }
                } else {
                    // The new row's index equals the current row count; the pressed plus is hidden
                    // so only the newest row shows one.
                    View row = createNumberRow(numberContainer.getChildCount());
                    numberContainer.addView(row);
                    view.setVisibility(View.GONE);
                }
            }
        };
        container.findViewById(R.id.btn_srv_minus).setOnClickListener(listener);
        container.findViewById(R.id.btn_srv_plus).setOnClickListener(listener);
        // Hidden on the row at the limit: with maxCount 5 the row at index 4 has no plus, and with
        // SKT's limit of 1 the first row never has one.
        container.findViewById(R.id.btn_srv_plus).setVisibility((count == maxCount - 1) ? View.GONE : View.VISIBLE);

        // The placeholder text depends only on whether the carrier is SKT.
        String hint = telecom == Carrier.SKT ? "쿠폰 발급 번호를 입력해주세요." : "할인권 발급 번호를 입력해주세요.";
        ((EditText)container.findViewById(R.id.edit_record)).setHint(hint);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.voucher_input_height));
        params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.input_row_margin);
        container.setLayoutParams(params);

        return container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_input_voucher,
                container, false);
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    @Override
    protected int getDialogWidth() {
        return StringUtil.s(requireDialog().getWindow().getWindowManager()) / 3 * 2;
    }

    public void setListener(PermissionResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Back presses and outside taps cannot close the dialog, so only the three buttons do.
        requireDialog().setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        numberContainer = getView().findViewById(R.id.number_container);

        TextView titleView = getView().findViewById(R.id.text_dialog_title);
        TextView descView = getView().findViewById(R.id.text_dialog_desc);

        titleView.setText(title);
        descView.setText(hint);

        // A missing hint leaves the description empty, so it is removed from the layout.
        if(descView.getText().length() == 0) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboardOf(VoucherInputDialog.this);
                // The close button skips this branch and dismisses without calling the listener.
                if(view.getId() == R.id.btn_confirm || view.getId() == R.id.btn_cancel) {
                    String[] result = null;
                    if(view.getId() == R.id.btn_confirm) {
                        List<String> targetList = new ArrayList<>();
                        EditText[] views = getEditTextsOf(VoucherInputDialog.this);

                        for (int i = 0; i < views.length; i++) {
                            EditText edt = views[i];
                            if (!StringUtil.O(edt.getText().toString())) {
                                targetList.add(edt.getText().toString());
                            }
                        }

                        // If every row is rejected, a toast is shown and the dialog stays open.
                        if (targetList.isEmpty()) {
                            ToastUtil.showToast(getContext(), "쿠폰번호를 등록해주세요");
                            return;
                        }

                        result = targetList.toArray(new String[targetList.size()]);
                    }

                    // result is still null here when cancel was pressed.
                    if(getListener(VoucherInputDialog.this) != null)
                        getListener(VoucherInputDialog.this).onPermissionsResult(VoucherInputDialog.this, result);
                }

                dismiss();
            }
        };

        getView().findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        getView().findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        getView().findViewById(R.id.btn_close).setOnClickListener(clickListener);

        // At least one row is built even when there are no prefilled numbers.
        int prepared = Math.max(1, numbers.size());
        for(int i = 0; i < prepared; i++) {
            RelativeLayout row = (RelativeLayout) createNumberRow(i);
            if(i < numbers.size())
                ((EditText)row.findViewById(R.id.edit_record)).setText((CharSequence) numbers.get(i));
            numberContainer.addView(row);
            // Overrides the visibility set in createNumberRow: plus shows only on the last
            // prefilled row, and not when that row is at the limit. Example: two numbers with
            // limit 5 give rows 0 and 1, and only row 1 shows plus.
            row.findViewById(R.id.btn_srv_plus).setVisibility((i != prepared - 1 || i == maxCount - 1) ? View.GONE : View.VISIBLE);
        }

        // Focus goes to the last row so typing continues after the prefilled numbers.
        numberContainer.getChildAt(numberContainer.getChildCount() - 1).findViewById(R.id.edit_record).requestFocus();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's own dismiss hides the keyboard first, which covers every close that goes
        // through the dialog.
        return new Dialog(getContext(), getTheme()) {
            @Override
            public void dismiss() {
                hideKeyboardOf(VoucherInputDialog.this);
                super.dismiss();
            }
        };
    }
}
