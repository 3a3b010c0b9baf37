/*
 * Lists carrier constants with NONE for no carrier, and keeps all entries in a Kotlin EnumEntries
 * list built from values().
 */
package app.contract;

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

    private static final kotlin.enums.EnumEntries<MobileCarrier> BY_CODE = kotlin.enums.EnumEntriesKt.enumEntries(MobileCarrier.values());
}
