/*
 * Represents one subscribed line: product id, name, code, title, phone, a DeviceType status, a
 * start date, a sort count and an Attachment image. It travels as a Parcelable, with the status
 * written as its enum name and read back through DeviceType.valueOf, falling back to
 * DeviceType.NULL. resolve matches a search key against the title and then the code. getSortOrder
 * exposes count for ordering through Sellable.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui.StringUtil;
import app.model.Attachment;

public class Subscription implements Parcelable, Sellable, Resolver {
    /**
     * Reads in the order writeToParcel writes. The local name declared below holds the status
     * string and shadows the name field from that point on. Any valueOf failure, including a null
     * name, yields DeviceType.NULL.
     */
    public Subscription(Parcel parcel) {
        productId = parcel.readString();
        name = parcel.readString();
        code = parcel.readString();
        title = parcel.readString();
        phone = parcel.readString();
        String name = parcel.readString();
        try {
            status = DeviceType.valueOf(name);
        } catch (Exception e) {
            status = DeviceType.NULL;
        }
        startDate = parcel.readString();
        count = parcel.readInt();
        // Attachment's class loader is passed so the nested Parcelable can be rebuilt.
        image = parcel.readParcelable(Attachment.class
                .getClassLoader());
    }

    /**
     * Case-insensitive substring match. The title is tried before the code, so a key found in both
     * returns the title, and no match returns null. Title, code and key must all be non-null.
     */
    @Override
    public String resolve(String key) {
        if (title.toLowerCase().contains(key.toLowerCase()))
            return title;
        else if (code.toLowerCase().contains(key.toLowerCase()))
            return code;
        return null;
    }

    @Override
    public int getSortOrder() {
        return count;
    }

    @Override
    public String getPhone(){ return phone;}

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    private String productId, name;
    private String code;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * With slice true, an empty value or one starting with "0000-00-00" becomes "-". Anything
     * longer than ten characters is cut to its first ten, so a yyyy-MM-dd hh:mm value keeps only
     * its yyyy-MM-dd part.
     */
    public String getStartDate(boolean slice) {
        if (slice) {
            if (StringUtil.isEmpty(startDate)
                    || startDate.startsWith("0000-00-00"))
                return "-";
            else if (startDate.length() > 10)
                return startDate.substring(0, 10);
        }
        return startDate;
    }

    public Attachment getImage() {
        return image;
    }


    public DeviceType getDeviceType() {
        return status;
    }

    public String getPhoneNumber() {
        return this.phone;
    }

    private String title;
    private String phone;
    private DeviceType status;
    /**
     * startDate defaults to the "0000-00-00" placeholder, which getStartDate(true) shows as "-".
     */
    private String startDate = "0000-00-00";
    private Attachment image;
    private int count;

    /**
     * Copies the fields one by one; image is shared by reference, not duplicated.
     */
    public Subscription(Subscription copy) {
        this.productId = copy.productId;
        this.name = copy.name;
        this.code = copy.code;
        this.title = copy.title;
        this.phone = copy.phone;
        this.status = copy.status;
        this.startDate = copy.startDate;
        this.count = copy.count;
        this.image = copy.image;
    }


    public Subscription(String productId, String name, String phone, String title,
                        String code, DeviceType status) {
        super();
        this.productId = productId;
        this.name = name;
        this.phone = phone;
        this.title = title;
        this.code = code;
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(phone);
        // A null status is written as DeviceType.NULL, so the reader never gets a null name from
        // this writer.
        dest.writeString((status == null ? DeviceType.NULL : status).name());
        dest.writeString(startDate);
        dest.writeInt(count);
        dest.writeParcelable(image, flags);
    }

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {

        @Override
        public Subscription createFromParcel(Parcel source) {
            Subscription e = new Subscription(source);
            return e;
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    public Subscription() {
    }

    public Subscription(String phone) {
        this.phone = phone;
    }

    public void setStatus(DeviceType mActive) {
        status = mActive;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setImage(Attachment image) {
        this.image = image;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


}
