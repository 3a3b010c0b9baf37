/*
 * Carries a server image's id, name and path across Android parcels; only the path is read back
 * through a getter.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An image the server names by id: a maker logo or a product picture, with its name and path. */
public class Attachment implements Parcelable {
    private final String id;
    private final String name;
    private final String path;

    public Attachment(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getPath() { return path; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out in id, name, path order, and createFromParcel reads them back in that
        // order, so both must change together.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) { return new Attachment(in.readString(), in.readString(), in.readString()); }

        @Override
        public Attachment[] newArray(int size) { return new Attachment[size]; }
    };
}
