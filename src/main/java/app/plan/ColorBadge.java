/*
 * Holds a badge's colour, code and label, and parcels them in the order color, label, code. That
 * order differs from the constructor's argument order of color, code, label.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui.StringUtil;

public class ColorBadge implements Parcelable {

  String color, label, code;

  public ColorBadge(String color, String code, String label) {
    this.color = color;
    this.code = code;
    this.label = label;
  }

  /**
   * Returns "#FFFFFF" when the stored colour is empty and adds a missing "#" prefix, so "FF0000"
   * yields "#FF0000". The field itself is left unchanged.
   */
  public String getColor() {
    String value = color;
    if (StringUtil.isEmpty(value))
      value = "#FFFFFF";
    else if (!value.startsWith("#")) value = "#" + value;
    return value;
  }

  /**
   * Never returns null: a missing label becomes an empty string.
   */
  public String getLabel() {
    return label == null ? "" : label;
  }

  public String getCode() {
    return code;
  }


  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(color);
    dest.writeString(label);
    dest.writeString(code);
  }

  public static final Parcelable.Creator<ColorBadge> CREATOR = new Parcelable.Creator<ColorBadge>() {
    @Override public ColorBadge createFromParcel(Parcel source) {
      return new ColorBadge(source);
    }

    @Override public ColorBadge[] newArray(int size) {
      return new ColorBadge[size];
    }
  };

  public ColorBadge(Parcel in) {
    this.color = in.readString();
    this.label = in.readString();
    this.code = in.readString();
  }
}
