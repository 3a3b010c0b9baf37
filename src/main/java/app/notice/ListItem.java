package app.notice;

import android.os.Parcel;
import android.os.Parcelable;

import notice.UrgentNoticeModel;

/**
 * One urgent notice of the notice list: its index and order, the screen type it is for (MOBILE or
 * CABLE), the comma-separated mobile plan codes (detail) and cable plan codes (message) it applies
 * to, its title, content and guide image path. Its index is the code a read notice is stored
 * under; its order (divisor) sorts the list.
 */
public class ListItem implements Parcelable {
    private final int idx;
    private final int order;
    private final String itemType;
    private final String detail;
    private final String message;
    private final String title;
    private final String content;
    private final String imagePath;

    public ListItem(int idx, int order, String itemType, String detail, String message, String title,
                    String content, String imagePath) {
        this.idx = idx;
        this.order = order;
        this.itemType = itemType;
        this.detail = detail;
        this.message = message;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
    }

    public int getCode() {
        return idx;
    }

    public int getDivisor() {
        return order;
    }

    public String getItemType() {
        return itemType;
    }

    /** The mobile plan codes, comma-separated. */
    public String getDetail() {
        return detail;
    }

    /** The cable plan codes, comma-separated. */
    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The notice as a title row of the notice dialog, still unread. */
    public UrgentNoticeModel getModel() {
        return new UrgentNoticeModel(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(idx);
        out.writeInt(order);
        out.writeString(itemType);
        out.writeString(detail);
        out.writeString(message);
        out.writeString(title);
        out.writeString(content);
        out.writeString(imagePath);
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
