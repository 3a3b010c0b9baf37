/*
 * Holds one payment-request sheet in package-private fields: the strings start empty, the five
 * fees are Integer and stay null until set, and installmentMonths starts at 0. Only carrier,
 * subCarrier, subscriberName and phoneNumber have setters, so the other fields can be written only
 * from inside app.print; everything is read through getters.
 */
package app.print;

import app.carrier.Carrier;
import app.payment.PayMethod;

import java.util.ArrayList;

/**
 * The payment-request sheet (수납 요청서) as its picker fills it: who pays, which fees, how, and with
 * which card or account. BillPdfWriter.drawPage3 prints it; FormPdfBuilder hands it on.
 */
public class PrintOption {
    String subscriberName = "";
    String subscriberId = "";
    String phoneNumber = "";
    /**
     * Integer rather than int, so a fee never entered reads as null, not 0, and a caller unboxing
     * it must check first.
     */
    Integer monthlyFee;
    Integer nonPaymentFee;
    Integer installmentFee;
    Integer penaltyFee;
    Integer prepaymentFee;
    /**
     * A raw list; nothing here fixes the type of its elements.
     */
    ArrayList requestItems = new ArrayList();
    Carrier carrier;
    Carrier subCarrier;
    PayMethod payMethod;
    /**
     * The card number in four parts, each starting empty.
     */
    String cardNumber1 = "", cardNumber2 = "", cardNumber3 = "", cardNumber4 = "";
    String holderName = "";
    String expiryMonth = "";
    String expiryYear = "";
    int installmentMonths;
    String accountNumber = "";
    String bankCode = "";
    String addressDetail = "";
    String requestDate = "";

    public String getSubscriberName() { return subscriberName; }
    public String getSubscriberId() { return subscriberId; }
    public String getPhoneNumber() { return phoneNumber; }
    public Integer getMonthlyFee() { return monthlyFee; }
    public Integer getNonPaymentFee() { return nonPaymentFee; }
    public Integer getInstallmentFee() { return installmentFee; }
    public Integer getPenaltyFee() { return penaltyFee; }
    public Integer getPrepaymentFee() { return prepaymentFee; }
    /**
     * Returns the field itself, so changes made through the returned list change this option.
     */
    public ArrayList getRequestItems() { return requestItems; }
    public Carrier getCarrier() { return carrier; }
    public PayMethod getPayMethod() { return payMethod; }
    public String getCardNumber1() { return cardNumber1; }
    public String getCardNumber2() { return cardNumber2; }
    public String getCardNumber3() { return cardNumber3; }
    public String getCardNumber4() { return cardNumber4; }
    public String getHolderName() { return holderName; }
    public String getExpiryMonth() { return expiryMonth; }
    public String getExpiryYear() { return expiryYear; }
    public int getInstallmentMonths() { return installmentMonths; }
    public String getAccountNumber() { return accountNumber; }
    public String getBankCode() { return bankCode; }
    public String getAddressDetail() { return addressDetail; }
    public String getRequestDate() { return requestDate; }
    public Carrier getSubCarrier() { return subCarrier; }

    /**
     * ReceiptPickerDialog's confirm button sets the carrier, subscriber name and phone number
     * through these setters before passing the option on.
     */
    public void setCarrier(Carrier carrier) { this.carrier = carrier; }
    public void setSubCarrier(Carrier subCarrier) { this.subCarrier = subCarrier; }
    public void setSubscriberName(String subscriberName) { this.subscriberName = subscriberName; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
