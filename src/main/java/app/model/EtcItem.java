/*
 * Holds one add-on service row (name, label, price text) and moves it between Android components
 * as a Parcelable, written and read in the same field order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An add-on service row of a printed page: the service's name, its label and its price text. */
public class EtcItem implements Parcelable {
    private final String name;
    private final String label;
    private final String price;

    public EtcItem(String name, String label, String price) {
        this.name = name;
        this.label = label;
        this.price = price;
    }

    /** An empty row, which pads a two-column list. */
    public EtcItem() {
        // Each field is an empty string rather than null, so callers reading a padding row's text
        // get no null.
        this("", "", "");
    }

    protected EtcItem(Parcel in) {
        // Reads name, label and price in the order writeToParcel writes them; changing one order
        // without the other swaps the fields.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EtcItem> CREATOR = new Creator<EtcItem>() {
        @Override
        public EtcItem createFromParcel(Parcel in) {
            return new EtcItem(in);
        }

        @Override
        public EtcItem[] newArray(int size) {
            return new EtcItem[size];
        }
    };
}
