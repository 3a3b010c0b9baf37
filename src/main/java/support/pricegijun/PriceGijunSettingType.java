/*
 * Lists the four setting kinds: DATE, TEL, VALVORIA and CHANGE.
 */
package support.pricegijun;

public enum PriceGijunSettingType {
    DATE,
    TEL,
    VALVORIA,
    CHANGE,
}
