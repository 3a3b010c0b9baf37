package app.telecom.list;

import java.util.List;

import app.plan.DiscountType;
import app.plan.ProductItem;

/**
 * Hears which device the phone search (ValvoriaSearchFragment) picked: the device, its option
 * items, whether the wide (switch) support applies, whether it is a phone, and the discount mode.
 */
public interface OnSelectListItemListener {
    void onSelect(ProductItem product, List options, boolean useWide, boolean isPhone, DiscountType discount);
}
