package app.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One promotion step of an add-on: the amount it gives for a duration counted in its unit, and
 * the plans (yogumje idx) it is limited to; an empty list means every plan.
 */
public class PromotionData implements Parcelable {
    private final PromotionType type;
    private final PromotionUnit unit;
    private final int duration;
    private final int amount;
    private final List<String> yogumjeIdxList;

    public PromotionData(PromotionType type, PromotionUnit unit, int duration, int amount, List<String> yogumjeIdxList) {
        this.type = type;
        this.unit = unit;
        this.duration = duration;
        this.amount = amount;
        this.yogumjeIdxList = yogumjeIdxList;
    }

    protected PromotionData(Parcel in) {
        this(PromotionType.valueOf(in.readString()), PromotionUnit.valueOf(in.readString()), in.readInt(), in.readInt(), in.createStringArrayList());
    }

    public PromotionType getType() { return type; }
    public PromotionUnit getUnit() { return unit; }
    public int getDuration() { return duration; }
    public int getCount() { return amount; }
    /** The amount again, under the names the forms and the promotion rules read it by (a promotion's fee replaces an add-on's own). */
    public int getAmount() { return amount; }
    public int getFee() { return amount; }
    public List<String> getYogumjeIdxList() { return yogumjeIdxList; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(unit.name());
        dest.writeInt(duration);
        dest.writeInt(amount);
        dest.writeStringList(new ArrayList<>(yogumjeIdxList));
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PromotionData> CREATOR = new Creator<PromotionData>() {
        @Override
        public PromotionData createFromParcel(Parcel in) { return new PromotionData(in); }

        @Override
        public PromotionData[] newArray(int size) { return new PromotionData[size]; }
    };
}
