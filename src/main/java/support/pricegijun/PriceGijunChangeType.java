/*
 * Lists the eight change kinds that key PriceGijunSettingChange's map.
 */
package support.pricegijun;

public enum PriceGijunChangeType {
    GONGSI_UP,
    GONGSI_DOWN,
    CHULGO_DOWN,
    NEW,
    CONVERSION_UP,
    CONVERSION_DOWN,
    CONVERSION_NOT_SUPPORT,
    CONVERSION_SUPPORT,
}
