/*
 * Carries a label and its value between screens as a Parcelable.
 */
package plan;

import android.os.Parcel;
import android.os.Parcelable;

/** The event a contract (약정) product is sold under: the label shown and its value. */
public class DetailEvent implements Parcelable {
    private final String label;
    private final String value;

    public DetailEvent(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() { return label; }
    public String getValue() { return value; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written label first, then value; createFromParcel reads them in that same order, so the
        // two must change together.
        dest.writeString(label);
        dest.writeString(value);
    }

    /**
     * 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<DetailEvent> CREATOR = new Creator<DetailEvent>() {
        @Override
        public DetailEvent createFromParcel(Parcel in) { return new DetailEvent(in.readString(), in.readString()); }

        @Override
        public DetailEvent[] newArray(int size) { return new DetailEvent[size]; }
    };
}
