package summary;

import android.graphics.Bitmap;

/**
 * The consultation's people as the quote screen shows them: the date line, the seller, the
 * customer's phone and name, and the customer's signature image if one is signed.
 */
public class CustomerInfo {
    final String date, sellerName, phone, customerName;
    final Bitmap signature;

    public CustomerInfo(String date, String sellerName, String phone, String customerName, Bitmap signature) {
        this.date = date;
        this.sellerName = sellerName;
        this.phone = phone;
        this.customerName = customerName;
        this.signature = signature;
    }
}
