package app.plan;

/** One option of an IoT package (the hub or a device), chosen in the IoT picker and kept on its package item. */
public class ServiceOption extends CartItem {
    public ServiceOption() {
    }

    protected ServiceOption(android.os.Parcel parcel) {
        super(parcel);
    }

    /** The option's kind (hub, package, device), its category. */
    public ServiceType getType() { return getCategory(); }

    public static final android.os.Parcelable.Creator<ServiceOption> CREATOR = new android.os.Parcelable.Creator<ServiceOption>() {
        @Override
        public ServiceOption createFromParcel(android.os.Parcel source) { return new ServiceOption(source); }

        @Override
        public ServiceOption[] newArray(int size) { return new ServiceOption[size]; }
    };
}
