/*
 * Carries a name, description, size, position, tag and group for one item across Android Parcel
 * boundaries, with CREATOR rebuilding each instance through the Parcel constructor.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {

    private String tag; private String name; private String description;
    private int size; private int position;
    /** The group (plan, add-on or insurance slot) a placeholder without a server record stands for. */
    private int group;

    /**
     * Fields are read in the exact order writeToParcel writes them: name, description, size,
     * position, tag, group. Changing one side alone shifts every later value.
     */
    public ParcelItem(Parcel in) {
        name = in.readString();
        description = in.readString();
        size = in.readInt();
        position = in.readInt();
        tag = in.readString();
        group = in.readInt();
    }

    /**
     * Android looks this field up by name when unmarshalling, and the Parcelable contract needs
     * both methods.
     */
    public static final Creator<ParcelItem> CREATOR = new Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    /**
     * Leaves the strings null and the ints zero; writeString accepts null, so an item built this
     * way and only partly filled can still be parcelled.
     */
    public ParcelItem() {

    }

    public String getTag() { return tag; }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public void setGroup(int group) { this.group = group; }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null here, and the matching readString calls return null for them.
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(size);
        dest.writeInt(position);
        dest.writeString(tag);
        dest.writeInt(group);
    }
}
