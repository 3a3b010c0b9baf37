/*
 * Computes and keeps eight cost figures for one plan, each for a 12-month period and for an
 * 18-month or shorter period. The constructor reads a PlanSummary first in GONGSI discount mode
 * and then in CHOICE mode, and hands the values to setCosts, which asks PhoneCompareItemFactory
 * for basic, premium, extra and addon costs. The fields keep the raw results. Getters clamp
 * negatives to zero, except the premium getters, and getTotalCost adds up the set that matches the
 * discount type and period. The raw fields travel through a Parcel in one fixed order, shared by
 * writeToParcel and the Parcel constructor.
 */
package app.carrier;

import penalty.compare.calc.PhoneCompareItemFactory;
import app.plan.DiscountType;
import app.plan.PlanSummary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 요금제와 관련된 결과 (주로 penalty) 계산 및 보관
 */
public class BenefitSummary implements Parcelable {
    /**
     * Raw factory results, which can be negative. Every getter except getPremiumCost12 and
     * getPremiumCost18 clamps them to 0.
     */
    int basicCost12;
    int basicCost18;
    int premiumCost12;
    int premiumCost18;
    int addonCost12;
    /**
     * Holds the 6-month addon result when the plan is excluded, and the 18-month result otherwise
     * (see setCosts).
     */
    int addonCostShort;
    int extraCost12;
    int extraCost18;

    /**
     * All inputs are read from a new PlanSummary built from the argument, so the two
     * setDiscountMode calls below are made on that new object.
     */
    public BenefitSummary(PlanSummary summary) {
        PlanSummary planSummary = new PlanSummary(summary);
        planSummary.setDiscountMode(DiscountType.GONGSI);

        // These four values are read before the switch to CHOICE, so they are the GONGSI-mode
        // readings. The installment and rental fees go on to drive the premium costs.
        int deductAmount = planSummary.getDeductAmount();
        int discountBase = planSummary.getDiscountBase();
        int gongsiInstallmentFee = planSummary.getInstallmentFee();
        int gongsiRentalFee = planSummary.getRentalFee();

        // 같은 사본을 선택약정 모드로 바꾼 뒤 나머지 값을 읽는다
        planSummary.setDiscountMode(DiscountType.CHOICE);
        int addonDurationChoice = planSummary.getRentalMonths();
        int choiceInstDiscount = planSummary.getInstallmentDiscount(true);
        int addonDurationGongsi = planSummary.getContractMonths();

        // The monthly fee discount plus the discount found under the given name, both read in
        // CHOICE mode. This sum becomes the extraDiscount input.
        int extraGongsi = planSummary.getMonthlyFeeDiscount(true)
                + planSummary.getDiscountByName(true, "프리미어");

        // Arguments map by position. The installment and rental fees become vaccineIns and
        // vaccineRen, choiceInstDiscount becomes addon, getContractMonths goes to addonGsDuration,
        // getRentalMonths goes to addonChDuration, and isExcluded becomes reward0.
        setCosts(deductAmount, discountBase,
                gongsiInstallmentFee, gongsiRentalFee,
                extraGongsi, choiceInstDiscount, addonDurationGongsi, addonDurationChoice,
                planSummary.getCarrier(), planSummary.getSubCarrier(), planSummary.isExcluded());
    }

    /**
     * Makes one factory call per field, with period 12 or 18 as the first argument. Basic costs
     * use the deduct amount and discount base. Premium costs use the two fees. Extra costs use
     * addonGsDuration, and addon costs use addonChDuration.
     */
    private void setCosts(int deductAmount, int discountBase, int vaccineIns,
                          int vaccineRen, int extraDiscount, int addon,
                          int addonGsDuration, int addonChDuration, Carrier carrier, Carrier subCarrier, boolean reward0) {

        basicCost12 = PhoneCompareItemFactory.createBasic(12, deductAmount, discountBase, carrier, subCarrier).getBasicCost();
        basicCost18 = PhoneCompareItemFactory.createBasic(18, deductAmount, discountBase, carrier, subCarrier).getBasicCost();
        premiumCost12 = PhoneCompareItemFactory.createPremium(12, vaccineIns, vaccineRen, carrier, subCarrier).getPremiumCost();
        premiumCost18 = PhoneCompareItemFactory.createPremium(18, vaccineIns, vaccineRen, carrier, subCarrier).getPremiumCost();

        extraCost12 = PhoneCompareItemFactory.createExtra(12, extraDiscount, carrier, subCarrier, addonGsDuration).getExtraCost();
        extraCost18 = PhoneCompareItemFactory.createExtra(18, extraDiscount, carrier, subCarrier, addonGsDuration).getExtraCost();
        addonCost12 = PhoneCompareItemFactory.createAddon(12, addon, carrier, subCarrier, addonChDuration).getAddonCost();
        // An excluded plan takes its short addon cost over 6 months, and any other plan takes it
        // over 18. getTotalCost reads this field for every non-12 CHOICE period.
        if (reward0) {
            addonCostShort = PhoneCompareItemFactory.createAddon(6, addon, carrier, subCarrier, addonChDuration).getAddonCost();
        } else {
            addonCostShort = PhoneCompareItemFactory.createAddon(18, addon, carrier, subCarrier, addonChDuration).getAddonCost();
        }
    }

    public int getAddonCost12() {
        // Clamps negatives to zero: a raw value of -1200 reads as 0, and 3000 reads as 3000.
        return addonCost12 < 0 ? 0 : addonCost12;
    }

    public int getAddonCostShort() {
        return addonCostShort < 0 ? 0 : addonCostShort;
    }

    public int getPremiumCost12() {
        return premiumCost12;
    }

    public int getPremiumCost18() {
        return premiumCost18;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBasicCost12() {
        return basicCost12 < 0 ? 0 : basicCost12;
    }

    public int getBasicCost18() {
        return basicCost18 < 0 ? 0 : basicCost18;
    }

    /**
     * Sums the clamped getters, but premium values are added raw. Example: basic12 = -500 becomes
     * 0, extra12 is 3000 and premium12 is -200, so the GONGSI 12-month total is 2800.
     */
    public int getTotalCost(boolean isGongsi, int contractPeriod) {
        if (isGongsi) {
            // Only exactly 12 picks the 12-month figures. Any other period, such as 24, takes the
            // 18-month ones.
            if (contractPeriod == 12) {
                return getBasicCost12() + getExtraCost12()
                        + getPremiumCost12();
            } else {
                return getBasicCost18() + getExtraCost18()
                        + getPremiumCost18();
            }
        } else {
            // A non-GONGSI 12-month total is the addon cost plus the extra cost only, with no
            // basic or premium part.
            if (contractPeriod == 12) {
                return getAddonCost12() + getExtraCost12();
            } else {
                return getAddonCostShort() + getExtraCost18();
            }
        }
    }

    public int getExtraCost12() {
        return extraCost12 < 0 ? 0 : extraCost12;
    }

    public int getExtraCost18() {
        return extraCost18 < 0 ? 0 : extraCost18;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order. It must stay identical to the
        // read order in BenefitSummary(Parcel).
        dest.writeInt(this.basicCost12);
        dest.writeInt(this.basicCost18);
        dest.writeInt(this.addonCost12);
        dest.writeInt(this.addonCostShort);
        dest.writeInt(this.extraCost12);
        dest.writeInt(this.extraCost18);
        dest.writeInt(this.premiumCost12);
        dest.writeInt(this.premiumCost18);
    }

    /**
     * Reads the eight ints in the order writeToParcel wrote them. No PlanSummary or factory call
     * is involved on this path.
     */
    public BenefitSummary(Parcel in) {
        this.basicCost12 = in.readInt();
        this.basicCost18 = in.readInt();
        this.addonCost12 = in.readInt();
        this.addonCostShort = in.readInt();
        this.extraCost12 = in.readInt();
        this.extraCost18 = in.readInt();
        this.premiumCost12 = in.readInt();
        this.premiumCost18 = in.readInt();
    }

    /**
     * Parcelable requires this so Android can rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<BenefitSummary> CREATOR = new Creator<BenefitSummary>() {
        @Override
        public BenefitSummary createFromParcel(Parcel source) {
            return new BenefitSummary(source);
        }

        @Override
        public BenefitSummary[] newArray(int size) {
            return new BenefitSummary[size];
        }
    };
}
