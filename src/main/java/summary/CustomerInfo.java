package summary;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The consultation's people as the quote screen shows them: the date line, the seller, the
 * customer's phone and name, and the customer's signature image if one is signed. The purchase
 * confirmation prints the seller, the customer's name with the phone as the customer's info, the
 * signature, and the store that made the quote.
 */
public class CustomerInfo implements Parcelable {
    final String date, sellerName, phone, customerName;
    final Bitmap signature;
    private String storeName = "";

    public CustomerInfo(String date, String sellerName, String phone, String customerName, Bitmap signature) {
        this.date = date;
        this.sellerName = sellerName;
        this.phone = phone;
        this.customerName = customerName;
        this.signature = signature;
    }

    public String getSellerName() { return sellerName; }
    public String getCustomerName() { return customerName; }
    public String getCustomerInfo() { return phone; }
    public Bitmap getSignature() { return signature; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(sellerName);
        dest.writeString(phone);
        dest.writeString(customerName);
        dest.writeParcelable(signature, flags);
        dest.writeString(storeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel in) {
            CustomerInfo info = new CustomerInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readParcelable(Bitmap.class.getClassLoader()));
            info.storeName = in.readString();
            return info;
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };
}
