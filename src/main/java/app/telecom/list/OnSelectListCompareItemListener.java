package app.telecom.list;

import app.plan.ProductItem;

/** Hears which device the phone search picked in compare mode (its spec index in memo, its name in code2). */
public interface OnSelectListCompareItemListener {
    void onSelect(ProductItem product);
}
