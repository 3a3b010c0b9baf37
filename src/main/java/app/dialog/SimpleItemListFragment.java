/*
 * Converts cart items into fee-list rows in their given order, skipping null or unnamed items.
 * Every row is a selectable primary row labeled with the item name and priced with its rounded
 * price, with no sorting, quantity text or option rows.
 */
package app.dialog;

import app.plan.CartItem;
import app.ui.StringUtil;

import java.util.ArrayList;

public class SimpleItemListFragment extends FeeDetailDialog {

	public static class SimpleItemConverter extends FeeDetailDialog.FeeDialogBuilder {

		public SimpleItemConverter() {
		}

		@Override
		protected FeeDetailDialog create() {
			return new SimpleItemListFragment();
		}

		@Override
		protected FeeItem[] convertItems(Object[] items) {
			if (items == null) {
				return null;
			}
			ArrayList<FeeItem> tempList = new ArrayList<>();
			for (int i2 = 0; i2 < items.length; ++i2) {
				CartItem cartItem = (CartItem) items[i2];
				if (cartItem == null || StringUtil.isEmpty(cartItem.getName()))
					continue;
				FeeItem feeItem = new FeeItem();
				feeItem.label = cartItem.getName();
				// Uses the rounded price for every item, direct or not.
				feeItem.price = cartItem.getRoundedPrice(true);
				feeItem.primary = true;
				feeItem.selectable = true;
				feeItem.expanded = false;
				tempList.add(feeItem);
			}
			return tempList.toArray(new FeeItem[tempList.size()]);
		}
	}

}
