/*
 * Parcelable carrier of one detail row of a printed confirmation, holding three final strings set
 * once by the constructor.
 */
package app.purchase.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A detail row of a printed purchase confirmation: its title, its price text and its info line. */
public class EtcDetailItem implements Parcelable {
    private final String title;
    private final String price;
    private final String info;

    public EtcDetailItem(String title, String price, String info) {
        this.title = title;
        this.price = price;
        this.info = info;
    }

    protected EtcDetailItem(Parcel in) {
        // The strings are read in writeToParcel's order, title, price, info; since all three are
        // strings, a mismatch would swap values silently rather than fail.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this, which defers to the Parcel constructor.
     */
    public static final Creator<EtcDetailItem> CREATOR = new Creator<EtcDetailItem>() {
        @Override
        public EtcDetailItem createFromParcel(Parcel in) {
            return new EtcDetailItem(in);
        }

        @Override
        public EtcDetailItem[] newArray(int size) {
            return new EtcDetailItem[size];
        }
    };
}
