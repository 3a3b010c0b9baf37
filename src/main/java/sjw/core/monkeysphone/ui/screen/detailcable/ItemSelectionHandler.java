/*
 * Finishes a slot choice made in the item dialog. It checks the chosen plan against the effective
 * carrier and the combination title. An accepted plan is applied to the service plan, through a
 * benefit sheet for KT premium subsidy plans with 4G items, and is stored in the host's slot
 * before totals update. A refused plan only updates totals and shows either a KT
 * single-combination notice or a generic toast.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.ToastUtil;

import app.plan.DeviceType;
import app.plan.PlanInfo;

import app.contract.BasePlan2;
import app.contract.SubsidyPlan;

import app.carrier.Carrier;

import app.dialog.BenefitSheetFragment;

import android.view.View;

import callback.ActionHandler;

class ItemSelectionHandler implements ActionHandler {
    final DiscountLoader loader;

    ItemSelectionHandler(DiscountLoader discountLoader) {
        this.loader = discountLoader;
    }

    /**
     * i is the slot position and i2 is the sheet's first value: -1 unflags the index and anything
     * else flags it. The same copy, apply, refresh and notice sequence as the direct path follows.
     */
    private void applyChoice(int i, PlanInfo planInfo, int i2, int i3) {
        BasePlan2 previousPlan = (BasePlan2) this.loader.host.cableData.getServiceInfo().copy();
        if (i2 == -1) {
            ((SubsidyPlan) this.loader.host.cableData.getServiceInfo()).unflagIndex(i);
        } else {
            ((SubsidyPlan) this.loader.host.cableData.getServiceInfo()).flagIndex(i);
        }
        this.loader.host.cableData.getServiceInfo().onItemChanged(i, planInfo);
        this.loader.host.cableData.getServiceInfo().refresh();
        DiscountLoader.showDiscountNotice(this.loader, previousPlan);
        this.loader.host.updateTotals();
    }

    /**
     * Runs when the single-combination notice is confirmed, so the layout and totals reflect the
     * plan just stored.
     */
    private void onConfirmed(View view) {
        CableDetailActivity.refreshLayout(this.loader.host);
        this.loader.host.updateTotals();
    }

    @Override
    public void handle(PlanInfo planInfo) {
        // The service plan's carrier takes priority, and the host's own carrier is used only while
        // no service plan exists.
        Carrier carrier;
        if (this.loader.host.cableData.getServiceInfo() == null) {
            carrier = this.loader.host.carrier;
        } else {
            carrier = this.loader.host.cableData.getServiceInfo().getCarrier();
        }
        if (planInfo.isAvailable(carrier, this.loader.host.cableData.getCarrierInfo() == null ? null : this.loader.host.cableData.getCarrierInfo().getTitle())) {
            if (this.loader.host.cableData.getServiceInfo() != null) {
                // Only this KT, premium subsidy, 4G-item combination defers the change to the
                // benefit sheet. Position 0 opens it in basic mode.
                if (this.loader.host.carrier == Carrier.KT && (this.loader.host.cableData.getServiceInfo() instanceof SubsidyPlan) && ((SubsidyPlan) this.loader.host.cableData.getServiceInfo()).isPremium() && ((SubsidyPlan) this.loader.host.cableData.getServiceInfo()).is4GItem(planInfo)) {
                    BenefitSheetFragment.BenefitSheetBuilder benefitSheetBuilder = new BenefitSheetFragment.BenefitSheetBuilder(this.loader.host.carrier);
                    benefitSheetBuilder.setBasicMode(this.loader.position == 0);
                    BenefitSheetFragment benefitSheetFragment = benefitSheetBuilder.build();
                    benefitSheetFragment.setOnSelectListener((i, i2) -> applyChoice(this.loader.position, planInfo, i, i2));
                    benefitSheetFragment.show(this.loader.host.getSupportFragmentManager(), BenefitSheetFragment.class.getSimpleName());
                } else {
                    // Copy before change so showDiscountNotice can compare the old and new plans.
                    BasePlan2 previousPlan = (BasePlan2) this.loader.host.cableData.getServiceInfo().copy();
                    this.loader.host.cableData.getServiceInfo().onItemChanged(this.loader.position, planInfo);
                    this.loader.host.cableData.getServiceInfo().refresh();
                    DiscountLoader.showDiscountNotice(this.loader, previousPlan);
                }
            } else {
                // Net fee is the base price minus the 24-month fee. For example, 69000 - 5000 =
                // 64000 falls in the 59900 to 69999 range that triggers the notice for a 4G phone.
                int netFee = planInfo.getBasePrice() - planInfo.getFee24Months();
                boolean is4GInNoticeRange = planInfo.getPlanType() == DeviceType.PHONE4G && netFee >= 59900 && netFee < 70000;
                if (this.loader.host.cableData.hasCarrierInfo() && carrier == Carrier.KT && this.loader.host.cableData.getCarrierInfo().getTitle().contains("프리미엄") && this.loader.host.cableData.getCarrierInfo().getTitle().contains("싱글결합") && is4GInNoticeRange) {
                    CableDetailActivity.showSingleCombineNotice(this.loader.host, true, true, null, view -> onConfirmed(view));
                }
            }
            // The slot is written only when the position fits the products array. That array can
            // be replaced by getPlans(5), so its length is not fixed.
            if (this.loader.position < this.loader.host.products.length) {
                this.loader.host.products[this.loader.position] = planInfo;
            }
            this.loader.host.updateTotals();
            return;
        }
        // The refused plan's label, which DiscountLoader put up before the check, gives way to what the slot holds.
        this.loader.host.updateTotals();
        // Only carrier info whose title contains both premium and single-combination words, on KT,
        // gets the dedicated notice. Everything else gets a toast saying the plan cannot receive
        // the combination discount.
        if (!this.loader.host.cableData.hasCarrierInfo() || carrier != Carrier.KT || !this.loader.host.cableData.getCarrierInfo().getTitle().contains("프리미엄") || !this.loader.host.cableData.getCarrierInfo().getTitle().contains("싱글결합")) {
            ToastUtil.showToast(CableDetailActivity.getHostActivity(), "결합 할인을 적용할 수 없는 요금제입니다.");
            return;
        }
        // The third argument tells the notice whether slot 0 is already filled.
        CableDetailActivity.showSingleCombineNotice(this.loader.host, false, this.loader.host.products[0] != null, null, null);
    }
}
