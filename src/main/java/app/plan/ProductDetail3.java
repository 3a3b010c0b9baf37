package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/** The phone model chosen on a quote: its title and the colour picked among its colours. */
public class ProductDetail3 implements Parcelable {
    private String title = "";
    private int colorIndex;

    public ProductDetail3() {
    }

    protected ProductDetail3(Parcel in) {
        title = in.readString();
        colorIndex = in.readInt();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setColorIndex(int colorIndex) { this.colorIndex = colorIndex; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(colorIndex);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ProductDetail3> CREATOR = new Creator<ProductDetail3>() {
        @Override
        public ProductDetail3 createFromParcel(Parcel in) { return new ProductDetail3(in); }

        @Override
        public ProductDetail3[] newArray(int size) { return new ProductDetail3[size]; }
    };
}
