package app.dialog;

import app.discount.DiscountItem;
import dialog.PromotionDialog;

/**
 * A discount promotion's choices (as PromotionDialog lists them); the pick is handed back as the
 * discount it gives (its price) and its name.
 */
public class OptionDialog extends PromotionDialog {

    public static final Factory factory = new Factory();

    public interface OnSelectListener {
        void onSelect(int amount, String text);
    }

    public static final class Factory {
        private Factory() {
        }

        public OptionDialog create(DiscountItem item, int remainingPrice, boolean cancelable) {
            OptionDialog dialog = new OptionDialog();
            dialog.setPromotion(item, cancelable);
            dialog.item = item;
            return dialog;
        }
    }

    private DiscountItem item;

    public void setOnSelectListener(OnSelectListener listener) {
        setOnSelectedListener((index, name) -> {
            DiscountItem picked = new DiscountItem(item);
            picked.setSelectedIndex(index);
            listener.onSelect(picked.getAmount(false), name);
        });
    }
}
