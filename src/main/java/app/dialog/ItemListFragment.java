/*
 * Builds fee-list rows from cart items for a fee detail dialog. The converter sorts Sortable
 * arrays by quantity, highest first, and turns each named CartItem into a selectable primary row.
 * IOT_HUB rows move to the front. For IOT_PACKAGE items it also adds one zero-price,
 * non-selectable row per service option: IOT_HUB_PACKAGE options go directly after their package
 * row, and the rest are appended at the end.
 */
package app.dialog;

import app.plan.CartItem;
import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.Sortable;
import app.ui.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class ItemListFragment extends FeeDetailDialog {

	public static class ItemListConverter extends FeeDetailDialog.FeeDialogBuilder {

		public ItemListConverter() {
		}

		/**
		 * Returns -1 when lhs has the greater sort order, 1 when it has the lesser, and 0 otherwise,
		 * so the stable sort keeps incoming order for equal pairs.
		 */
		private static int compareByCountDesc(Sortable lhs, Sortable rhs) {
			// For example, quantities 5 and 2 give -1, so the item with 5 sorts first.
			return lhs.getItemQuantity() > rhs.getItemQuantity() ? -1 : (lhs.getItemQuantity() < rhs.getItemQuantity() ? 1 : 0);
		}

		private Comparator createComparator() {
			// This raw comparator is used for both cart items and service options, so both must be
			// Sortable.
			return (left, right) -> ItemListConverter.compareByCountDesc((Sortable)left, (Sortable)right);
		}

		@Override
		protected FeeDetailDialog create() {
			return new ItemListFragment();
		}

		@Override
		protected FeeItem[] convertItems(Object[] items) {
			Object[] sortedItems;
			if (items == null) {
				return null;
			}
			// Only a runtime Sortable[] is sorted, and on a copy, so the caller's array keeps its
			// order.
			if (items instanceof Sortable[]) {
				ArrayList sortedList = new ArrayList(Arrays.asList(items));
				Collections.sort(sortedList, this.createComparator());
				sortedItems = sortedList.toArray(new Sortable[sortedList.size()]);
			} else {
				sortedItems = items;
			}
			ArrayList<FeeItem> list = new ArrayList<>();
			for (int i2 = 0; i2 < sortedItems.length; ++i2) {
				FeeItem feeItem;
				CartItem cartEntry = (CartItem)sortedItems[i2];
				// Null entries and entries without a name produce no row.
				if (cartEntry == null || app.ui.StringUtil.isEmpty(cartEntry.getName())) continue;
				FeeItem feeItem1 = new FeeItem();
				StringBuilder sb = new StringBuilder();
				sb.append(cartEntry.getName());
				// The suffix appears only when quantity exceeds 1. For example, quantity 3 gives
				// the formatted base price in parentheses, followed by 원 X 3개.
				String quantityText = cartEntry.getQuantity() > 1 ? "(" + StringUtil.formatPrice(cartEntry.getBasePrice()) + "원) X " + cartEntry.getQuantity() + "개" : "";
				sb.append(quantityText);
				feeItem1.label = sb.toString();
				if (cartEntry.isDirect()) {
					feeItem1.price = cartEntry.getPrice();
				} else {
					feeItem1.price = cartEntry.getRoundedPrice(true);
				}
				feeItem1.type = cartEntry.getCategory();
				feeItem1.primary = true;
				feeItem1.selectable = true;
				feeItem1.expanded = false;
				// Hub entries always go to the top of the list
				if (feeItem1.type == ServiceType.IOT_HUB) {
					list.add(0, feeItem1);
				} else {
					list.add(feeItem1);
				}
				// Index just past the new row, used below as the insertion point for hub-package
				// options.
				int indexOfcartEntry = list.indexOf(feeItem1) + 1;
				if (cartEntry.getCategory() != ServiceType.IOT_PACKAGE) continue;
				HashSet<ServiceOption> hashSet = cartEntry.getServiceOptions();
				ArrayList<ServiceOption> arrayList = new ArrayList<>(hashSet);
				Collections.sort(arrayList, this.createComparator());
				for (ServiceOption serviceOption : arrayList) {
					feeItem = new FeeItem();
					StringBuilder sb1 = new StringBuilder();
					sb1.append(serviceOption.getName());
					String str = serviceOption.getQuantity() > 1 ? "(" + StringUtil.formatPrice(serviceOption.getBasePrice()) + "원) X " + serviceOption.getQuantity() + "개" : "";
					sb1.append(str);
					feeItem.label = sb1.toString();
					feeItem.price = 0;
					feeItem.type = serviceOption.getType();
					feeItem.primary = false;
					feeItem.selectable = false;
					feeItem.expanded = false;
					// Hub package options are placed right after their package entry
					if (feeItem.type == ServiceType.IOT_HUB_PACKAGE) {
						// Every such option goes to the same index, so each one pushes the earlier
						// ones down. They end up in reverse of the sorted order, lowest quantity
						// first.
						list.add(indexOfcartEntry, feeItem);
						continue;
					}
					list.add(feeItem);
				}
			}
			return list.toArray(new FeeItem[list.size()]);
		}
	}

}
