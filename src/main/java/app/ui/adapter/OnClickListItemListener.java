/*
 * Callback that receives the chosen item, the current MNP flag and the computed discount option.
 */
package app.ui.adapter;

import app.plan.DiscountType;

import app.telecom.list.ValvoriaItem;

public interface OnClickListItemListener {
	void onItemSelected(ValvoriaItem resultItem, boolean mnpSelected, DiscountType selectedOption);
}
