/*
 * Restores one plan's saved promotions onto the promotion list the server returns for that plan,
 * then offers the entries still open. DetailLoader creates one task for the main plan (primary
 * true) and one for the second. The second pass waits for the main one, because it reads the main
 * plan's discount list and unusedFlags. Saved promotions are matched to new entries by key and
 * their amounts or options restored. Flagged discounts are offered only when every saved promotion
 * was accounted for and restored: on the main plan as a dialog, on the second plan as service
 * sheets. Both passes then report to checkAllLoaded.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.dialog.OptionDialog;
import app.plan.PlanSummary;
import app.plan.parser.PlanResponse;
import app.plan.parser.PromotionResponseParser;
import promotion.DiscountCondition;
import app.discount.DiscountItem;
import promotion.PromotionType;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

class ProductListTask extends PromotionResponseParser {
	final DetailLoader loader;
	/**
	 * Picks the target plan, the saved arrays and the masks used in onResponse.
	 */
	final boolean primary;

	ProductListTask(DetailLoader loader, Context context, PromotionMode mode, boolean primary) {
		super(context, mode);
		this.loader = loader;
		this.primary = primary;
	}

	/** Applies the option chosen in the dialog and mirrors the change onto the plan list. */
	private void applyQuantityChange(int index, DiscountItem item, int count, String displayText) {
		// index is the entry's position in the main plan's discount list, the list the dialog was
		// built from.
		MobileDetailActivity.getController(loader.activity).getDiscountList().get(index).setAmount(count);
		MobileDetailActivity.getController(loader.activity).getDiscountList().get(index).setText(displayText);
		MobileDetailActivity.refreshDetailViewsOf(loader.activity, true, false);
		if (MobileDetailActivity.planOf(loader.activity) != null) {
			for (int i = 0; i < MobileDetailActivity.planOf(loader.activity).getDiscountList().size(); i++) {
				DiscountItem planItem = MobileDetailActivity.planOf(loader.activity).getDiscountList().get(i);
				// Only the second plan's first entry with the same key is updated. A positive
				// count opens its sheet unless that entry's apply mode is NONE, in which case a
				// toast shows; a zero count reopens the sheet only for an ALWAYS entry.
				if (item.getKey().equals(planItem.getKey())) {
					if (count > 0) {
						if (planItem.getApplyMode() == DiscountCondition.NONE) {
							ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
						} else {
							MobileDetailActivity.callShowServiceSheet(loader.activity, i, planItem, false);
						}
					} else {
						if (planItem.getApplyMode().equals(DiscountCondition.ALWAYS)) {
							MobileDetailActivity.callShowServiceSheet(loader.activity, i, planItem, false);
						}
					}
					return;
				}
			}
			// When the second plan has no entry with this key, a positive count gets the same
			// toast as the NONE case.
			if (count > 0) {
				ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
			}
		}
	}

	@Override
	public void onResponse(int statusCode, PlanResponse response) {
		// The two lists are requested each once its plan has loaded, so their replies may come in
		// either order; the second plan's pass reads the flags the main plan's pass stores.
		if (!primary && !loader.mobileCardLoaded) {
			// The main plan's pass runs the held pass at its end; the main pass sets
			// mobileCardLoaded whatever its status.
			loader.secondPass = () -> onResponse(statusCode, response);
			return;
		}
		ArrayList<DiscountItem> items = response.getItems();
		PlanSummary target = primary ? MobileDetailActivity.getController(loader.activity) : MobileDetailActivity.planOf(loader.activity);
		if (target != null) {
			target.setSpecialDiscounts(items);
		}
		String[] indices = primary ? loader.extraKeys1 : loader.extraKeys2;
		String[] variants = primary ? loader.extraKeys5 : loader.extraKeys6;
		String[] defaults = primary ? loader.extraKeys7 : loader.extraKeys8;
		// The loaded flags are set before the status check, so a failed reply still lets
		// checkAllLoaded complete.
		if (primary) {
			loader.mobileCardLoaded = true;
		} else {
			loader.extraViewLoaded = true;
		}
		if (response.getStatus().equals("Y")) {
			boolean[] mask = primary ? loader.promotionListNeeded : loader.promotionEmpty;
			boolean[] change = primary ? loader.unusedCardMask : loader.unusedMask;
			// Starts all true, meaning no saved promotion matched yet. A match clears the entry,
			// and it is set again when a multi-priced entry's saved amount no longer matches.
			boolean[] flags = new boolean[target.getDiscountList().size()];
			if (primary) {
				loader.unusedFlags = flags;
			} else {
				loader.cardFlags = flags;
			}
			Arrays.fill(flags, true);
			for (int i = 0; i < indices.length; i++) {
				// A saved amount of "0" counts as accounted for even when no entry has its key.
				if (variants[i].equals("0")) {
					mask[i] = true;
				}
				itemLoop:
				for (int j = 0; j < target.getDiscountList().size(); j++) {
					DiscountItem item = target.getDiscountList().get(j);
					// The saved option index, or -1 when none was saved.
					int selectedIndex = !StringUtil.isEmpty(defaults[i]) ? Integer.parseInt(defaults[i]) : -1;
					if (item.getKey().equals(indices[i])) {
						change[i] = true;
						mask[i] = true;
						flags[j] = false;
						// Free-amount entries and zero amounts take the saved amount as it is and
						// count as restored.
						if (item.isAmountInput() || variants[i].equals("0")) {
							item.setAmount(Integer.parseInt(variants[i]));
							change[i] = false;
						} else {
							item.setText(item.getOptions().get(selectedIndex));
							// Worked case: with prices ["3000","5000"] and saved option "1", a
							// saved amount of "5000" restores 5000 and clears change. A saved
							// "4000" leaves change true and, with two prices, flags the entry
							// again.
							if (variants[i].equals(item.getPriceList().get(selectedIndex))) {
								item.setAmount(Integer.parseInt(variants[i]));
								change[i] = false;
							} else {
								if (item.getPriceList().size() > 1) {
									flags[j] = true;
								}
								if (primary) {
									// On the main plan, a DISCOUNT entry takes the current price
									// of the saved option, and other types take 0.
									item.setAmount(item.getPromotionType() == PromotionType.DISCOUNT ? Integer.parseInt(item.getPriceList().get(selectedIndex)) : 0);
								} else {
									// On the second plan, if the main plan has the same key with a
									// positive count, the price applies unless the apply mode is
									// NONE, and the key search ends. With a zero count or no such
									// key, the ALWAYS rule below decides.
									if (MobileDetailActivity.getController(loader.activity).getDiscountList() != null) {
										for (int k = 0; k < MobileDetailActivity.getController(loader.activity).getDiscountList().size(); k++) {
											DiscountItem mainItem = MobileDetailActivity.getController(loader.activity).getDiscountList().get(k);
											if (item.getKey().equals(mainItem.getKey())) {
												if (mainItem.getCount() > 0) {
													if (!item.getApplyMode().equals(DiscountCondition.NONE)) {
														item.setAmount(item.getPromotionType() == PromotionType.DISCOUNT ? Integer.parseInt(item.getPriceList().get(selectedIndex)) : 0);
													}
													break itemLoop;
												}
												break;
											}
										}
									}
									if (item.getApplyMode().equals(DiscountCondition.ALWAYS)) {
										item.setAmount(item.getPromotionType() == PromotionType.DISCOUNT ? Integer.parseInt(item.getPriceList().get(selectedIndex)) : 0);
									}
								}
							}
						}
						// The first entry with a matching key ends the search for this saved
						// promotion.
						break;
					}
				}
			}
			// Only the first flagged POPUP entry of the main plan opens a sheet in this pass.
			boolean alreadyCalled = false;
			listLoop:
			for (int i = 0; i < target.getDiscountList().size(); i++) {
				DiscountItem item = target.getDiscountList().get(i);
				if (flags[i]) {
					if (item.getPromotionType() == PromotionType.DISCOUNT) {
						// Offers only when no mask entry is false and no change entry is true,
						// that is, every saved promotion was matched or saved as "0" and then
						// restored. Empty arrays block nothing.
						if (!DetailLoader.callContainsValue(loader, mask, false) && !DetailLoader.callContainsValue(loader, change, true)) {
							if (primary) {
								// The dialog is bounded by this entry's remaining price, and the
								// selection goes to applyQuantityChange.
								OptionDialog dialog = OptionDialog.factory.create(item, target.getRemainingPrice(i, true), false);
								int index = i;
								dialog.setOnSelectListener((selectedCount, text) -> {
									applyQuantityChange(index, item, selectedCount, text);
								});
								dialog.show(loader.activity.getSupportFragmentManager(), item.getName());
							} else {
								boolean matched = false;
								for (int j = 0; j < MobileDetailActivity.getController(loader.activity).getDiscountList().size(); j++) {
									DiscountItem planItem = MobileDetailActivity.getController(loader.activity).getDiscountList().get(j);
									if (item.getKey().equals(planItem.getKey())) {
										// unusedFlags is the flags array the main pass stored,
										// indexed by the main list position j. A main entry that
										// matched a saved promotion decides the outcome through
										// its count and this entry's apply mode.
										if (!loader.unusedFlags[j]) {
											if (planItem.getCount() > 0) {
												if (item.getApplyMode() != DiscountCondition.NONE) {
													MobileDetailActivity.callShowServiceSheet(loader.activity, i, item, false);
													continue listLoop;
												}
											} else if (item.getApplyMode().equals(DiscountCondition.ALWAYS)) {
												MobileDetailActivity.callShowServiceSheet(loader.activity, i, item, false);
												continue listLoop;
											}
										}
										matched = true;
									}
								}
								// Only when no main entry has this key does an ALWAYS entry open
								// its sheet here.
								if (!matched && item.getApplyMode().equals(DiscountCondition.ALWAYS)) {
									MobileDetailActivity.callShowServiceSheet(loader.activity, i, item, false);
								}
							}
						}
					} else if (primary && item.getPromotionType() == PromotionType.POPUP && !alreadyCalled) {
						MobileDetailActivity.callShowServiceSheet(loader.activity, i, item, true);
						alreadyCalled = true;
					} else {
						// Flagged entries that are neither DISCOUNT nor the first main-plan POPUP
						// are unflagged.
						flags[i] = false;
					}
				}
			}
		}
		if (loader.detailItem.isChanged()) {
			ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\uae30\uc874 \ud504\ub85c\ubaa8\uc158 \uc815\ubcf4\uac00 \ubcc0\uacbd\ub418\uc5b4 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4.");
		}
		DetailLoader.callCheckAllLoaded(loader);
		// The held second-plan reply runs after the main pass, so it sees unusedFlags and the main
		// plan's restored counts.
		if (primary && loader.secondPass != null) {
			Runnable second = loader.secondPass;
			loader.secondPass = null;
			second.run();
		}
	}
}
