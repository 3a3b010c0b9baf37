/*
 * Computes LG combination shares. Each available line gets an amount from its fee tier and the
 * selected count. Each of the three item groups gets a reward chosen by speed markers in the item
 * name. In ShareMode.ALL the line amounts go to all lines through setAllShares; otherwise they are
 * summed onto choiceIndex.
 */
package app.contract;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.PlanInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class TieredSharePlan extends BasePlan2 {
    public static final Parcelable.Creator<TieredSharePlan> CREATOR = new Parcelable.Creator() {
        @Override
        public TieredSharePlan createFromParcel(Parcel in) {
            return new TieredSharePlan(in);
        }

        @Override
        public TieredSharePlan[] newArray(int size) {
            return new TieredSharePlan[size];
        }
    };

    public TieredSharePlan(String name, PlanInfo[] planInfos, CartItem[] items, CartItem[] defaults) {
        super(Carrier.LG, null,  Carrier.LG, name, planInfos, items, defaults);
    }

    /**
     * Needs at least one selected line and at least two in total once bonuses are counted; it does
     * not consult the base check.
     */
    @Override public boolean isEligible() {
        int selectedCount = getSelectedCount();
        int bonusCount = getBonusCount();
        return selectedCount + bonusCount >= 2 && selectedCount >= 1;
    }

    @Override
    protected void distributeShare() {
        super.distributeShare();

        int selectedCount = getSelectedCount();

        // With no line selected, neither line shares nor item rewards are recomputed after the
        // base step.
        if (selectedCount > 0) {
            final int[] totalShares = new int[shares.length];
            for (int i = 0; i < plans.length; i++) {
                // Locked lines, and lines not available for LG under getKey(), earn 0.
                if (isLocked(i) || !plans[i].isAvailable(Carrier.LG, getKey())) {
                    totalShares[i] = 0;
                    continue;
                }
                int bonus = 4;
                int baseShare;
                PlanInfo planInfo = plans[i];
                // The fee is read as fixed when the plan is not flagged, then raised by 10% and
                // truncated. 80000 becomes 88000 and reaches the top tier.
                int fee = (int) (planInfo.getAdjustedFee(!planInfo.isFlagged()) * 1.1F);
                int n = Math.min(bonus, selectedCount);
                // A single line earns 0. Otherwise the share is 2000, 1500 or 1000 times the
                // selected count capped at 4. At 69000 or more with exactly 3 lines, 500 is added,
                // giving 5000.
                if (selectedCount == 1) {
                    baseShare = 0;
                } else if (fee >= 88000) {
                    baseShare = 2000 * n;
                } else if (fee >= 69000) {
                    baseShare = 1500 * n;
                    if (selectedCount == 3) baseShare += 500;
                } else {
                    baseShare = 1000 * n;
                }
                totalShares[i] = baseShare;
            }
            if (shareMode == ShareMode.ALL) {
                setAllShares(totalShares);
            } else {
                int totalShare = 0;
                for (int totalShare1 : totalShares) totalShare += totalShare1;
                setShare(choiceIndex, totalShare);
            }

            // Item reward depends on the line speed named in the item
            for (int i = 0; i < getGroupCount(); i++) {
                CartItem item1 = items[i];
                if (item1 == null) {
                    itemShares[i] = 0;
                    continue;
                }
                int rewardAmount;
                String item5Name = item1.getName().toUpperCase();
                // && binds tighter than ||, so any name with "1G" gets 12000. A "기가" name
                // qualifies only without SLIM or "슬림", and only if it does not hold both "스마트기가"
                // and "500M". So "1G 슬림" gives 12000, while "기가 슬림" falls through to 9000.
                if (item5Name.contains("1G") || item5Name.contains("기가") && !item5Name.contains("SLIM") && !item5Name.contains("슬림") && (!item5Name.contains("스마트기가") || !item5Name.contains("500M"))) {
                    rewardAmount = 12000;
                } else if (item5Name.contains("500M") || item5Name.contains("기가") || item5Name.contains("SLIM") || item5Name.contains("슬림") || item5Name.contains("스마트기가") && item5Name.contains("500M")) {
                    rewardAmount = 9000;
                } else {
                    // Names with 100M or "광랜" get 5000, and anything else gets 0.
                    rewardAmount = item5Name.contains("100M") || item5Name.contains("광랜") ? 5000 : 0;
                }
                itemShares[i] = rewardAmount;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return 3;
    }

    @Override
    public BasePlan copy() {
        return new TieredSharePlan(this);
    }

    @Override
    protected boolean isApplicable(PlanInfo plan) {
        return plan.isAvailable(carrier, name);
    }

    @Override
    public int getMaxCount() {
        return 10;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Adds no fields beyond the base class, so only the base data is written.
        super.writeToParcel(parcel, i);
    }

    public TieredSharePlan(TieredSharePlan plan) {
        super(plan);
    }

    public TieredSharePlan(Parcel parcel) {
        super(parcel);
    }
}
