/*
 * Computes share amounts for a plan that combines one item with several lines, and the rules
 * depend on the carrier. distributeShare first runs the base step. It then sets the item share and
 * spreads a carrier-dependent total over the lines. In ShareMode.ALL the total is split across all
 * lines; otherwise it goes wholly to choiceIndex. SKT looks the total up by selected count and
 * item price, KT tiers on the fees summed by sumLevels and splits by getSharePercent, and any
 * other carrier uses per-line fee tiers.
 */
package app.contract;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.PlanInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class CarrierSharePlan extends BasePlan2 {
    /**
     * Rebuilds instances through the Parcel constructor, which passes all state to the base class.
     */
    public static final Parcelable.Creator<CarrierSharePlan> CREATOR = new Parcelable.Creator() {
        @Override
        public CarrierSharePlan createFromParcel(Parcel in) {
            return new CarrierSharePlan(in);
        }

        @Override
        public CarrierSharePlan[] newArray(int size) {
            return new CarrierSharePlan[size];
        }
    };

    /**
     * Wraps the single item and its default in one-element arrays, which matches getGroupCount of
     * 1; the second carrier argument is passed as null.
     */
    public CarrierSharePlan(Carrier carrier, Carrier targetCarrier, String description, PlanInfo[] plans, CartItem item, CartItem defaultItem) {
        super(carrier, null, targetCarrier, description, plans, new CartItem[]{item}, new CartItem[]{defaultItem});
    }

    /**
     * Adds up the adjusted fee of every present line and skips null slots; the KT tiers and
     * getSharePercent both use this sum. Lines of 69000 and 30000 give 99000.
     */
    private int sumLevels() {
        int sum = 0;
        for (PlanInfo planInfo : plans) {
            if (planInfo != null) sum += planInfo.getAdjustedFee(isFixedAmount());
        }
        return sum;
    }

    @Override
    public boolean isEligible() {
        // Beyond the base check, it needs either a default item or at least one bonus.
        return super.isEligible() && (hasDefault() || getBonusCount() > 0);
    }

    @Override
    protected void distributeShare() {
        super.distributeShare();

        int selectedCount = getSelectedCount();

        CartItem item = items[0];
        // Nothing is shared until enough lines are chosen and an item exists: two lines for an SKT
        // name containing "플랜", otherwise one.
        if (selectedCount >= getMinSelected() && item != null) {
            // The item share is 30% only for SKT with an item priced 30000 or more, unless the
            // name has "플랜" and the item detail has the other text; otherwise it is 20%. On a
            // plain SKT name, a 40000 item gives 12000 and a 20000 item gives 4000.
            float rate = carrier == Carrier.SKT && item.getAdjustedPrice() >= 30000 && (!name.contains("플랜") || !item.getDetail().contains("현대")) ? 0.3f : 0.2f;
            itemShares[0] = (int) (item.getAdjustedPrice() * rate);
            // Marks the item as gigabit when its name or formatted name carries any of these
            // markers; only the KT tiers read this flag.
            boolean bGiga = item.getName().contains("기가") || item.formatName(true).contains("GIGA") || item.formatName(true).contains("1G") || item.formatName(true).contains("500M");
            int shareAmount = 0;
            if (this.carrier == Carrier.SKT) {
                // For names with "플랜", an item of 30000 or more pays 5000, 15000 or 20000 for 2, 3
                // or 4+ lines. A cheaper item pays 15000 at 3+ lines. Below that it pays 13000
                // when inTierRange holds, otherwise 5000 for 2 lines.
                if (name.contains("플랜")) {
                    if (item.getAdjustedPrice() >= 30000) {
                        if (selectedCount >= 4) shareAmount = 20000;
                        else if (selectedCount == 3) shareAmount = 15000;
                        else if (selectedCount == 2) shareAmount = 5000;
                        else shareAmount = 0;
                    } else {
                        if (selectedCount >= 3) shareAmount = 15000;
                        else if (!inTierRange(1, 59000, 75000, 59000)) {
                            if (selectedCount == 2) shareAmount = 5000;
                            else shareAmount = 0;
                        } else shareAmount = 13000;
                    }
                } else {
                    // Other SKT names use their own amounts, and here a single line still earns
                    // 3182.
                    if (item.getAdjustedPrice() >= 30000) {
                        if (selectedCount >= 4) shareAmount = 21819;
                        else if (selectedCount == 3) shareAmount = 16364;
                        else if (selectedCount == 2) shareAmount = 6364;
                        else if (selectedCount == 1) shareAmount = 3182;
                        else shareAmount = 0;
                    } else {
                        if (selectedCount >= 3) shareAmount = 16364;
                        else if (selectedCount == 2) shareAmount = 6364;
                        else if (selectedCount == 1) shareAmount = 3182;
                    }
                }
                if (shareMode == ShareMode.ALL) {
                    // The total is split evenly with integer division by the selected count, which
                    // is at least one here, and null slots get 0. With 3 lines, 15000 becomes 5000
                    // each.
                    for (int i = 0; i < plans.length; i++) {
                        if (plans[i] == null) setShare(i, 0);
                        else setShare(i, shareAmount / getSelectedCount());
                    }
                } else {
                    setShare(choiceIndex, shareAmount);
                }
            } else if (this.carrier == Carrier.KT) {
                int fee = sumLevels();
                // Tiers on the summed fee: 130000 gives 20100 with a gigabit item and 17000
                // without. A sum under 59000 gives 0.
                if (fee >= 159000) {
                    shareAmount = bGiga ? 25100 : 21000;
                } else if (fee >= 129000) {
                    shareAmount = bGiga ? 20100 : 17000;
                } else if (fee >= 99000) {
                    shareAmount = bGiga ? 15100 : 13000;
                } else if (fee >= 59000) {
                    shareAmount = bGiga ? 5000 : 3000;
                } else {
                    shareAmount = 0;
                }
                for (int i = 0; i < shares.length; i++) {
                    if (shareMode == ShareMode.ALL) {
                        // Scales the total by the line's percentage of the summed fee, so 40.00%
                        // of 20100 becomes 8040.
                        setShare(i, (int) (shareAmount * getSharePercent(i) * 0.01));
                    } else {
                        setShare(i, i == choiceIndex ? shareAmount : 0);
                    }
                }
            } else {
                int length = shares.length;
                final int[] totalShares = new int[length];
                for (int i = 0; i < plans.length; i++) {
                    int baseShare;
                    // A lone selected line gets nothing. Otherwise each line gets a fee tier times
                    // the selected count capped at 4. A fee of 70000 with 3 lines gives 1500*3+500
                    // = 5000, and a fee of 90000 with 6 lines gives 8000.
                    if (plans[i] == null || selectedCount == 1) {
                        baseShare = 0;
                    } else {
                        int fee = plans[i].getDiscountedBase(true);
                        int n = Math.min(4, selectedCount);
                        if (fee >= 88000) {
                            baseShare = 2000 * n;
                        } else if (fee >= 69000) {
                            baseShare = 1500 * n;
                            if (selectedCount == 3) baseShare += 500;
                        } else {
                            baseShare = 1000 * n;
                        }
                    }
                    totalShares[i] = baseShare;
                }
                if (shareMode == ShareMode.ALL) {
                    // ALL mode replaces the shares array with the per-line results directly
                    // instead of calling setShare.
                    shares = totalShares;
                } else {
                    int totalShare = 0;
                    // The per-line amounts are summed onto the chosen line.
                    for (int totalShare1 : totalShares) totalShare += totalShare1;
                    setShare(choiceIndex, totalShare);
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public BasePlan copy() {
        return new CarrierSharePlan(this);
    }

    @Override
    public int getMaxCount() {
        // LG allows up to 10 lines, and every other carrier allows 5.
        return this.carrier == Carrier.LG ? 10 : 5;
    }

    @Override
    public int getMinSelected() {
        // This is the minimum that distributeShare checks the selected count against.
        return this.carrier == Carrier.SKT && this.name.contains("플랜") ? 2 : 1;
    }

    // Share of this line's fee in the sum of all fees, in percent with two decimals
    public double getSharePercent(int index) {
        // Returns 0 for a locked line before the plan is read.
        if (isLocked(index)) return 0;
        PlanInfo planInfo = plans[index];
        // An unsupported device type counts as zero, but the divisor still includes every present
        // line's fee.
        double fee = PlanInfo.isSupported(carrier, planInfo.getDeviceType()) ? planInfo.getAdjustedFee(isFixedAmount()) : 0;
        // Multiplying by 100 twice and then dividing by 100 keeps two decimals, so 33000 of 99000
        // gives 33.33.
        return Math.round(fee / sumLevels() * 100.0 * 100.0) / 100.0;
    }

    @Override
    protected boolean isApplicable(PlanInfo plan) {
        return plan.isAvailable(carrier, name);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Adds no fields, so the parcel layout is the base class's.
        super.writeToParcel(out, flags);
    }

    public CarrierSharePlan(CarrierSharePlan other) {
        super(other);
    }

    public CarrierSharePlan(Parcel in) {
        super(in);
    }
}
