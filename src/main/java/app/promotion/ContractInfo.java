package app.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import app.insurance.InsuranceInfo;
import plan.DetailEvent;
import protection.ProtectionItem;

/**
 * The contract product (약정 상품) on a quote: its code, name (the row's keyword) and title, the
 * event it is sold under, and its monthly discount before VAT (the row's count).
 */
public class ContractInfo extends ProtectionItem implements Parcelable {
    private String text = "";
    private boolean flag;
    private DetailEvent event;
    private InsuranceCategory osType = InsuranceCategory.ANDROID;

    public ContractInfo() {
    }

    protected ContractInfo(Parcel in) {
        super(in);
        text = in.readString();
        flag = in.readInt() != 0;
        event = in.readParcelable(DetailEvent.class.getClassLoader());
        osType = (InsuranceCategory) in.readSerializable();
    }

    public void setContractCode(String code) { setCode(code); }
    public String getName() { return getKeyword(); }
    public void setName(String name) { setKeyword(name); }
    public String getTitle() { return getTitleText(); }
    public void setText(String text) { this.text = text; }
    /** The plan's content text (INS_content), as the quote's service row shows it. */
    public String getContent() { return text; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public void setDiscount(int discount) { setCount(discount); }
    public DetailEvent getEvent() { return event; }
    public InsuranceCategory getOsType() { return osType; }
    public void setOsType(InsuranceCategory osType) { this.osType = osType; }
    public void setEvent(DetailEvent event) { this.event = event; }

    // The factory-price range an insurance plan takes (the server's INS_more/INS_less with
    // 이상/초과 and 이하/미만; a missing bound doesn't limit) and the category picked with it.
    // Neither is part of the parcel.
    private Integer minPrice, maxPrice;
    private String minType = "", maxType = "";
    private InsuranceInfo info;

    public void setPriceRange(Integer minPrice, String minType, Integer maxPrice, String maxType) {
        this.minPrice = minPrice;
        this.minType = minType == null ? "" : minType;
        this.maxPrice = maxPrice;
        this.maxType = maxType == null ? "" : maxType;
    }

    public boolean acceptsPrice(int price) {
        if (minPrice != null && (minType.contains("초과") ? price <= minPrice : price < minPrice)) return false;
        return maxPrice == null || (maxType.contains("미만") ? price < maxPrice : price <= maxPrice);
    }

    public InsuranceInfo getInfo() { return info; }
    public void setInfo(InsuranceInfo info) { this.info = info; }

    // The category an insurance plan belongs to, and its monthly fee with the picked category's
    // extra cover.
    private String categoryName = "";

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName == null ? "" : categoryName; }
    public int getFee() { return getCount() + (info == null ? 0 : info.getPrice()); }

    public ContractInfo(ContractInfo other) {
        super(other);
        text = other.text;
        flag = other.flag;
        event = other.event;
        osType = other.osType;
        minPrice = other.minPrice;
        minType = other.minType;
        maxPrice = other.maxPrice;
        maxType = other.maxType;
        info = other.info;
        categoryName = other.categoryName;
    }

    /** A contract counts once it has a code. */
    public boolean isActive() {
        return getCode() != null && !getCode().isEmpty();
    }

    /** The discount, with 10% VAT added and rounded to tens when withVat is set. */
    public int getDiscount(boolean withVat) {
        int discount = getCount();
        return withVat ? (int) (Math.round((discount + discount / 10) / 10.0) * 10) : discount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeInt(flag ? 1 : 0);
        dest.writeParcelable(event, flags);
        dest.writeSerializable(osType);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ContractInfo> CREATOR = new Creator<ContractInfo>() {
        @Override
        public ContractInfo createFromParcel(Parcel in) { return new ContractInfo(in); }

        @Override
        public ContractInfo[] newArray(int size) { return new ContractInfo[size]; }
    };
}
