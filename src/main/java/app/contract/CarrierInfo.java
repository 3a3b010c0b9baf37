package app.contract;

import android.os.Parcel;
import android.os.Parcelable;

/** The carrier a home bundle is quoted with, by the name the quote shows. */
public class CarrierInfo implements Parcelable {
    private String carrierName = "";

    public CarrierInfo() {
    }

    public CarrierInfo(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierName() { return carrierName; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carrierName);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CarrierInfo> CREATOR = new Creator<CarrierInfo>() {
        @Override
        public CarrierInfo createFromParcel(Parcel in) { return new CarrierInfo(in.readString()); }

        @Override
        public CarrierInfo[] newArray(int size) { return new CarrierInfo[size]; }
    };
}
