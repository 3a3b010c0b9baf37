/*
 * Receives the plan picked for one line slot of the host. A non-null pick opens an item dialog,
 * and ItemSelectionHandler applies the choice. A null pick clears the slot and drops that line
 * from the service plan. It then toasts any change in premium family-combination status against a
 * copy taken before the change. For a shared plan in SHARE mode it compares rounded totals and may
 * open the youth-discount dialog. Both the null path and the handler end by refreshing the host's
 * combination name or totals.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import android.view.Gravity;
import android.widget.Toast;
import app.ui.ToastUtil;

import app.plan.UsageInfo;

import app.contract.BasePlan2;
import app.contract.ShareMode;
import app.contract.SharedPlan;
import app.contract.SubsidyPlan;

import app.plan3.YouthDiscountFragment;

import picker.PlanPickerFragment;

class DiscountLoader implements PlanPickerFragment.PlanPickerListener {
    final CableDetailActivity host;
    /**
     * Slot index, used both into host.products and as the line index passed to the service plan's
     * onItemChanged.
     */
    final int position;

    DiscountLoader(CableDetailActivity cableDetailActivity, int i) {
        this.host = cableDetailActivity;
        this.position = i;
    }

    /**
     * Static entry point that lets ItemSelectionHandler reach the private notice logic with the
     * plan copy it took before its own change.
     */
    static void showDiscountNotice(DiscountLoader discountLoader, BasePlan2 previousPlan) {
        discountLoader.applyDiscountNotice(previousPlan);
    }

    /**
     * basePlan is the service plan as it was before the latest change, and the current plan is
     * read from the host. Nothing happens unless the current service info is a SubsidyPlan.
     */
    private void applyDiscountNotice(BasePlan2 basePlan) {
        if (this.host.cableData.getServiceInfo() instanceof SubsidyPlan) {
            ShareMode shareMode = this.host.cableData.getServiceInfo().getShareMode();
            ShareMode shareMode2 = ((SubsidyPlan) this.host.cableData.getServiceInfo()).contributionType(true);
            // The previous plan met the all-items condition. The user is told when the current
            // contribution type no longer matches a premium share mode (PREMIUM_ALL falls back to
            // equal discount, PREMIUM_CONTRIBUTE to contribution discount). The product name and
            // label are set in this branch whether or not a toast appeared.
            if (((SubsidyPlan) basePlan).allItemsQualify()) {
                if (shareMode == ShareMode.PREMIUM_ALL && shareMode2 != ShareMode.PREMIUM_ALL) {
                    ToastUtil.showToast(CableDetailActivity.getHostActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 동일할인으로 적용됩니다.");
                } else if (shareMode == ShareMode.PREMIUM_CONTRIBUTE && shareMode2 != ShareMode.PREMIUM_CONTRIBUTE) {
                    ToastUtil.showToast(CableDetailActivity.getHostActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 기여도할인으로 적용됩니다.");
                }
                this.host.cableData.getCarrierInfo().setProductName("총액결합할인");
                this.host.cableData.getServiceInfo().setBaseLabel("총액결합할인");
                return;
            }
            // Newly qualifying case: the current plan is premium and now passes
            // isPremiumContribute(true), while the previous copy did not. The user is told premium
            // family combination now applies.
            if (this.host.cableData.getServiceInfo().isPremium() && !((SubsidyPlan) basePlan).isPremiumContribute(true) && ((SubsidyPlan) this.host.cableData.getServiceInfo()).isPremiumContribute(true)) {
                ToastUtil.showToast(CableDetailActivity.getHostActivity(), "요금제가 조건이 충족되어 프리미엄 가족결합으로 적용됩니다.");
                this.host.cableData.getCarrierInfo().setProductName("총액결합할인");
                this.host.cableData.getServiceInfo().setBaseLabel("총액결합할인");
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        UsageInfo usageInfo = (UsageInfo) obj;
        CableDetailActivity.forwardUpdateItem(this.host, this.position, usageInfo);
        // A null result means the slot was cleared rather than filled.
        if (usageInfo == null) {
            if (this.host.cableData.hasCarrierInfo()) {
                this.host.cableData.getServiceInfo();
            }
            // The slot is emptied before the service plan is touched, so updateTotals at the end
            // no longer counts it.
            this.host.products[this.position] = null;
            if (this.host.cableData.getServiceInfo() != null) {
                // The copy must be taken before onItemChanged, compactPlans and refresh, because
                // applyDiscountNotice compares that earlier state with the updated plan.
                BasePlan2 basePlan = (BasePlan2) this.host.cableData.getServiceInfo().copy();
                this.host.cableData.getServiceInfo().onItemChanged(this.position, null);
                this.host.cableData.getServiceInfo().compactPlans();
                this.host.cableData.getServiceInfo().refresh();
                applyDiscountNotice(basePlan);
                // After compaction the plan can report more lines than the products array holds.
                // In that case the array is replaced by the plan's first five line plans.
                if (this.host.cableData.getServiceInfo().getLineCount() > this.host.products.length) {
                    this.host.products = this.host.cableData.getServiceInfo().getPlans(5);
                }
                if ((this.host.cableData.getServiceInfo() instanceof SharedPlan) && this.host.cableData.getServiceInfo().getShareMode() == ShareMode.SHARE) {
                    // The share limit is the base fee for the current number of lines, and the
                    // amounts summed next are what the lines share.
                    int shareLimit = ((SharedPlan) this.host.cableData.getServiceInfo()).getBaseFee(this.host.cableData.getServiceInfo().getLineCount());
                    int sharedSum = 0;
                    for (int k = 0; k < ((SharedPlan) this.host.cableData.getServiceInfo()).getAmounts().length; k++) {
                        sharedSum += ((SharedPlan) this.host.cableData.getServiceInfo()).getAmounts()[k];
                    }
                    // add 10% and round to the nearest 5, then to the nearest 10
                    int sharedSumPlus10 = sharedSum + (sharedSum / 10);
                    int shareLimitPlus10 = shareLimit + (shareLimit / 10);
                    // Example: a sum of 12340 becomes 13574 (sharedSum / 10 truncates), then 13575, then
                    // 13580. A limit of 15000 becomes 16500. The limit is higher, so the
                    // remaining-discount toast shows.
                    int sharedSumRemainder = sharedSumPlus10 % 5;
                    int sharedSumTo5 = sharedSumPlus10 - sharedSumRemainder;
                    if (sharedSumRemainder > 2) {
                        sharedSumTo5 = (sharedSumPlus10 + 5) - sharedSumRemainder;
                    }
                    int shareLimitRemainder = shareLimitPlus10 % 5;
                    int shareLimitTo5 = shareLimitPlus10 - shareLimitRemainder;
                    if (shareLimitRemainder > 2) {
                        shareLimitTo5 = (shareLimitPlus10 + 5) - shareLimitRemainder;
                    }
                    // Math.round on a float rounds halves up, so 13575 becomes 1357.5, then 1358,
                    // then 13580.
                    int sharedTotal = (int) (Math.round(sharedSumTo5 / 10.0f) * 10.0f);
                    int limitTotal = (int) (Math.round(shareLimitTo5 / 10.0f) * 10.0f);
                    // The dialog opens whenever the rounded totals differ or the limit rounds to
                    // 0. A toast appears only when the limit is higher, or when it is 0, which the
                    // message ties to having fewer than two mobile lines. A sum above a nonzero
                    // limit opens the dialog with no toast.
                    if (limitTotal != sharedTotal || limitTotal == 0) {
                        if (limitTotal > sharedTotal) {
                            ToastUtil.showToastWithOffset(CableDetailActivity.getHostActivity(), "적용할 수 있는 모바일 할인액이 남아있습니다.\n월 할인액을 재설정해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);
                        } else if (limitTotal == 0) {
                            ToastUtil.showToast(CableDetailActivity.getHostActivity(), "나눔할인은 모바일 2회선 이상 결합 시 할인 가능합니다.");
                        }
                        // The dialog is built from the shared plan plus the host's main items,
                        // list items and mode. ResultCallback installs or clears whatever plan the
                        // user confirms there.
                        YouthDiscountFragment.YouthDiscountParams youthDiscountParams = new YouthDiscountFragment.YouthDiscountParams((SharedPlan) this.host.cableData.getServiceInfo());
                        youthDiscountParams.setInternetArr(this.host.cableData.getMainItems());
                        youthDiscountParams.setWifiArr(this.host.cableData.getListItems());
                        youthDiscountParams.setSohoType(this.host.cableData.getMode());
                        ResultCallback callback = new ResultCallback(this);
                        YouthDiscountFragment youthDiscountFragment = (YouthDiscountFragment) youthDiscountParams.build();
                        youthDiscountFragment.setSelectionListener(callback);
                        youthDiscountFragment.show(this.host.getSupportFragmentManager(), youthDiscountFragment.getClass().getSimpleName());
                    }
                }
            }
            // Runs on every null result, even with no service plan, and falls back to an empty
            // name when no carrier info is set.
            CableDetailActivity.updateCombinationName(this.host, this.host.cableData.hasCarrierInfo() ? this.host.cableData.getCarrierInfo().getTitle() : "");
            this.host.updateTotals();
            return;
        }
        // Non-null result: the slot is not changed here. The item dialog's handler checks
        // availability and stores the plan.
        ItemSelectionHandler handler = new ItemSelectionHandler(this);
        CableDetailActivity.forwardShowItemDialog(this.host, usageInfo.getPlanType(), usageInfo.getTitle(), handler);
    }
}
