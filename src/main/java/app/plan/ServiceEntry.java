/*
 * Holds the base fields of a service line and moves them through copies and parcels: provider,
 * network type, category, code, label, phone number, a date split into year, month and day, a
 * payment status and an extra string. String getters turn empty values into "", and the status
 * getters fall back to NONE or "" when the status is null. Parceling writes and reads one fixed
 * order, which subclasses extend by appending after it; the status is not parceled.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import app.carrier.Carrier;
import app.ui.StringUtil;

import java.util.Locale;

public class ServiceEntry implements Parcelable {
    public static final Parcelable.Creator<ServiceEntry> CREATOR = new Parcelable.Creator<ServiceEntry>() {
        @Override // android.os.Parcelable.Creator
        public ServiceEntry createFromParcel(Parcel parcel) {
            return new ServiceEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ServiceEntry[] newArray(int i) {
            return new ServiceEntry[i];
        }
    };
    Carrier provider;
    Carrier networkType;
    PlanTier category;
    String code;
    String label;
    String number;
    String year;
    String month;
    String day;
    /**
     * Starts as a fresh PaymentDetail, but setStatus can replace it with null, which is why the
     * status getters below check for it.
     */
    protected PaymentDetail status = new PaymentDetail();
    String extra;

    public String getDay() {
        return this.day;
    }

    public String getLabel() {
        return StringUtil.isEmpty(this.label) ? "" : this.label;
    }

    public String getMonth() {
        return this.month;
    }

    public String getNumber() {
        return StringUtil.isEmpty(this.number) ? "" : this.number;
    }

    public Carrier getNetworkType() {
        return this.networkType;
    }

    public Carrier getProvider() {
        return this.provider;
    }

    public String getYear() {
        return this.year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlanTier getCategory() {
        return this.category;
    }

    /**
     * Splits the date only when it has at least ten characters. For a YYYY-MM-DD string,
     * characters 0 to 3 become year, 5 and 6 become month, and everything from 8 on becomes day,
     * so any trailing text stays in day; the separators are skipped without being checked. A
     * shorter or empty date leaves all three fields null, and category is not set here.
     */
    public ServiceEntry(Carrier carrier, Carrier networkType, String code, String label, String number, String date) {
        this.provider = carrier;
        this.networkType = networkType;
        this.code = code;
        this.label = label;
        this.number = number;
        if (!StringUtil.isEmpty(date) && date.length() >= 10) {
            this.year = date.substring(0, 4);
            this.month = date.substring(5, 7);
            this.day = date.substring(8);
        }
    }

    public ServiceEntry copy() {
        return new ServiceEntry(this);
    }

    /**
     * Shares the same PaymentDetail with the source, so setStatusKind on either entry changes
     * both.
     */
    protected ServiceEntry(ServiceEntry serviceEntry) {
        this.provider = serviceEntry.provider;
        this.networkType = serviceEntry.networkType;
        this.category = serviceEntry.category;
        this.code = serviceEntry.code;
        this.label = serviceEntry.label;
        this.number = serviceEntry.number;
        this.year = serviceEntry.year;
        this.month = serviceEntry.month;
        this.day = serviceEntry.day;
        this.status = serviceEntry.status;
        this.extra = serviceEntry.extra;
    }

    public PaymentDetail getStatus() {
        return this.status;
    }

    public void setStatus(PaymentDetail paymentDetail) {
        this.status = paymentDetail;
    }

    /**
     * Must read in the order writeToParcel writes. The status is not parceled, so a rebuilt entry
     * keeps the default new PaymentDetail rather than the sender's.
     */
    public ServiceEntry(Parcel parcel) {
        this.provider = (Carrier) parcel.readSerializable();
        this.networkType = (Carrier) parcel.readSerializable();
        this.category = (PlanTier) parcel.readSerializable();
        this.code = parcel.readString();
        this.label = parcel.readString();
        this.number = parcel.readString();
        this.year = parcel.readString();
        this.month = parcel.readString();
        this.day = parcel.readString();
        this.extra = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this.provider);
        parcel.writeSerializable(this.networkType);
        parcel.writeSerializable(this.category);
        parcel.writeString(this.code);
        parcel.writeString(this.label);
        parcel.writeString(this.number);
        parcel.writeString(this.year);
        parcel.writeString(this.month);
        parcel.writeString(this.day);
        parcel.writeString(this.extra);
    }

    public String getCode() {
        return StringUtil.isEmpty(this.code) ? "" : this.code;
    }

    public void setCategory(PlanTier entryCategory) {
        this.category = entryCategory;
    }

    public String getFormattedNumber() {
        // Formats with the country code of Locale.KOREA; an empty number, or a formatter result
        // that is null or empty, gives "".
        String formatNumber = StringUtil.isEmpty(this.number) ? null : PhoneNumberUtils.formatNumber(this.number, Locale.KOREA.getCountry());
        return (StringUtil.isEmpty(this.number) || StringUtil.isEmpty(formatNumber)) ? "" : formatNumber;
    }

    /**
     * These getters read status fields under other names: for example, getStatusTitle returns the
     * receipt number and getStatusText the account number. A null status gives NONE or "".
     */
    public PlanTier getStatusKind() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? PlanTier.NONE : paymentDetail.getPlan();
    }

    public PaymentDetail.PaymentMethod getStatusType() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? PaymentDetail.PaymentMethod.NONE : paymentDetail.getMethod();
    }

    public ActivationType getStatusLevel() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? ActivationType.NONE : paymentDetail.getCardKind();
    }

    public String getStatusTitle() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? "" : paymentDetail.getReceiptNumber();
    }

    public String getStatusSubtitle() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? "" : paymentDetail.getMemo();
    }

    public String getStatusText() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? "" : paymentDetail.getAccountNumber();
    }

    public String getStatusNote() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail == null ? "" : paymentDetail.getPaymentId();
    }

    public String getCharAt(int i) {
        // Returns the character at index i of the status memo as a string; any exception, such as
        // an index outside the memo, gives "".
        try {
            return "" + getStatusSubtitle().charAt(i);
        } catch (Exception unused) {
            return "";
        }
    }

    public boolean isStatusFlagged() {
        PaymentDetail paymentDetail = this.status;
        return paymentDetail != null && paymentDetail.isEnabled();
    }

    public void setStatusKind(PlanTier planTier) {
        PaymentDetail paymentDetail = this.status;
        if (paymentDetail != null) {
            paymentDetail.setPlan(planTier);
        }
    }

    public String getStatusNote2() {
        PaymentDetail paymentDetail = this.status;
        // Gives "" when the status or its bank name is null.
        return (paymentDetail == null || paymentDetail.getBankName() == null) ? "" : this.status.getBankName();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
