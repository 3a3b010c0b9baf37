package app.payment;

/** The amounts a payment request (수납 요청서) can collect, in the form's order. */
public enum RequestItemType {
    CURRENT_MONTH,
    NON_PAYMENT,
    HALBU,
    PENALTY,
    PRE_PAYMENT
}
