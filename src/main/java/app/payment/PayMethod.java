package app.payment;

/**
 * How a payment request (수납 요청서) is paid; BillPdfWriter ticks the method's box and prints the
 * label of the non-card methods where the card holder's name goes.
 */
public enum PayMethod {
    CASH("현금"),
    CARD("카드"),
    POINT("포인트"),
    SK_GIFT("SK상품권"),
    OK_CASHBACK("OK캐쉬백");

    private final String label;

    PayMethod(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
