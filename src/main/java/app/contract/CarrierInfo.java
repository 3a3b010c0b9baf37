/*
 * Holds one bundle offer: its carrier or product name, list name, description, discount kind and
 * value, and whether a new line may still join. Setters fill these fields, and getters read them
 * back under the quote's names: getType gives carrierName, getTitle and getText give listName, and
 * getDescription gives content. Parcelable support writes six of the fields in a fixed order, and
 * CREATOR reads them back in that same order so an instance can pass between screens.
 */
package app.contract;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.monkeysphone.R;
import app.plan.DiscountType2;

/** The carrier a home bundle is quoted with, by the name the quote shows. */
public class CarrierInfo implements Parcelable {
    /**
     * Starts as an empty string rather than null, so getType on an instance made with the
     * no-argument constructor yields "".
     */
    private String carrierName = "";

    public CarrierInfo() {
    }

    public CarrierInfo(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierName() { return carrierName; }
    /**
     * This setter writes carrierName, the value getType and getCarrierName return.
     */
    public void setProductName(String productName) { this.carrierName = productName; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel exactly. idx,
        // explain, gyeolhabIcon, mobile and cable are not written, so they come back at their
        // defaults after a round trip.
        dest.writeString(carrierName);
        dest.writeString(listName);
        dest.writeString(content);
        // writeValue tags the value's type, so a null discountType round-trips as null.
        dest.writeValue(discountType);
        dest.writeInt(discountValue);
        // The boolean travels as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(impossibleNewGyeolhab ? 1 : 0);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CarrierInfo> CREATOR = new Creator<CarrierInfo>() {
        @Override
        public CarrierInfo createFromParcel(Parcel in) {
            CarrierInfo info = new CarrierInfo(in.readString());
            info.listName = in.readString();
            info.content = in.readString();
            info.discountType = (DiscountType2) in.readValue(DiscountType2.class.getClassLoader());
            info.discountValue = in.readInt();
            info.impossibleNewGyeolhab = in.readInt() != 0;
            return info;
        }

        @Override
        public CarrierInfo[] newArray(int size) { return new CarrierInfo[size]; }
    };

    private String idx;
    private String listName;
    private String explain;
    private String content;
    private String gyeolhabIcon;
    private DiscountType2 discountType;
    private int discountValue;
    private boolean mobile;
    private boolean cable;
    private boolean impossibleNewGyeolhab;

    /** The bundle's product name, shown in its icon. */
    public String getType() { return carrierName; }
    public String getTitle() { return listName; }
    public String getText() { return getTitle(); }
    public String getDescription() { return content; }

    /** Whether a new line can still join this bundle. */
    public boolean isPossible() { return !impossibleNewGyeolhab; }

    /** Colour of the bundle's icon. */
    public int getColorRes() { return R.color.gulhab_icon; }

    public void setIdx(String idx) { this.idx = idx; }
    public void setListName(String listName) { this.listName = listName; }
    public void setExplain(String explain) { this.explain = explain; }
    public void setContent(String content) { this.content = content; }
    public void setGyeolhabIcon(String gyeolhabIcon) { this.gyeolhabIcon = gyeolhabIcon; }
    /** The bundle discount's kind (GP_discountType) and value (GP_discountValue), as the quote takes them. */
    public DiscountType2 getBasisType() { return discountType; }
    public int getDiscountAmount() { return discountValue; }
    public void setDiscountType(DiscountType2 discountType) { this.discountType = discountType; }
    public void setDiscountValue(int discountValue) { this.discountValue = discountValue; }
    public void setMobile(boolean mobile) { this.mobile = mobile; }
    public void setCable(boolean cable) { this.cable = cable; }
    public void setImpossibleNewGyeolhab(boolean impossibleNewGyeolhab) { this.impossibleNewGyeolhab = impossibleNewGyeolhab; }
}
