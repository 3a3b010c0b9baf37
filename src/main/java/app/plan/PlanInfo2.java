/*
 * Mutable Parcelable describing a plan: id, name, code, category, raw date, count, label,
 * position, a status flag and a two-slot Carrier array. It can be copied field by field, parceled,
 * and given a display-formatted date. Only eight fields cross the Parcel; status and options do
 * not, so an instance rebuilt from a Parcel has status "N" and a fresh array of two null slots.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import app.carrier.Carrier;
import app.ui.StringUtil;

public class PlanInfo2 implements Parcelable {
    public static final Creator<PlanInfo2> CREATOR = new Creator<PlanInfo2>() {
        @Override
        public PlanInfo2 createFromParcel(Parcel parcel) {
            return new PlanInfo2(parcel);
        }

        @Override
        public PlanInfo2[] newArray(int i) {
            return new PlanInfo2[i];
        }
    };
    private String category;
    private int count = 0;
    private String date;
    private String id;
    private String name;
    private String code;
    private String label;
    /**
     * Starts as two null slots; nothing here fills it, and getOptions hands out this array itself.
     */
    private Carrier[] options = new Carrier[2];
    private int position = 0;
    private String status = "N";

    public PlanInfo2() {
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return this.category;
    }

    public int getPosition() {
        return this.position;
    }

    public String getStatus() {
        return this.status;
    }

    public String getFormattedDate() {
        // Keeps characters 2 to 9 and turns dashes into dots, so a value shaped yyyy-MM-dd becomes
        // yy.MM.dd; a non-empty date shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        return StringUtil.isEmpty(this.date) ? "" : this.date.substring(2, 10).replace("-", ".");
    }

    public Carrier[] getOptions() {
        return this.options;
    }

    public String getId() {
        return this.id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is id, name, code, category, date, count, label, position, and it must
        // match the Parcel constructor below.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.category);
        parcel.writeString(this.date);
        parcel.writeInt(this.count);
        parcel.writeString(this.label);
        parcel.writeInt(this.position);
    }

    public PlanInfo2(PlanInfo2 other) {
        // status is not copied, so the copy keeps the default "N".
        this.id = other.id;
        this.name = other.name;
        this.code = other.code;
        this.category = other.category;
        this.date = other.date;
        this.count = other.count;
        this.label = other.label;
        this.position = other.position;
        // The array is shared rather than copied, so both objects see any change to its slots.
        this.options = other.options;
    }

    /**
     * Reads back in the same order that writeToParcel wrote; status and options keep their field
     * defaults.
     */
    public PlanInfo2(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.code = parcel.readString();
        this.category = parcel.readString();
        this.date = parcel.readString();
        this.count = parcel.readInt();
        this.label = parcel.readString();
        this.position = parcel.readInt();
    }
}
