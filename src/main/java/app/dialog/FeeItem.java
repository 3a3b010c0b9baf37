package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.ServiceType;

/**
 * One row of a fee breakdown (FeeDetailDialog): its label and price, its service type, whether it
 * is a main row (a category, not a "└" sub-row), whether its price shows, and whether the price is
 * shown and counted as a deduction.
 */
public class FeeItem implements Parcelable {
	String label;
	int price;
	ServiceType type;
	boolean primary;
	boolean selectable;
	boolean expanded;

	public FeeItem() {
	}

	protected FeeItem(Parcel in) {
		label = in.readString();
		price = in.readInt();
		int t = in.readInt();
		type = t < 0 ? null : ServiceType.values()[t];
		primary = in.readInt() != 0;
		selectable = in.readInt() != 0;
		expanded = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeInt(price);
		dest.writeInt(type == null ? -1 : type.ordinal());
		dest.writeInt(primary ? 1 : 0);
		dest.writeInt(selectable ? 1 : 0);
		dest.writeInt(expanded ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FeeItem> CREATOR = new Creator<FeeItem>() {
		@Override
		public FeeItem createFromParcel(Parcel in) {
			return new FeeItem(in);
		}

		@Override
		public FeeItem[] newArray(int size) {
			return new FeeItem[size];
		}
	};
}
