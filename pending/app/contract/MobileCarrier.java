package app.contract;

/**
 * values() lists these constants in declaration order.
 */
public enum MobileCarrier {
    SEVEN_MOBILE,
    TOSS_MOBILE,
    LIIV_MOBILE,
    EYAGI_MOBILE,
    EYES_MOBILE,
    MOBING_MOBILE,
    T_PLUS,
    SMT,
    NONE;

    private static final B5.a_2 BY_CODE = B5.b_2.a(MobileCarrier.values());
}
