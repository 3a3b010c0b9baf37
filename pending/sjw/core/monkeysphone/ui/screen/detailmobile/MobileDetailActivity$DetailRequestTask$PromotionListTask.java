package sjw.core.monkeysphone.ui.screen.detailmobile;

import app.plan.PlanInfo;
import app.plan.parser.PlanResponse;
import app.plan.parser.PromotionResponseParser;
import app.ui.ToastUtil;

import promotion.DiscountItem;
import promotion.PromotionType;

import android.content.Context;

import java.util.ArrayList;

/**
 * Handles the promotion list for one plan. With fromBonus it rebuilds the primary controller's
 * items. Without it, the list goes to the second controller and the promotions to apply are
 * picked.
 */
class MobileDetailActivity$DetailRequestTask$PromotionListTask
extends PromotionResponseParser {
    final /* synthetic */ boolean fromBonus;
    final /* synthetic */ ArrayList<DiscountItem> originalList;
    final /* synthetic */ PlanInfo plan;
    final /* synthetic */ MobileDetailActivity$DetailRequestTask this$1;

    MobileDetailActivity$DetailRequestTask$PromotionListTask(MobileDetailActivity$DetailRequestTask task, Context context, PromotionResponseParser.PromotionMode mode, boolean fromBonus, ArrayList<DiscountItem> originalList, PlanInfo planInfo) {
        super(context, mode);
        this.this$1 = task;
        this.fromBonus = fromBonus;
        this.originalList = originalList;
        this.plan = planInfo;
    }

    @Override
    public void onResponse(int tag, PlanResponse response) {
        // Every response item ends up in discountForList, in response order, whichever branch it
        // takes. The counter c tracks that index, so popupIdx points into the list that is set
        // below.
        ArrayList<DiscountItem> discountList = response.getItems();
        ArrayList<DiscountItem> discountForList = new ArrayList<DiscountItem>();
        ArrayList<DiscountItem> discountForDetail = new ArrayList<DiscountItem>();
        boolean existCheck = false;
        boolean matchFound = false;
        int c = 0;
        int popupIdx = -1;
        for (DiscountItem item : discountList) {
            if (this.fromBonus) {
                // Only the first applicable POPUP item is remembered. It skips the other branches,
                // so its amount stays as received.
                if (item.isApplicableTo(MobileDetailActivity.getController(this.this$1.this$0).getPhoneInput().toString()) && item.getType() == PromotionType.POPUP && popupIdx == -1) {
                    popupIdx = c;
                } else if (this.containsProduct(item.getKey())) {
                    if (!item.isDefault()) {
                        for (DiscountItem oldItem : this.originalList) {
                            if (!item.getKey().equals(oldItem.getKey())) continue;
                            item.setAmount(oldItem.getAmount());
                            item.setText(oldItem.getText());
                        }
                    } else if (!MobileDetailActivity.isSecondPlanLocked(this.this$1.this$0) && MobileDetailActivity.getSecondController(this.this$1.this$0).getDiscountItems() != null) {
                        for (DiscountItem oldItem : MobileDetailActivity.getSecondController(this.this$1.this$0).getDiscountItems()) {
                            if (!item.getKey().equals(oldItem.getKey())) continue;
                            oldItem.setAmount(0);
                        }
                    }
                } else if (item.getType() == PromotionType.DISCOUNT) {
                    item.setAmount(Integer.parseInt((String)item.getValues().get(0)));
                    item.setText((String)item.getArgs().get(0));
                }
            } else {
                // existCheck means the primary controller holds a non-default item with a positive
                // amount. matchFound means one of those has this item's key. Neither is reset
                // between items, so one match anywhere suppresses the final toast.
                if (MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems() != null) {
                    for (DiscountItem oldItem : MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems()) {
                        if (oldItem.isDefault() || oldItem.getAmount() <= 0) continue;
                        if (!oldItem.getKey().equals(item.getKey())) {
                            existCheck = true;
                            continue;
                        }
                        existCheck = true;
                        matchFound = true;
                        break;
                    }
                }
                if (item.isApplicableTo(MobileDetailActivity.getController(this.this$1.this$0).getPhoneInput().toString())) {
                    // ALWAYS items are applied as received. CONDITIONAL items reuse the earlier
                    // item with the same key only if its amount was positive. Any other mode is
                    // zeroed, with a toast if it had a positive amount before.
                    switch (item.getApplyMode()) {
                        case ALWAYS: {
                            discountForDetail.add(item);
                            break;
                        }
                        case CONDITIONAL: {
                            if (MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems() != null) {
                                for (DiscountItem oldItem : MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems()) {
                                    if (!item.getKey().equals(oldItem.getKey()) || oldItem.getAmount() <= 0) continue;
                                    discountForDetail.add(oldItem);
                                    break;
                                }
                            }
                            break;
                        }
                        default: {
                            if (MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems() != null) {
                                for (DiscountItem oldItem : MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems()) {
                                    if (!item.getKey().equals(oldItem.getKey()) || oldItem.getAmount() <= 0) continue;
                                    ToastUtil.showToast(MobileDetailActivity.getAppContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                                    break;
                                }
                            }
                            item.setAmount(0);
                        }
                    }
                } else if (item.isDefault() && MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems() != null) {
                    for (DiscountItem oldItem : MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems()) {
                        if (!item.getKey().equals(oldItem.getKey()) || oldItem.getAmount() <= 0) continue;
                        discountForDetail.add(item);
                    }
                }
            }
            ++c;
            discountForList.add(item);
        }
        // The items must be set before the popup is shown, because popupIdx is looked up in the
        // new list.
        if (this.fromBonus) {
            MobileDetailActivity.getController(this.this$1.this$0).setDiscountItems(discountForList);
            MobileDetailActivity.refreshDiscountViews(this.this$1.this$0);
            if (popupIdx >= 0) {
                MobileDetailActivity.showPromotionPopup(this.this$1.this$0, popupIdx, (DiscountItem)MobileDetailActivity.getController(this.this$1.this$0).getDiscountItems().get(popupIdx), true);
            }
        } else {
            // Without a second controller nothing is applied, but the toast check below still
            // runs.
            if (MobileDetailActivity.getSecondController(this.this$1.this$0) != null) {
                MobileDetailActivity.getSecondController(this.this$1.this$0).setDiscountItems(discountForList);
                MobileDetailActivity.updatePlanView(this.this$1.this$0, this.plan);
                if (discountForDetail.size() > 0) {
                    // The first entry decides whether the whole list takes the default apply path
                    // or the regular one.
                    if (((DiscountItem)discountForDetail.get(0)).isDefault()) {
                        MobileDetailActivity.applyDefaultPromotions(this.this$1.this$0, 0, discountForDetail, true);
                    } else {
                        MobileDetailActivity.applyPromotions(this.this$1.this$0, 0, discountForDetail);
                    }
                }
            }
            if (existCheck && !matchFound) {
                ToastUtil.showToast(MobileDetailActivity.getAppContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
            }
        }
        // After the primary list, a refreshing task chains the same request for the second plan
        // with fromBonus false and the same originalList.
        if (this.fromBonus && MobileDetailActivity.getSecondController(this.this$1.this$0) != null && MobileDetailActivity.getSecondPlan(this.this$1.this$0) != null && this.this$1.refresh) {
            MobileDetailActivity$DetailRequestTask.requestPromotionsFor(this.this$1, MobileDetailActivity.getSecondPlan(this.this$1.this$0), false, this.originalList);
        }
    }

    /**
     * True when key equals the key of an item in originalList. A null list gives false.
     */
    public boolean containsProduct(String key) {
        if (this.originalList != null) {
            for (DiscountItem item : this.originalList) {
                if (!key.equals(item.getKey())) continue;
                return true;
            }
        }
        return false;
    }
}
