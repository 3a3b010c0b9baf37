package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.monkeysphone.R;
import app.discount.DiscountItem;
import app.plan.ArrayUtil;
import app.ui.StringUtil;
import picker.ListDialog;

/**
 * A promotion's choices to pick one from (its conditions, each with its price when it has one),
 * under the promotion's name; the pick is handed back as its index and name.
 */
public class PromotionDialog extends ListDialog {

    public static final Companion Companion = new Companion();

    private String name;
    private OnSelectedListener selectedListener;

    public interface OnSelectedListener {
        void onSelected(int selectedIndex, String selectedName);
    }

    public static final class Companion {
        private Companion() {
        }

        public PromotionDialog newInstance(DiscountItem item, int remainingPrice, boolean cancelable) {
            PromotionDialog dialog = new PromotionDialog();
            dialog.setPromotion(item, cancelable);
            return dialog;
        }
    }

    /** Lists the promotion's choices; a subclass's own instance is set up the same way. */
    protected void setPromotion(DiscountItem item, boolean cancelable) {
        name = item.getName();
        ArrayList<String> options = item.getOptions();
        ArrayList<String> prices = item.getPriceList();
        ArrayUtil[] rows = new ArrayUtil[options.size()];
        for (int i = 0; i < rows.length; i++) {
            String price = i < prices.size() ? prices.get(i) : "";
            rows[i] = new ArrayUtil(options.get(i), StringUtil.isEmpty(price) ? null : StringUtil.formatComma(price) + "원");
        }
        setItems(rows);
        setCancelable(cancelable);
        setOnItemClickListener((parent, view, position, id) -> {
            if (selectedListener != null) selectedListener.onSelected(position, options.get(position));
        });
    }

    /** The title over the choices (the promotion's name unless set). */
    public void setTitle(String title) {
        name = title;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(name);
        title.setVisibility(StringUtil.isEmpty(name) ? View.GONE : View.VISIBLE);
    }
}
