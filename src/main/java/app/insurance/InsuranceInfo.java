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

    // The care-plus plan's terms as the server gives them (CardLoadCallback): its index (the code),
    // the standard it is sold under, the factory-price bounds with their kind (이상/초과, 이하/미만)
    // and the phones it covers. Not part of the parcel.
    private String standard = "";
    private int releasePriceMore;
    private String moreState = "";
    private int releasePriceLess;
    private String lessState = "";
    private String[] phoneIdxes = new String[0];

    public void setIdx(String idx) { setCode(idx == null ? "" : idx); }
    /** A missing text is kept as empty, surrounding blanks dropped. */
    public String parseStandard(String text) { return text == null ? "" : text.trim(); }
    public String parseState(String text) { return text == null ? "" : text.trim(); }
    public void setStandard(String standard) { this.standard = standard; }
    public void setReleasePriceMore(int price) { releasePriceMore = price; }
    public void setMoreState(String state) { moreState = state; }
    public void setReleasePriceLess(int price) { releasePriceLess = price; }
    public void setLessState(String state) { lessState = state; }
    public void setPhoneIdxes(String[] idxes) { phoneIdxes = idxes == null ? new String[0] : idxes; }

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
    public void setText(String text) { this.text = text; }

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
