package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.monkeysphone.R;
import app.dialog.NumberInputDialog;
import app.discount.DiscountItem;
import app.plan.DiscountType2;
import app.ui.StringUtil;

/**
 * The number pad for a promotion's amount: it opens on the amount set so far, takes a rate of at
 * most 100 for a percentage promotion and at most the price left otherwise, and hands back the
 * amount with the promotion's kind (PERCENT or PRICE).
 */
public class AmountPadDialog extends NumberInputDialog {

    public static final Companion Companion = new Companion();

    private int initialValue;
    private String type;

    public interface OnValueSelected {
        void onValueSelected(int amount, String type);
    }

    public static final class Companion {
        private Companion() {
        }

        public AmountPadDialog newInstance(DiscountItem item, int remainingPrice, boolean cancelable) {
            boolean percent = DiscountType2.PERCENT.toString().equals(item.getType());
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit(percent ? "%" : "원");
            builder.setInfoMessage(item.getName());
            builder.setMaxValue(percent ? 100 : remainingPrice);
            builder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
            builder.setCancelable(cancelable);
            AmountPadDialog dialog = new AmountPadDialog();
            dialog.setArguments(builder.build().getArguments());
            dialog.type = (percent ? DiscountType2.PERCENT : DiscountType2.PRICE).toString();
            return dialog;
        }
    }

    public void setInitialValue(int value) {
        initialValue = value;
    }

    public void setOnValueSelected(OnValueSelected listener) {
        setValueListener(value -> listener.onValueSelected(value, type));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_number_value)).setText(StringUtil.formatNumber(initialValue));
    }
}
