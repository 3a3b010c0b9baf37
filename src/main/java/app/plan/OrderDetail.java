/*
 * Bundles an order's identity, customer contact, source and target carriers, product and price
 * terms so the order can travel between Android components as a Parcelable. The constructors fill
 * different subsets. The six-argument one sets identity, name, address and both carriers. The
 * thirteen-argument one sets contact, carriers and price terms. The Parcel one restores all
 * sixteen fields. The Carrier values go through writeSerializable, so Carrier has to remain
 * Serializable for parcelling to compile and work.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import app.carrier.Carrier;

public class OrderDetail implements Parcelable {
	/** 주문번호, 사용자ID, 성명, 신청 제품 */
	/** 주소,우편번호,연락처 */
	public String getOrderId() {
		return orderId;
	}

	public String getMemo() {
		return memo;
	}


	/**
	 * orderId defaults to "" while the other String fields start null, so after the no-argument
	 * constructor getOrderId is the only String getter that cannot return null.
	 */
	String orderId = "";

	public String getDeposit() {
		return deposit;
	}

	public String getMonths() {
		return months;
	}

	public String getProductName() {
		return productName;
	}

	public String getPrice() {
		return price;
	}

	public String getInstallment() {
		return installment;
	}

	public String getDiscount() {
		return discount;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getZip() {
		return zip;
	}

	public String getUserName() {
		return userName;
	}

	public String getExtra() {
		return extra;
	}

	public Carrier getTargetCarrier() {
		return targetCarrier;
	}

	public Carrier getCarrier() {
		return carrier;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setTargetCarrier(Carrier targetCarrier) {
		this.targetCarrier = targetCarrier;
	}

	/**
	 * Price, deposit, instalment, months and discount are kept as strings, so any arithmetic on
	 * them needs parsing by the caller.
	 */
	String memo, deposit, months, productName, price, installment, discount, phone, address, zip, userName, extra;
	Carrier carrier, targetCarrier;
	String userId;

	public void setCarrier(Carrier carrier) {
		this.carrier = carrier;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public void setInstallment(String installment) {
		this.installment = installment;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public OrderDetail(String orderId, String userId, String userName, String address, Carrier carrier, Carrier targetCarrier) {
		this.orderId = orderId;
		this.userId = userId;
		this.userName = userName;
		this.address = address;
		this.carrier = carrier;
		this.targetCarrier = targetCarrier;
	}

	public OrderDetail() {}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the wire format. The Parcel constructor reads the same sixteen values in
	 * the same sequence, so adding or moving a field means changing both together; otherwise every
	 * later value lands in the wrong field.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.orderId);
		dest.writeString(this.userId);
		dest.writeString(this.userName);
		dest.writeString(this.address);
		dest.writeString(this.zip);
		dest.writeString(this.phone);
		dest.writeSerializable(this.carrier);
		dest.writeSerializable(this.targetCarrier);
		dest.writeString(this.productName);
		dest.writeString(this.price);
		dest.writeString(this.deposit);
		dest.writeString(this.installment);
		dest.writeString(this.months);
		dest.writeString(this.discount);
		dest.writeString(this.memo);
		dest.writeString(this.extra);
	}

	public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
		@Override public OrderDetail createFromParcel(Parcel source) {
			return new OrderDetail(source);
		}

		@Override public OrderDetail[] newArray(int size) {
			return new OrderDetail[size];
		}
	};

	/**
	 * Leaves orderId at its "" default and leaves userName and extra unset. setOrderId and
	 * setUserName can fill them afterwards.
	 */
	public OrderDetail(String userId, String address, String zip, String phone, Carrier carrier, Carrier targetCarrier, String productName, String price,
			String deposit, String installment, String months, String discount, String memo) {
		super();
		this.userId = userId;
		this.address = address;
		this.zip = zip;
		this.phone = phone;
		this.carrier = carrier;
		this.targetCarrier = targetCarrier;
		this.productName = productName;
		this.price = price;
		this.deposit = deposit;
		this.installment = installment;
		this.months = months;
		this.discount = discount;
		this.memo = memo;
	}

	/**
	 * Each readSerializable result is cast to Carrier, and a carrier that was written as null
	 * comes back as null.
	 */
	public OrderDetail(Parcel in) {
		this.orderId = in.readString();
		this.userId = in.readString();
		this.userName = in.readString();
		this.address = in.readString();
		this.zip = in.readString();
		this.phone = in.readString();
		this.carrier = (Carrier) in.readSerializable();
		this.targetCarrier = (Carrier) in.readSerializable();
		this.productName = in.readString();
		this.price = in.readString();
		this.deposit = in.readString();
		this.installment = in.readString();
		this.months = in.readString();
		this.discount = in.readString();
		this.memo = in.readString();
		this.extra = in.readString();
	}
}
