package sjw.core.monkeysphone.ui.screen.detailmobile;

import app.carrier.Carrier;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.model.ProductType;
import app.plan.DeviceType;
import app.plan.PlanInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ProductResponseParser;
import app.plan.parser.PromotionResponseParser;
import app.plan.parser.ServerRequest;
import promotion.DiscountItem;
import app.ui.ToastUtil;

import callback.ActionHandler;

import android.content.Context;

import java.util.ArrayList;

/**
 * Loads one plan's detail and installs it as the main plan (primary) or the second plan. It then
 * reapplies discounts and, with loadPromotions, requests promotions. checked is copied onto the
 * loaded plan. refresh lets a primary promotion reply chain a request for the second plan.
 */
class MobileDetailActivity$DetailRequestTask
extends PlanParser {
    final boolean checked;
    final ActionHandler handler;
    final boolean loadPromotions;
    final boolean primary;
    final boolean refresh;
    final /* synthetic */ MobileDetailActivity this$0;

    MobileDetailActivity$DetailRequestTask(MobileDetailActivity activity, Context context, PlanParser.ListType listType, boolean isPostPaid, boolean checked, boolean primary, boolean refresh, boolean promotion, ActionHandler handler) {
        super(context, listType, isPostPaid);
        this.this$0 = activity;
        this.checked = checked;
        this.primary = primary;
        this.refresh = refresh;
        this.loadPromotions = promotion;
        this.handler = handler;
    }

    // Lets the promotion response start another promotion request on this task.
    static void requestPromotionsFor(MobileDetailActivity$DetailRequestTask task, PlanInfo info, boolean fromBonus, ArrayList<DiscountItem> originalList) {
        task.requestPromotionList(info, fromBonus, originalList);
    }

    /**
     * Pushes the new plan into the base plan and the selected product, then ends in validatePrice.
     * Where a product list is requested instead, ProductChangeTask calls validatePrice.
     */
    private void applyDiscounts(PlanInfo planInfo) {
        // This is a warning only and blocks nothing. It needs Hello paired with KT, a plan name
        // containing the given text, a positive discount total and a non-3G device.
        if (MobileDetailActivity.getCarrier(this.this$0) == Carrier.Hello && MobileDetailActivity.getOtherCarrier(this.this$0) == Carrier.KT && MobileDetailActivity.getController(this.this$0).getPlanNameText() != null && MobileDetailActivity.getController(this.this$0).getPlanNameText().contains("\uc720\ubb34\uc120") && MobileDetailActivity.getController(this.this$0).getDiscountTotal(false) > 0 && planInfo.getDeviceType() != DeviceType.PHONE3G) {
            ToastUtil.showToast(MobileDetailActivity.getAppContext(), "\uc720\ubb34\uc120\uacb0\ud569\uc740 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uacfc \uc911\ubcf5 \ud560\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.");
        }
        if (this.primary && MobileDetailActivity.getController(this.this$0).getBasePlan() != null) {
            // The premium check runs on a copy, so the real base plan changes only through
            // onItemChanged below. A newly qualifying plan gets a toast and relabel. A plan that
            // was premium but no longer qualifies gets a toast per contribution type and a
            // relabel.
            if (MobileDetailActivity.getController(this.this$0).getBasePlan() instanceof SubsidyPlan && ((SubsidyPlan)MobileDetailActivity.getController(this.this$0).getBasePlan()).hasBonus()) {
                SubsidyPlan copy = new SubsidyPlan((SubsidyPlan)MobileDetailActivity.getController(this.this$0).getBasePlan());
                copy.onItemChanged(copy.getIndex(), planInfo);
                if (copy.allItemsQualify()) {
                    if (!((SubsidyPlan)MobileDetailActivity.getController(this.this$0).getBasePlan()).isPremiumContribute(true)) {
                        ToastUtil.showToastFor(MobileDetailActivity.getAppContext(), "\uc694\uae08\uc81c\uac00 \uc870\uac74\uc774 \ucda9\uc871\ub418\uc5b4 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                        MobileDetailActivity.getController(this.this$0).getBasePlan().setBaseLabel("\ucd1d\uc561\uacb0\ud569\ud560\uc778");
                    }
                } else if (((SubsidyPlan)MobileDetailActivity.getController(this.this$0).getBasePlan()).isPremiumContribute(true)) {
                    if (((SubsidyPlan)MobileDetailActivity.getController(this.this$0).getBasePlan()).contributionType(true) == ShareMode.PREMIUM_CONTRIBUTE) {
                        ToastUtil.showToastFor(MobileDetailActivity.getAppContext(), "\uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \uae30\uc5ec\ub3c4\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                    } else if (((SubsidyPlan)MobileDetailActivity.getController(this.this$0).getBasePlan()).contributionType(true) == ShareMode.PREMIUM_ALL) {
                        ToastUtil.showToastFor(MobileDetailActivity.getAppContext(), "\uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \ub3d9\uc77c\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                    }
                    MobileDetailActivity.getController(this.this$0).getBasePlan().setBaseLabel("\ucd1d\uc561\uacb0\ud569\ud560\uc778");
                }
            }
            // Runs for every primary reply with a base plan, whether or not it is a SubsidyPlan.
            MobileDetailActivity.getController(this.this$0).getBasePlan().onItemChanged(MobileDetailActivity.getController(this.this$0).getBasePlan().getIndex(), planInfo);
            MobileDetailActivity.getController(this.this$0).getBasePlan().refresh();
            MobileDetailActivity.getController(this.this$0).applyPlan(MobileDetailActivity.getController(this.this$0).getBasePlan().getId());
        }
        if (MobileDetailActivity.getController(this.this$0).getSelectedPlan() != null) {
            // For a postponed contract whose selected product's range excludes the new discounted
            // base, a product list is requested. Its reply replaces the product and then
            // validates.
            if (this.primary && planInfo != null && MobileDetailActivity.getController(this.this$0).hasPromotionSupport() && MobileDetailActivity.getController(this.this$0).getSelectedPlan() != null && MobileDetailActivity.getController(this.this$0).getContractType() == ProductType.TYPE_POSTPONE && !MobileDetailActivity.getController(this.this$0).getSelectedPlan().isInAgeRange(planInfo.getDiscountedBase(true))) {
                ServerRequest productListTask = new MobileDetailActivity$DetailRequestTask$ProductChangeTask(this, MobileDetailActivity.getAppContext(), ProductResponseParser.RequestType.LIST, MobileDetailActivity.getCarrier(this.this$0), MobileDetailActivity.getOtherCarrier(this.this$0), planInfo);
                productListTask.addParam("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.getCarrier(this.this$0), MobileDetailActivity.getOtherCarrier(this.this$0)));
                productListTask.addParam("RD_category", MobileDetailActivity.getController(this.this$0).getSelectedPlan().getProductType().getLabel());
                productListTask.addParam("ps_idx", MobileDetailActivity.getController(this.this$0).getPsIndex());
                productListTask.execute(true, true);
            } else {
                // Otherwise the selected product takes the new base directly.
                if (MobileDetailActivity.getController(this.this$0).getSelectedPlan() != null && planInfo != null) {
                    MobileDetailActivity.getController(this.this$0).getSelectedPlan().applyDiscount(this.primary, planInfo.getDiscountedBase(true));
                }
                this.this$0.validatePrice(planInfo, this.handler, this.primary);
            }
        } else {
            this.this$0.validatePrice(planInfo, this.handler, this.primary);
        }
    }

    private void requestPromotionList(PlanInfo info, boolean fromBonus, ArrayList<DiscountItem> originalList) {
        ServerRequest promotionListParser = new MobileDetailActivity$DetailRequestTask$PromotionListTask(this, MobileDetailActivity.getAppContext(), PromotionResponseParser.PromotionMode.MOB_PROMOTION_LIST, fromBonus, originalList, info);
        promotionListParser.addParam("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.getCarrier(this.this$0), MobileDetailActivity.getOtherCarrier(this.this$0)));
        promotionListParser.addParam("p_idx", info.getPlanId());
        promotionListParser.execute(true, false);
    }

    @Override
    public void onResponse(int tag, PlanResponse response) {
        // Any status other than "Y" skips all updates and validates with a null plan. The server
        // message is shown only when it equals the fixed text checked here.
        if (response.getStatus().equals("Y")) {
            PlanInfo info = (PlanInfo)response.getItems().get(0);
            info.setChecked(this.checked);
            // This branch runs before setMainPlan or setSecondPlan, so comparePlans and
            // getSecondPlan still see the previous plans. discountChecked is set true again only
            // when 5G fees are zeroed, or later in YoungumViewTask.
            if (MobileDetailActivity.getCarrier(this.this$0) == Carrier.KT && MobileDetailActivity.getController(this.this$0).getDeviceType() != null) {
                this.this$0.discountChecked = false;
                if (!this.primary && this.refresh) {
                    MobileDetailActivity.comparePlans(this.this$0, MobileDetailActivity.getController(this.this$0).getCurrentPlan(), info, false);
                } else if (this.primary && MobileDetailActivity.getSecondPlan(this.this$0) != null) {
                    MobileDetailActivity.comparePlans(this.this$0, info, MobileDetailActivity.getSecondPlan(this.this$0), true);
                }
                // For a 5G primary plan, an unlocked second plan with a positive fee for the
                // selected months has all five fee periods set to 0.
                if (this.primary && info.getDeviceType().equals(DeviceType.PHONE5G) && !MobileDetailActivity.isSecondPlanLocked(this.this$0) && MobileDetailActivity.getSecondPlan(this.this$0).getMonthlyFee(true, MobileDetailActivity.getController(this.this$0).getSelectedMonths()) > 0) {
                    MobileDetailActivity.getSecondPlan(this.this$0).setFee0Months(0);
                    MobileDetailActivity.getSecondPlan(this.this$0).setFee12Months(0);
                    MobileDetailActivity.getSecondPlan(this.this$0).setFee24Months(0);
                    MobileDetailActivity.getSecondPlan(this.this$0).setFee30Months(0);
                    MobileDetailActivity.getSecondPlan(this.this$0).setFee36Months(0);
                    this.this$0.discountChecked = true;
                } else if (!this.primary && MobileDetailActivity.getController(this.this$0).getDeviceType().equals(DeviceType.PHONE5G) && info.getMonthlyFee(true, MobileDetailActivity.getController(this.this$0).getSelectedMonths()) > 0) {
                    info.setFee0Months(0);
                    info.setFee12Months(0);
                    info.setFee24Months(0);
                    info.setFee30Months(0);
                    info.setFee36Months(0);
                    this.this$0.discountChecked = true;
                } else if (this.primary && !MobileDetailActivity.isSecondPlanLocked(this.this$0)) {
                    ServerRequest task = new MobileDetailActivity$DetailRequestTask$YoungumViewTask(this, MobileDetailActivity.getAppContext(), PlanParser.ListType.DALMELIN_VIEW, true, info);
                    task.addParam("p_idx", MobileDetailActivity.getSecondPlan(this.this$0).getPlanId());
                    task.execute(true, true);
                }
            }
            if (this.primary) {
                MobileDetailActivity.setMainPlan(this.this$0, info);
            } else {
                MobileDetailActivity.setSecondPlan(this.this$0, info);
            }
            // Captured before applyDiscounts, so promotion replies can restore earlier amounts and
            // texts.
            ArrayList<DiscountItem> originalList = MobileDetailActivity.getController(this.this$0).getDiscountItems();
            this.applyDiscounts(info);
            if (this.loadPromotions) {
                // Primary replies request with fromBonus true, which may chain the second plan.
                // Others request with fromBonus false.
                if (this.primary) {
                    this.requestPromotionList(info, true, originalList);
                } else {
                    this.requestPromotionList(info, false, originalList);
                }
            }
        } else {
            if (response.getMessage().equals("\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.")) {
                ToastUtil.showToast(MobileDetailActivity.getAppContext(), response.getMessage());
            }
            this.this$0.validatePrice(null, this.handler, this.primary);
        }
    }
}
