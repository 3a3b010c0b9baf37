package summary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The quote screen's price texts as shown (amounts already formatted), in screen order: the two
 * instalment sections (principal, months, fee, rate), the kept plan's months, monthly instalment,
 * total and second total, the changed plan's total and second total, its change date and method,
 * the support and conversion-support differences, the penalty notice and the support's base date.
 * The purchase confirmation page prints them under these names.
 */
public class PriceSummary implements Parcelable {
    final String[] texts;

    public PriceSummary(String... texts) {
        this.texts = texts;
    }

    private String text(int index) {
        return index < texts.length && texts[index] != null ? texts[index] : "";
    }

    public String getHalbuPriceSection1() { return text(0); }
    public String getHalbuMonthsSection1() { return text(1); }
    public String getHalbuFeeSection1() { return text(2); }
    public String getHalbuRateSection1() { return text(3); }
    public String getHalbuPriceSection2() { return text(4); }
    public String getHalbuMonthsSection2() { return text(5); }
    public String getHalbuRateSection2() { return text(6); }
    public String getHalbuFeeSection2() { return text(7); }
    public String getKeepPriceInfo() { return text(8); }
    public String getMonthlyHalbuPrice() { return text(9); }
    public String getKeepPriceResult() { return text(10); }
    public String getKeepPriceResultSub() { return text(11); }
    public String getChangePriceResult() { return text(12); }
    public String getChangePriceResultSub() { return text(13); }
    public String getChangeDate() { return text(14); }
    public String getChangeMethod() { return text(15); }
    public String getPublicSupportDifference() { return text(16); }
    public String getConversionSupportDifference() { return text(17); }
    public String getPenaltyNotice() { return text(18); }
    public String getPublicSupportInfo() { return text(19); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(texts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PriceSummary> CREATOR = new Creator<PriceSummary>() {
        @Override
        public PriceSummary createFromParcel(Parcel in) {
            return new PriceSummary(in.createStringArray());
        }

        @Override
        public PriceSummary[] newArray(int size) {
            return new PriceSummary[size];
        }
    };
}
