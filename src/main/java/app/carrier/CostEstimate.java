/*
 * Holds a carrier and plan amounts and turns them into an estimated total payment for a contract
 * period. estimateCost adds the base, addon and family amounts into one plan cost and weights
 * blocks of months by fixed rates chosen per carrier. Only the SK branch also adds monthlyFee for
 * the months left over out of 36. bonusAmount and details are carried and parcelled but take no
 * part in the estimate.
 */
package app.carrier;

import android.os.Parcel;
import android.os.Parcelable;

import penalty.cable.PlanDetail;

/**
 * 가입 기간별 총 비용 추정치
 */
public class CostEstimate implements Parcelable {
	private final Carrier carrier;
	private final int baseAmount;
	private final int monthlyFee;
	private final int addonAmount;
	private final int familyAmount;
	/**
	 * Not final. Only the seven-argument constructor sets it, and the five-argument one leaves it
	 * at 0.
	 */
	private int bonusAmount;
	/**
	 * Null unless it is passed to the longer constructor or set through setDetails.
	 */
	private PlanDetail details;

	public CostEstimate(Carrier carrier, int baseAmount, int addonAmount, int familyAmount, int monthlyFee) {
		this.carrier = carrier;
		this.baseAmount = baseAmount;
		this.addonAmount = addonAmount;
		this.familyAmount = familyAmount;
		this.monthlyFee = monthlyFee;
	}

	public int getBaseAmount() {
		return baseAmount;
	}

	// Calculate total payment for specific contract period
	public int estimateCost(int contractPeriod) {
		// The cast truncates fractions, and any period other than 12 takes the longer formula. For
		// SK, which covers SKT and SKB through isSkTelecom, with a planCost of 10000: 12 months
		// gives 80000 + 36000 = 116000 plus monthlyFee × 24. Other periods add 14000 + 2000, for
		// 132000 plus monthlyFee × (36 − period).
		int planCost = baseAmount + addonAmount + familyAmount;
		if (Carrier.isSkTelecom(carrier)) {
			if (contractPeriod == 12) {
				return (int) ((double) (planCost*8)
						+ (double) (planCost*4) * 0.9)
						+ monthlyFee * (36 - contractPeriod);
			} else {
				return (int) ((double) (planCost*8)
						+ (double) (planCost*4) * 0.9
						+ (double) (planCost*4) * 0.35
						+ (double) (planCost*2) * 0.1)
						+ monthlyFee * (36 - contractPeriod);
			}
		} else if (carrier == Carrier.KT) {
			// KT ignores monthlyFee. With a planCost of 10000, 12 months gives 60000 + 42000 =
			// 102000, and other periods add 14000 + 10000, for 126000.
			if (contractPeriod == 12) {
				return (int) ((double) (planCost*6)
						+ (double) (planCost*6) * 0.7);
			} else {
				return (int) ((double) (planCost*6)
						+ (double) (planCost*6) * 0.7
						+ (double) (planCost*4) * 0.35
						+ (double) (planCost*4) * 0.25);
			}
		} else if (carrier == Carrier.LG) {
			// With a planCost of 10000, 12 months gives 76500 + 24000 = 100500, and other periods
			// add 18000, for 118500.
			if (contractPeriod == 12) {
				return (int) ((double) (planCost*9) * 0.85
						+ (double) (planCost*3) * 0.80);
			} else {
				return (int) ((double) (planCost*9) * 0.85
						+ (double) (planCost*3) * 0.80
						+ (double) (planCost*6) * 0.30);
			}
		} else if (carrier == Carrier.Hello) {
			// With a planCost of 10000, 12 months gives 60000 + 54000 = 114000, and other periods
			// add 12000, for 126000.
			if (contractPeriod == 12) {
				return (int) ((double) planCost*6
						+ (double) planCost*0.9*6.0);
			} else {
				return (int)((double)planCost*6
						+ 0.9*(double)planCost*6.0
						+ (double)planCost*0.2*6.0);
			}
		} else {
			// Telink, MMobile, UMobi, Skylife, ETC and a null carrier all estimate 0.
			return 0;
		}
	}

	public PlanDetail getDetails() {
		return details;
	}

	public int getFamilyAmount() {
		return familyAmount;
	}

	public int getBonusAmount() {
		return bonusAmount;
	}

	public int getAddonAmount() {
		return addonAmount;
	}

	public void setDetails(PlanDetail details) {
		this.details = details;
	}

	public CostEstimate(Carrier carrier, int baseAmount, int addonAmount, int familyAmount, int bonusAmount, int monthlyFee, PlanDetail details) {
		this.carrier = carrier;
		this.baseAmount = baseAmount;
		this.addonAmount = addonAmount;
		this.familyAmount = familyAmount;
		this.bonusAmount = bonusAmount;
		this.monthlyFee = monthlyFee;
		this.details = details;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Carrier is written as Serializable, which enums support. The field order must match
		// CostEstimate(Parcel).
		dest.writeSerializable(carrier);
		dest.writeInt(baseAmount);
		dest.writeInt(addonAmount);
		dest.writeInt(familyAmount);
		dest.writeInt(bonusAmount);
		dest.writeInt(monthlyFee);
		dest.writeParcelable(details, flags);
	}

	public CostEstimate(Parcel in) {
		this.carrier = (Carrier) in.readSerializable();
		this.baseAmount = in.readInt();
		this.addonAmount = in.readInt();
		this.familyAmount = in.readInt();
		this.bonusAmount = in.readInt();
		this.monthlyFee = in.readInt();
		// PlanDetail's class loader is passed so the nested Parcelable can be recreated.
		this.details = in.readParcelable(PlanDetail.class.getClassLoader());
	}

	public static final Creator<CostEstimate> CREATOR = new Creator() {
		@Override
		public CostEstimate createFromParcel(Parcel source) {
			return new CostEstimate(source);
		}

		@Override
		public CostEstimate[] newArray(int size) {
			return new CostEstimate[size];
		}
	};
}
