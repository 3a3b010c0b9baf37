package app.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import app.promotion.InsuranceCategory;
import protection.ProtectionItem;

/**
 * The phone insurance on a quote: code, name (the row's keyword), the note printed with it, its
 * discount before VAT, and its monthly price (the row's count).
 */
public class InsuranceInfo extends ProtectionItem implements Parcelable {
    private String text = "";
    private int discount;

    public InsuranceInfo() {
    }

    public InsuranceInfo(String code, String name, int discount) {
        setCode(code);
        setKeyword(name);
        this.discount = discount;
    }

    protected InsuranceInfo(Parcel in) {
        super(in);
        discount = in.readInt();
        text = in.readString();
    }

    // The category's extra cover as the insurance pickers show it (its content); not part of the parcel.
    private String content = "";
    private String description = "";
    private InsuranceCategory category;
    // A care plan's terms as the server gives them: the models it covers, the
    // release-price bounds it applies above and below (each in force or not) and the phones it covers.
    private String standard = "";
    private int releasePriceMore;
    private boolean moreState;
    private int releasePriceLess;
    private boolean lessState;
    private String[] phoneIdxes = new String[0];

    public String getName() { return getKeyword(); }
    public void setName(String name) { setKeyword(name); }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getPrice() { return getCount(); }
    public void setPrice(int price) { setCount(price); }
    public InsuranceCategory getCategory() { return category; }
    public void setCategory(InsuranceCategory category) { this.category = category; }
    /** A care plan's category as the server names it (SIC_name, e.g. 케어플러스): a kind of cover, not the phone family. */
    public void setCategory(String categoryName) { this.categoryName = categoryName == null ? "" : categoryName; }
    private String categoryName = "";
    public void setText(String text) { this.text = text; }
    /** The server's index of the insurance is its code. */
    public void setIdx(String idx) { setCode(idx); }
    public void setStandard(String standard) { this.standard = standard; }
    public void setReleasePriceMore(int releasePriceMore) { this.releasePriceMore = releasePriceMore; }
    public void setMoreState(boolean moreState) { this.moreState = moreState; }
    public void setReleasePriceLess(int releasePriceLess) { this.releasePriceLess = releasePriceLess; }
    public void setLessState(boolean lessState) { this.lessState = lessState; }
    public void setPhoneIdxes(String[] phoneIdxes) { this.phoneIdxes = phoneIdxes; }

    /** Whether a phone of this release price is covered: at least the lower bound and at most the upper, each when in force. */
    public boolean acceptsPrice(int price) {
        return !(moreState && price < releasePriceMore) && !(lessState && price > releasePriceLess);
    }

    /** The covered models' text, empty when the server gives none. */
    public String parseStandard(String standard) {
        return standard == null ? "" : standard.trim();
    }

    /** Whether a release-price bound is in force: the server marks it 1 or Y. */
    public boolean parseState(String state) {
        return state != null && (state.trim().equals("1") || state.trim().equalsIgnoreCase("Y"));
    }

    /** The discount, with 10% VAT added and rounded to tens when withVat is set. */
    public int getDiscount(boolean withVat) {
        return withVat ? (int) (Math.round((discount + discount / 10) / 10.0) * 10) : discount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(discount);
        dest.writeString(text);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<InsuranceInfo> CREATOR = new Creator<InsuranceInfo>() {
        @Override
        public InsuranceInfo createFromParcel(Parcel in) { return new InsuranceInfo(in); }

        @Override
        public InsuranceInfo[] newArray(int size) { return new InsuranceInfo[size]; }
    };
}
