/*
 * Computes shares for a fixed wired-and-wireless combination whose carriers and name are set by
 * its constructor. distributeShare takes the item share from the item price less baseDiscount.
 * Each titled line then gets either a flat 1000 for PHONE3G devices or a tenth of its net score
 * from calculateNetScore. contractType and baseDiscount are the only extra state: setters change
 * them, and copies and parcels carry them over.
 */
package app.contract;

import app.plan.DiscountType;
import app.plan.PlanInfo;
import app.plan.DeviceType;
import app.ui.StringUtil;
import app.carrier.Carrier;
import app.plan.CartItem;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractDiscountPlan extends BasePlan2 {
    public static final Parcelable.Creator<ContractDiscountPlan> CREATOR = new Parcelable.Creator() {
        @Override
        public ContractDiscountPlan createFromParcel(Parcel in) {
            return new ContractDiscountPlan(in);
        }

        @Override
        public ContractDiscountPlan[] newArray(int size) {
            return new ContractDiscountPlan[size];
        }
    };
    int baseDiscount = 0;
    /**
     * Stays GONGSI unless the constructor or setContractType picks another type; CHOICE changes
     * how the discount is computed.
     */
    DiscountType contractType = DiscountType.GONGSI;

    public ContractDiscountPlan(DiscountType contractType, PlanInfo[] planInfos, CartItem item, CartItem defaultItem) {
        super(Carrier.Hello, Carrier.KT, Carrier.Hello, "유무선결합", planInfos, new CartItem[]{item}, new CartItem[]{defaultItem});
        this.contractType = contractType;
    }

    /**
     * The net score is the base value minus the 24-month fee minus the computed discount, and a
     * null line scores 0. A base of 200000, fee of 120000 and discount of 30000 give 50000.
     */
    private int calculateNetScore(PlanInfo planInfo) {
        if (planInfo == null) return 0;

        // Passes 24 as the month count, the CHOICE flag, and a flag that is set only when carrier
        // is Hello and otherCarrier is LG.
        int discountFee = planInfo.computeDiscount(false, this.contractType == DiscountType.CHOICE, 24, this.carrier == Carrier.Hello && this.otherCarrier == Carrier.LG);

        return planInfo.getBaseValue() - planInfo.getFee24Months() - discountFee;
    }

    @Override
    public boolean isEligible() {
        return super.isEligible() && (hasDefault() || getBonusCount() > 0);
    }

    @Override
    protected void distributeShare() {
        super.distributeShare();

        int selectedCount = getSelectedCount();

        float rate = 0.5F;
        CartItem item = items[0];
        if (selectedCount >= getMinSelected() && item != null) {
            // The rate is 50%, or 30% when the first line is a PHONE3G device. A price of 40000
            // with baseDiscount 10000 at 50% gives 15000.
            if (plans[0].getDeviceType() == DeviceType.PHONE3G) rate = 0.3F;
            int amount = (int) ((item.getAdjustedPrice()- baseDiscount) * rate);
            setShares(new int[]{amount});
        }

        // Line shares are set even when the selected-count check above fails.
        for (int i = 0; i < plans.length; i++) {
            // With no default and no item code, every line gets 0.
            if (!hasDefault() && (item == null || StringUtil.isBlank(item.getCode()))) {
                setShare(i, 0);
            } else if (plans[i] != null && !StringUtil.isBlank(plans[i].getTitle())) {
                if (plans[i].getDeviceType() == DeviceType.PHONE3G) {
                    setShare(i, 1000);
                } else {
                    // Takes a tenth of the net score, truncated, so 50000 becomes 5000.
                    setShare(i, (int)((float) calculateNetScore(plans[i]) * 0.1f));
                }
            } else {
                setShare(i, 0);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public BasePlan copy() {
        return new ContractDiscountPlan(this);
    }

    @Override
    public int getMaxCount() {
        return 5;
    }

    @Override
    protected boolean isApplicable(PlanInfo plan) {
        return plan.isAvailable(carrier, name);
    }

    @Override
    public int getMinSelected() {
        return 1;
    }

    public void setContractType(DiscountType type) {
        contractType = type;
    }

    public void setBaseDiscount(int amount) {
        baseDiscount = amount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // These are written after the base data in the order the Parcel constructor reads them, so
        // both must change together.
        out.writeInt(baseDiscount);
        out.writeSerializable(contractType);
    }

    public ContractDiscountPlan(ContractDiscountPlan other) {
        super(other);
        baseDiscount = other.baseDiscount;
        contractType = other.contractType;
    }

    public ContractDiscountPlan(Parcel parcel) {
        super(parcel);
        baseDiscount = parcel.readInt();
        contractType = (DiscountType) parcel.readSerializable();
    }
}
