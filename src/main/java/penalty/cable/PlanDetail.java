/*
 * Holds four fixed monthly prices and carries them across a Parcel. writeToParcel writes the four
 * ints in field order, and the protected constructor reads them back in the same order through the
 * public one, so the two must change together. CREATOR is the Parcelable factory that calls that
 * constructor.
 */
package penalty.cable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Monthly price of a cable IoT hub by contract year, beside the price under the contract. The
 * yearly differences are what an early cancellation pays back (PenaltyCableMonth.calculateIotCharge).
 */
public class PlanDetail implements Parcelable {
    private final int firstYearPrice;
    private final int secondYearPrice;
    private final int thirdYearPrice;
    private final int contractPrice;

    public PlanDetail(int firstYearPrice, int secondYearPrice, int thirdYearPrice, int contractPrice) {
        this.firstYearPrice = firstYearPrice;
        this.secondYearPrice = secondYearPrice;
        this.thirdYearPrice = thirdYearPrice;
        this.contractPrice = contractPrice;
    }

    protected PlanDetail(Parcel in) {
        // Java evaluates arguments left to right, so the reads land on the first, second and third
        // year price and then the contract price, the order in which they were written.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public int getFirstYearPrice() { return firstYearPrice; }
    public int getSecondYearPrice() { return secondYearPrice; }
    public int getThirdYearPrice() { return thirdYearPrice; }
    public int getContractPrice() { return contractPrice; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(firstYearPrice);
        dest.writeInt(secondYearPrice);
        dest.writeInt(thirdYearPrice);
        dest.writeInt(contractPrice);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {
        @Override
        public PlanDetail createFromParcel(Parcel in) { return new PlanDetail(in); }

        @Override
        public PlanDetail[] newArray(int size) { return new PlanDetail[size]; }
    };
}
