/*
 * Holds one cart line as a Parcelable value: code, title, quantity, price label, unit, integer
 * amount, discount and discount kind. It is filled from a CartItem, from a Parcel, or from
 * explicit values. writeToParcel and the Parcel constructor must list the fields in the same order
 * for an item to survive a round trip. toPriceInfo packs the price label, unit and amount into a
 * CartItem3.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.StringUtil;

public class CartItem2 implements Parcelable {
	String code = "";
	String title = "";
	/**
	 * Defaults to 1, which the seven-argument constructor also passes.
	 */
	int quantity = 1;
	String price = "";
	String unit = "";
	int amount = 0;
	int discount = 0;
	/**
	 * Stays null when the no-argument constructor is used or the CartItem source is null.
	 */
	DiscountKind option;

	public int getQuantity() {
		return this.quantity;
	}

	public DiscountKind getOption() {
		return this.option;
	}

	public String getCode() {
		return this.code;
	}

	public String getTitle() {
		return this.title;
	}

	// A saved wired order's IoT item (ProductOrder) keeps its id in code, its name in title, its
	// value in quantity, its label in price, its code in unit and its count in amount.
	public String getId() {
		return this.code;
	}

	public String getName() {
		return this.title;
	}

	public String getValue() {
		return String.valueOf(this.quantity);
	}

	public String getLabel() {
		return this.price;
	}

	/**
	 * A null source keeps the field defaults: empty strings, quantity 1, amount and discount 0,
	 * option null.
	 */
	public CartItem2(CartItem source) {
		if (source != null) {
			this.code = source.getCode();
			this.title = source.getName();
			this.quantity = source.getRewardPoints();
			this.price = source.getLabel();
			this.unit = source.getSubLabel();
			this.amount = source.getParsedPrice();
			this.discount = source.getParsedDiscount();
			this.option = source.getDiscountKind();
		}
	}

	/**
	 * Reads string, string, int, string, string, int, int, serializable, the exact order
	 * writeToParcel writes them; reordering either side shifts every later field.
	 */
	public CartItem2(Parcel source) {
		this.code = source.readString();
		this.title = source.readString();
		this.quantity = source.readInt();
		this.price = source.readString();
		this.unit = source.readString();
		this.amount = source.readInt();
		this.discount = source.readInt();
		// The cast holds because writeToParcel stores the DiscountKind field here, which may be
		// null.
		this.option = (DiscountKind) source.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CartItem3 toPriceInfo() {
		// The amount becomes a decimal string by concatenation, so 12000 becomes "12000".
		CartItem3 result = new CartItem3(this.price, this.unit, this.amount + "");
		return result;
	}

	public String getPrice() {
		// An empty label is reported as "0", so "" gives "0" while "12,000" is returned unchanged.
		return StringUtil.isEmpty(this.price)?"0":this.price;
	}

	public String getUnit() {
		return this.unit;
	}

	public int getAmount() {
		return this.amount;
	}

	public int getDiscount() {
		return this.discount;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.code);
		parcel.writeString(this.title);
		parcel.writeInt(this.quantity);
		parcel.writeString(this.price);
		parcel.writeString(this.unit);
		parcel.writeInt(this.amount);
		parcel.writeInt(this.discount);
		parcel.writeSerializable(this.option);
	}

	/**
	 * Android uses this to rebuild items from a Parcel; both methods just delegate to the Parcel
	 * constructor or array allocation.
	 */
	public static final Parcelable.Creator<CartItem2> CREATOR = new Parcelable.Creator() {
		@Override
		public CartItem2 createFromParcel(Parcel source) {
			return new CartItem2(source);
		}

		@Override
		public CartItem2[] newArray(int size) {
			return new CartItem2[size];
		}
	};

	public CartItem2(String code, String title, int quantity, String price, String unit, int amount, int discount, DiscountKind option) {
		this.code = code;
		this.title = title;
		this.quantity = quantity;
		this.price = price;
		this.unit = unit;
		this.amount = amount;
		this.discount = discount;
		this.option = option;
	}

	/**
	 * Same as the full constructor with quantity fixed at 1.
	 */
	public CartItem2(String code, String title, String price, String unit, int amount, int discount, DiscountKind option) {
		this(code, title, 1, price, unit, amount, discount, option);
	}

	public CartItem2() {
	}

}
