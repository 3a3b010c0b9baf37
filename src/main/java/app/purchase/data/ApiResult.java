/*
 * Parcelable carrier of a confirmation's customer line, with all three fields final and set once
 * by the constructor.
 */
package app.purchase.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.ActivationType;
import app.plan.FormGroup;

/** The customer line of a printed purchase confirmation: the customer's group, the kind of activation and the name. */
public class ApiResult implements Parcelable {
    private final FormGroup customerType;
    private final ActivationType activationType;
    private final String name;

    public ApiResult(FormGroup customerType, ActivationType activationType, String name) {
        this.customerType = customerType;
        this.activationType = activationType;
        this.name = name;
    }

    protected ApiResult(Parcel in) {
        // Reads the two Serializable values and the name in the order writeToParcel writes them;
        // the casts assume the first two are a FormGroup and an ActivationType.
        this((FormGroup) in.readSerializable(), (ActivationType) in.readSerializable(), in.readString());
    }

    public FormGroup getCustomerType() {
        return customerType;
    }

    public ActivationType getActivationType() {
        return activationType;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, group, activation type, then name, is the one the Parcel constructor reads
        // back; changing one side alone shifts every field.
        dest.writeSerializable(customerType);
        dest.writeSerializable(activationType);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds instances through this, which defers to the Parcel constructor.
     */
    public static final Creator<ApiResult> CREATOR = new Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel in) {
            return new ApiResult(in);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };
}
