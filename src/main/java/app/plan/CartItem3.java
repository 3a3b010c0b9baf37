/*
 * Carries one cart line (product code, name, quantity and memo, all as strings) between Android
 * components as a Parcelable. The public constructors and setQuantity replace a quantity that
 * StringUtil.isEmpty rejects with "0". getQuantity repeats that check, so a quantity restored from
 * a parcel is normalised when it is first read. writeToParcel and the Parcel constructor must keep
 * the same four-field order.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui.StringUtil;

public class CartItem3 implements Parcelable {
  public CartItem3() {
  }

  @Override public int describeContents() {
    return 0;
  }

  public CartItem3(String productCode, String name, String quantity) {
    this.productCode = productCode;
    this.name = name;
    this.quantity = StringUtil.isEmpty(quantity) ? "0" : quantity;
  }

  public CartItem3(String productCode, String name, String quantity, String memo) {
    this.productCode = productCode;
    this.name = name;
    this.quantity = StringUtil.isEmpty(quantity) ? "0" : quantity;
    this.memo = memo;
  }

  /**
   * These defaults keep every field non-null after the no-argument constructor, and quantity
   * starts at "0".
   */
  String productCode = "";
  String name = "";
  String quantity = "0";
  String memo = "";

  public String getProductCode() {
    return productCode;
  }

  public String getMemo() {
    return memo;
  }


  public String getName() {
    return name;
  }

  public String getQuantity() {
    if (StringUtil.isEmpty(quantity))
      quantity = "0";
    return quantity;
  }


  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.productCode);
    dest.writeString(this.name);
    dest.writeString(this.quantity);
    dest.writeString(this.memo);
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setQuantity(String quantity) {
    this.quantity = StringUtil.isEmpty(quantity) ? "0" : quantity;
  }

  public static final Parcelable.Creator<CartItem3> CREATOR = new Parcelable.Creator<CartItem3>() {
    @Override public CartItem3 createFromParcel(Parcel source) {
      return new CartItem3(source);
    }

    @Override public CartItem3[] newArray(int size) {
      return new CartItem3[size];
    }
  };

  /**
   * Reads in the same order writeToParcel writes. The quantity is taken as stored, without the "0"
   * substitution.
   */
  public CartItem3(Parcel in) {
    this.productCode = in.readString();
    this.name = in.readString();
    this.quantity = in.readString();
    this.memo = in.readString();
  }
}
