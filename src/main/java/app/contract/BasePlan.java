package app.contract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.carrier.Carrier;
import app.plan.PlanInfo;

/**
 * A bundle (결합) of mobile lines under one carrier's rules. plans holds the lines in slot order,
 * shares the monthly discount each line gets. refresh() recomputes them: distributeShare() runs
 * recalculate(), which clears the shares; subclasses override one of the two to fill them in.
 * Outside ALL mode the whole amount goes to the line at choiceIndex.
 */
public abstract class BasePlan implements Parcelable {
    protected Carrier carrier;
    protected Carrier otherCarrier;
    protected String name;
    protected PlanInfo[] plans;
    protected int[] shares;
    protected ShareMode shareMode = ShareMode.ALL;
    protected int choiceIndex = 0;
    protected int lineIndex = 0;
    /** The phone quoted with the bundle, and whether the quote is a phone's, set by the editor. */
    protected String modelName = "";
    protected boolean mobile;

    public BasePlan(Carrier carrier, Carrier otherCarrier, String name, PlanInfo[] plans) {
        this.carrier = carrier;
        this.otherCarrier = otherCarrier;
        this.name = name == null ? "" : name;
        // Every bundle has getMaxCount() slots; a shorter list leaves the rest empty.
        this.plans = plans != null ? Arrays.copyOf(plans, Math.max(plans.length, getMaxCount())) : new PlanInfo[getMaxCount()];
        this.shares = new int[this.plans.length];
    }

    protected BasePlan(BasePlan other) {
        carrier = other.carrier;
        otherCarrier = other.otherCarrier;
        name = other.name;
        plans = Arrays.copyOf(other.plans, other.plans.length);
        shares = Arrays.copyOf(other.shares, other.shares.length);
        shareMode = other.shareMode;
        choiceIndex = other.choiceIndex;
        lineIndex = other.lineIndex;
        modelName = other.modelName;
        mobile = other.mobile;
    }

    protected BasePlan(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        otherCarrier = (Carrier) in.readSerializable();
        name = in.readString();
        plans = in.createTypedArray(PlanInfo.CREATOR);
        shares = in.createIntArray();
        shareMode = (ShareMode) in.readSerializable();
        choiceIndex = in.readInt();
        lineIndex = in.readInt();
        modelName = in.readString();
        mobile = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(carrier);
        dest.writeSerializable(otherCarrier);
        dest.writeString(name);
        dest.writeTypedArray(plans, flags);
        dest.writeIntArray(shares);
        dest.writeSerializable(shareMode);
        dest.writeInt(choiceIndex);
        dest.writeInt(lineIndex);
        dest.writeString(modelName);
        dest.writeInt(mobile ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract BasePlan copy();

    /** Whether a line's plan takes part in this bundle. */
    protected boolean isApplicable(PlanInfo plan) {
        return plan != null;
    }

    public void refresh() {
        distributeShare();
    }

    public void prepareItems() { refresh(); }

    protected void distributeShare() {
        recalculate();
    }

    protected void recalculate() {
        reset();
    }

    public void reset() {
        resetShares();
    }

    protected void resetShares() {
        Arrays.fill(shares, 0);
    }

    /** Sets the plan of a slot; null removes the line and moves the later lines up. */
    public void onItemChanged(int index, PlanInfo planInfo) {
        if (planInfo != null) {
            plans[index] = planInfo;
            return;
        }
        for (int i = index; i < plans.length - 1; i++) {
            plans[i] = plans[i + 1];
        }
        plans[plans.length - 1] = null;
        if (choiceIndex >= getLineCount()) {
            choiceIndex = 0;
        }
    }

    /** onItemChanged under the name the youth sheet calls it by. */
    public void onLineRemoved(int index, PlanInfo planInfo) { onItemChanged(index, planInfo); }
    public void setPlan(int index, PlanInfo planInfo) { onItemChanged(index, planInfo); }
    public void setItem(int index, PlanInfo planInfo) { onItemChanged(index, planInfo); }

    // The plans and sheets call several members by more than one name; each other name (getTelecom,
    // getGulhabName, getSelfIndex, getCount, setAmount, ...) answers as the member beside it.
    public Carrier getCarrier() { return carrier; }
    public Carrier getTelecom() { return carrier; }
    public Carrier getPlanCarrier() { return carrier; }
    public Carrier getSubTelecom() { return otherCarrier; }
    public String getName() { return name; }
    /** The bundle's name, as the option sheet reads it. */
    public String getTitle() { return name; }
    public String getGulhabName() { return name; }
    public String getKey() { return name; }
    public PlanInfo[] getPlans() { return plans; }
    public PlanInfo[] getEntries() { return plans; }
    public void setPlans(PlanInfo[] plans) { this.plans = plans; }
    /** The first count slots' plans. */
    public PlanInfo[] getPlans(int count) { return Arrays.copyOf(plans, count); }

    /** Moves the lines up over empty slots, keeping their order. */
    public void compactPlans() {
        int next = 0;
        for (int i = 0; i < plans.length; i++) {
            if (plans[i] != null) {
                PlanInfo plan = plans[i];
                plans[i] = null;
                plans[next++] = plan;
            }
        }
    }
    /** Slots for lines, filled or not. */
    public int getSlotCount() { return plans.length; }
    public boolean isEmptySlot(int index) { return plans[index] == null; }
    public boolean isEmptyAt(int index) { return isEmptySlot(index); }
    public boolean isExcluded(int index) { return isLocked(index); }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public void setMobile(boolean mobile) { this.mobile = mobile; }
    /** A phone's quote lets the user pick which line is the phone's own (본인). */
    public boolean isSelfSelectable() { return mobile; }
    public PlanInfo getPlan(int index) { return plans[index]; }
    public PlanInfo getItem(int index) { return getPlan(index); }
    public ShareMode getShareMode() { return shareMode; }
    public void setShareMode(ShareMode shareMode) { this.shareMode = shareMode; }
    public int getChoiceIndex() { return choiceIndex; }
    public void setChoiceIndex(int index) { choiceIndex = index; }
    public int getDiscountTarget() { return choiceIndex; }
    public void setDiscountTarget(int index) { choiceIndex = index; }
    public void setShareIndex(int index) { choiceIndex = index; }
    /** The slot of the line being quoted. */
    public int getLineIndex() { return lineIndex; }
    public void setLineIndex(int index) { lineIndex = index; }
    public int getAnchorIndex() { return lineIndex; }
    public int getSelfIndex() { return lineIndex; }
    public void setSelfIndex(int index) { lineIndex = index; }
    public int getSelectedPosition() { return lineIndex; }
    public void setSelectedPosition(int index) { lineIndex = index; }
    public void resetLine(int index) { setLineIndex(index); }

    public boolean isPremium() {
        return shareMode == ShareMode.PREMIUM_ALL || shareMode == ShareMode.PREMIUM_CONTRIBUTE;
    }

    /** Whether lines share by what each contributes rather than equally. */
    public boolean isContribution() {
        return shareMode == ShareMode.CONTRIBUTE || shareMode == ShareMode.PREMIUM_CONTRIBUTE;
    }

    /** The TV sheet shows the contribution column exactly when lines share by contribution. */
    public boolean isShareColumnVisible() { return isContribution(); }

    /** Whether the customer already has the bundle's TV (home) product: a plan without home items has none. */
    public boolean hasTvProduct() { return false; }
    /** Whether the plan's internet line type is set: a plan without home items has none to set. */
    public boolean isInitialized() { return true; }

    /**
     * The share label a quote's bundle text carries after "(" or "-" (PlanSummary.getPromoText):
     * 지정할인, 프리미엄, 나눔할인, 기여도할인, or 동일할인 (KT) / 균등할인 for an equal share.
     */
    public String getCode() {
        if (shareMode == ShareMode.CHOICE) return "지정할인";
        if (isPremium()) return "프리미엄";
        if (shareMode == ShareMode.SHARE) return "나눔할인";
        if (isContribution()) return "기여도할인";
        return carrier == Carrier.KT ? "동일할인" : "균등할인";
    }

    /** Renames the bundle, as the quote does when it moves on or off the premium (총액) discount. */
    public void setBaseLabel(String label) { name = label == null ? "" : label; }

    public int getMaxCount() { return 5; }
    public int getLimit() { return getMaxCount(); }
    /** Lines needed before the bundle's line discounts apply. */
    public int getMinCount() { return 2; }
    public int minLineCount() { return 1; }
    /** Lines that must take part before the shares are paid. */
    public int getMinSelected() { return 2; }
    public boolean isFixedAmount() { return false; }
    public boolean isKtPricing() { return false; }
    /** The flag the lines' getAdjustedFee takes in this bundle, under either name. */
    public boolean getFeeOption() { return isKtPricing() || isFixedAmount(); }

    /** Lines present, counted from the first slot. */
    public int getLineCount() {
        int count = 0;
        for (PlanInfo plan : plans) {
            if (plan != null) count++;
        }
        return count;
    }

    public int getCount() { return getLineCount(); }
    public int getOptionCount() { return getLineCount(); }
    public int getItemCount() { return getLineCount(); }
    public int lineCount() { return getLineCount(); }

    /** A line is locked when its slot is empty or its plan does not take part. */
    public boolean isLocked(int index) {
        return plans[index] == null || !isApplicable(plans[index]);
    }

    public boolean isLineExcluded(int index) { return isLocked(index); }

    public boolean isUnavailable(int index) { return isLocked(index); }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < plans.length; i++) {
            if (!isLocked(i)) count++;
        }
        return count;
    }

    public boolean isEligible() {
        return getSelectedCount() >= getMinSelected();
    }

    public boolean isConditionSatisfied() { return isEligible(); }
    public boolean hasEnoughMembers() { return isEligible(); }

    public boolean hasEffectiveItems() {
        return getLineCount() > 0;
    }

    /** True when at least minCount lines have a base fee from low (inclusive) to high (exclusive). */
    public boolean hasPriceInRange(int minCount, int low, int high) {
        int count = 0;
        for (PlanInfo plan : plans) {
            if (plan != null && plan.getLevel() >= low && plan.getLevel() < high) count++;
        }
        return count >= minCount;
    }

    /** As hasPriceInRange, with lines whose base fee equals exact counted as well. */
    public boolean hasPriceInRangeOrEqual(int minCount, int low, int high, int exact) {
        int count = 0;
        for (PlanInfo plan : plans) {
            if (plan != null && (plan.getLevel() == exact || plan.getLevel() >= low && plan.getLevel() < high)) count++;
        }
        return count >= minCount;
    }

    public boolean inTierRange(int minCount, int low, int high, int exact) { return hasPriceInRangeOrEqual(minCount, low, high, exact); }

    public int getShare(int index) { return shares[index]; }

    public void setShare(int index, int amount) {
        if (index >= 0 && index < shares.length) shares[index] = amount;
    }

    public void setAmount(int index, int amount) { setShare(index, amount); }
    public void setLineDiscount(int index, int amount) { setShare(index, amount); }

    public void setAllShares(int[] amounts) {
        shares = Arrays.copyOf(amounts, plans.length);
    }

    public int[] getAmounts() { return Arrays.copyOf(shares, shares.length); }
    public int getAmountAt(int index) { return shares[index]; }

    /** Sum of the line discounts. */
    public int getAmount() {
        int total = 0;
        for (int share : shares) total += share;
        return total;
    }
    public int getTotalPrice() { return getAmount(); }

    /** Discounts outside the lines, such as those of the home items. */
    public int getExtraAmount() { return 0; }

    public int totalWithBonus() { return getAmount() + getExtraAmount(); }
    public int getTotalDiscount() { return totalWithBonus(); }
    public int getSurcharge() { return getExtraAmount(); }
    public int getMonthlyPrice() { return getExtraAmount(); }

    public int getTotalFee() { return getAmount() + getExtraAmount(); }
    public int getInstallPrice() { return getTotalFee(); }

    public int getTotalContribution() { return 0; }

    /** Per-line amounts as billed; subclasses add what a line contributes. */
    public int[] getAdjustedCounts() { return getAmounts(); }
    public int[] getPrices() { return getAdjustedCounts(); }
    public int[] getDiscounts() { return getAdjustedCounts(); }

    public int getLineFee(int index) { return shares[index]; }

    /** Whether a giga internet item is shared by the lines. */
    public boolean isGigaShared() { return false; }

    public void resetContributions() {}
}
