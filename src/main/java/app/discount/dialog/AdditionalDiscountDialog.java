/*
 * Shows an extra-discount picker for one carrier. Factory.newInstance stores the carrier, the cap
 * and the support flag in the arguments. setupBaseState reads them into fields, and
 * setupListeners, which needs those fields, fills the title, the description and the starting
 * value. Tapping the value opens a NumberInputDialog whose result is rounded down to the carrier's
 * divisor. Apply passes the current discount to the listener and the no-discount button passes 0,
 * and both then dismiss. The field and its text change together through setDiscountValue, except
 * in restoreDiscount, which only sets the field.
 */
package app.discount.dialog;

import app.carrier.Carrier;
import app.dialog.NumberInputDialog;
import app.layout.binding.AdditionalDiscountDialogBinding;
import text.TextFormatter;
import app.ui.StringUtil;
import app.ui.dialog.SimpleBindingDialogFragment;
import kotlin.TuplesKt;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import java.io.Serializable;

/**
 * Lets the user pick an extra discount capped at maxDiscount and reports it through
 * OnApplyListener. Its arguments are written by Companion.newInstance.
 */
public final class AdditionalDiscountDialog extends SimpleBindingDialogFragment {
    /**
     * Carrier from the arguments; Carrier.getDivisor(telecom) gives the step that typed amounts
     * are rounded down to. On the pre-33 path it is null when the stored value is not a Carrier.
     */
    private Carrier telecom;
    /**
     * Upper limit handed to NumberInputDialog and shown in every text; also the starting value
     * when no discount is set.
     */
    private int maxDiscount;
    /**
     * True selects the 공시 texts and false the 전환 texts in the title, the description and the info
     * message.
     */
    private boolean isGongsi;
    /**
     * Kept only in this field, not in the arguments.
     */
    private OnApplyListener onApplyListener;
    /**
     * Value currently on screen; 0 counts as unset, so setupListeners then starts from
     * maxDiscount.
     */
    private int discount;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Each value goes under the key from the matching static getter, and setupBaseState reads
         * it back with the same key.
         */
        public final AdditionalDiscountDialog newInstance(Carrier telecom, int maxDiscount, boolean isGongsi) {
            AdditionalDiscountDialog dialog = new AdditionalDiscountDialog();
            dialog.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(getTelecomKey(), telecom),
                    TuplesKt.to(getMaxDiscountKey(), maxDiscount),
                    TuplesKt.to(getGongsiKey(), isGongsi)
            ));
            return dialog;
        }
    }

    public interface OnApplyListener {
        void onApply(int discountAmount);
    }

    public AdditionalDiscountDialog() {
        super(BindingInflater.INSTANCE);
    }

    public static final String getTelecomKey() {
        return TELECOM_KEY;
    }

    public static final String getGongsiKey() {
        return GONGSI_KEY;
    }

    public static final String getMaxDiscountKey() {
        return MAX_DISCOUNT_KEY;
    }

    /** Reads the telecom, the maximum discount and the support type from the arguments. */
    @Override
    public void setupBaseState() {
        Bundle args = getArguments();

        Carrier telecomExtra;
        String telecomKey = TELECOM_KEY;
        // API 33 and later use the typed getSerializable overload; older versions use the untyped
        // one and keep the value only when it is a Carrier.
        if (Build.VERSION.SDK_INT >= 33) {
            telecomExtra = args.getSerializable(telecomKey, Carrier.class);
        } else {
            Serializable serializable = args.getSerializable(telecomKey);
            telecomExtra = (serializable instanceof Carrier) ? (Carrier) serializable : null;
        }
        this.telecom = telecomExtra;

        // Bundle returns 0 and false for absent keys, so without these arguments the cap is 0 and
        // the 전환 texts are used.
        this.maxDiscount = args.getInt(MAX_DISCOUNT_KEY);
        this.isGongsi = args.getBoolean(GONGSI_KEY);
    }

    @Override
    public void setupFragment() {
        // Wires the five buttons to the static handlers below; the value text itself opens the
        // number input.
        AdditionalDiscountDialogBinding binding = (AdditionalDiscountDialogBinding) getBinding();
        binding.discountValue.setOnClickListener(view -> onInfoClicked(this, view));
        binding.resetButton.setOnClickListener(view -> onResetClicked(this, view));
        binding.cancelButton.setOnClickListener(view -> onCancelClicked(this, view));
        binding.applyButton.setOnClickListener(view -> onApplyClicked(this, view));
        binding.noDiscountButton.setOnClickListener(view -> onNoDiscountClicked(this, view));
    }

    @Override
    public void setupListeners() {
        AdditionalDiscountDialogBinding binding = (AdditionalDiscountDialogBinding) getBinding();
        if (this.isGongsi) {
            binding.title.setText("공시추가지원");
            binding.description.setText(TextFormatter.fromHtml(
                    "추가지원은 공시지원금의 최대 15% (   <font color=#eb4079>" + StringUtil.formatNumber(this.maxDiscount)
                            + "원</font>  ) 까지만 할인이 가능합니다.\n"));
        } else {
            binding.title.setText("전환추가지원");
            binding.description.setText(TextFormatter.fromHtml(
                    "추가지원은 전환지원금의 최대 15% (   <font color=#eb4079>" + StringUtil.formatNumber(this.maxDiscount)
                            + "원</font>  )까지만 할인이 가능합니다.\n"));
        }

        // With discount 0 and maxDiscount 50000 the dialog starts at 50000; a restored 30000 is
        // shown instead.
        setDiscountValue((this.discount == 0) ? this.maxDiscount : this.discount);
    }

    /**
     * Sets only the field, not the text, so it shows on screen only when called before
     * setupListeners runs.
     */
    public final void restoreDiscount(int storedDiscount) {
        this.discount = storedDiscount;
    }

    public final void setOnApplyListener(OnApplyListener onApplyListener) {
        this.onApplyListener = onApplyListener;
    }

    @Override
    protected int getDialogWidth() {
        Dialog dlg = getDialog();
        // Width is 55% of the screen width, truncated: 1080 gives 594. The dialog must already
        // exist here.
        return (int)(StringUtil.getScreenWidth(dlg.getWindow().getWindowManager()) * 0.55f);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Updates the discount display field with the specified value. */
    private final void setDiscountValue(int value) {
        // Keeps the field and the displayed text in step; the reset, input and setup paths all go
        // through here.
        this.discount = value;
        ((AdditionalDiscountDialogBinding) getBinding()).discountValue.setText(StringUtil.formatNumber(this.discount));
    }

    private final void showInfoDialog() {
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setMaxValue(this.maxDiscount);
        builder.setUnit("원");
        builder.setInfoMessage("적용가능한 " + (this.isGongsi ? "공시" : "전환") + "추가지원은 \n"
                + "최대 " + StringUtil.formatNumber(this.maxDiscount) + "원 입니다.");
        builder.setOverMessage("최대 " + StringUtil.formatNumber(this.maxDiscount) + "원까지 입력이 가능합니다");
        builder.setOkText("적용");

        NumberInputDialog dialog = builder.build();
        dialog.setValueListener(amount -> {
            // Rounds the typed amount down to a multiple of the carrier divisor: with divisor 100,
            // 12345 becomes floor(123.45) × 100 = 12300.
            double unitsPerAmount = (double) Carrier.getDivisor(telecom);
            setDiscountValue(
                    (int) (Math.floor((amount / unitsPerAmount)) * unitsPerAmount)
            );
        });
        // Shown through the child fragment manager, so it belongs to this dialog.
        dialog.show(getChildFragmentManager(), NumberInputDialog.class.getName());
    }

    private static final void onInfoClicked(AdditionalDiscountDialog dialog, View view) {
        dialog.showInfoDialog();
    }

    private static final void onResetClicked(AdditionalDiscountDialog dialog, View view) {
        // Shows 0 but keeps the dialog open; a later apply then reports 0.
        dialog.setDiscountValue(0);
    }

    private static final void onCancelClicked(AdditionalDiscountDialog dialog, View view) {
        // Closes without calling the listener.
        dialog.dismiss();
    }

    private static final void onApplyClicked(AdditionalDiscountDialog dialog, View view) {
        // After recreation the listener set through setOnApplyListener is gone, so nothing is
        // reported. The listener runs before dismiss.
        AdditionalDiscountDialog.OnApplyListener onApply = dialog.onApplyListener;
        if (onApply != null) {
            onApply.onApply(dialog.discount);
        }
        dialog.dismiss();
    }

    private static final void onNoDiscountClicked(AdditionalDiscountDialog dialog, View view) {
        AdditionalDiscountDialog.OnApplyListener onApplyListener = dialog.onApplyListener;
        if (onApplyListener != null) {
            // Reports 0 without changing the discount field.
            onApplyListener.onApply(0);
        }
        dialog.dismiss();
    }

    /**
     * Static fields initialize in textual order. Companion must precede CLASS_NAME, the nested
     * Factory class name that prefixes every argument key; placing it later would throw during
     * class initialization.
     */
    public static final Factory Companion = new Factory();
    private static final String CLASS_NAME = Companion.getClass().getName();
    private static final String TELECOM_KEY = CLASS_NAME + "_KEY_ADDITIONAL_DISCOUNT_TELECOM";
    public static final int DEFAULT_STEP = 8;
    private static final String MAX_DISCOUNT_KEY = CLASS_NAME + "_KEY_ADDITIONAL_MAX_DISCOUNT";
    private static final String GONGSI_KEY = CLASS_NAME + "_KEY_ADDITIONAL_IS_GONGSI_ADDITIONAL";
}
