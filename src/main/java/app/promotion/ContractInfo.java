package app.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import app.insurance.InsuranceInfo;
import plan.DetailEvent;

/**
 * The contract product (약정 상품) on a quote: its code, name and title, the event it is sold
 * under, and its monthly discount before VAT.
 */
public class ContractInfo implements Parcelable {
    private String code = "";
    private String name = "";
    private String title = "";
    private String text = "";
    private boolean flag;
    private int discount;
    private DetailEvent detail;
    private InsuranceCategory osType = InsuranceCategory.ANDROID;

    public ContractInfo() {
    }

    protected ContractInfo(Parcel in) {
        code = in.readString();
        name = in.readString();
        title = in.readString();
        text = in.readString();
        flag = in.readInt() != 0;
        discount = in.readInt();
        detail = in.readParcelable(DetailEvent.class.getClassLoader());
        osType = (InsuranceCategory) in.readSerializable();
    }

    public String getCode() { return code; }
    public void setContractCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    /** The plan's content text (INS_content), as the quote's service row shows it. */
    public String getContent() { return text; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public void setDiscount(int discount) { this.discount = discount; }
    public DetailEvent getDetail() { return detail; }
    public InsuranceCategory getOsType() { return osType; }
    public void setOsType(InsuranceCategory osType) { this.osType = osType; }
    public void setEvent(DetailEvent event) { this.detail = event; }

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
    public int getFee() { return discount + (info == null ? 0 : info.getPrice()); }

    public ContractInfo(ContractInfo other) {
        code = other.code;
        name = other.name;
        title = other.title;
        text = other.text;
        flag = other.flag;
        discount = other.discount;
        detail = other.detail;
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
        return code != null && !code.isEmpty();
    }

    /** The discount, with 10% VAT added and rounded to tens when withVat is set. */
    public int getDiscount(boolean withVat) {
        return withVat ? (int) (Math.round((discount + discount / 10) / 10.0) * 10) : discount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeInt(flag ? 1 : 0);
        dest.writeInt(discount);
        dest.writeParcelable(detail, flags);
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
