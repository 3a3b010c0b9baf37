/*
 * Maps device-type code strings to constants and groups the constants into phone and tablet
 * families; NULL, whose code is empty, is the fallback.
 */
package app.plan;

public enum DeviceType {
    PHONE5G("5G"),
    PHONE4G("4G"),
    PHONE3G("3G"),
    GEAR("GEAR"),
    TABLET("TABLET"),
    TABLET_5G("TABLET_5G"),
    KIDSJOON("KIDS-JOON"),
    TPOCKETPIE("T-POCKET-PIE"),
    OLLEHDDOKDDOK("OLLEH-DDOKDDOK"),
    KIDSPHONE("KIDS-PHONE"),
    EGG("EGG"),
    ROUTER("ROUTER"),
    PREPAYMENT("PREPAYMENT"),
    USIM("USIM"),
    MINI("MINI"),
    UNKNOWN_4G("UNKNOWN_4G"),
    UNKNOWN_5G("UNKNOWN_5G"),
    NULL("");

    String code;

    DeviceType(String code) {
        this.code = code;
    }

    /**
     * Scans every constant and keeps the last one whose code equals value. "5G" gives PHONE5G,
     * while null or "5g" gives NULL, because equals is case-sensitive and false for null.
     */
    public static DeviceType fromCode(String value) {
        DeviceType deviceType = NULL;
        for (DeviceType candidate : values()) {
            if (candidate.getCode().equals(value)) {
                deviceType = candidate;
            }
        }
        return deviceType;
    }

    /**
     * MINI and both UNKNOWN constants count as phones; NULL does not.
     */
    public static boolean isPhone(DeviceType deviceType) {
        return deviceType == PHONE3G || deviceType == PHONE4G || deviceType == PHONE5G || deviceType == MINI || deviceType == UNKNOWN_4G || deviceType == UNKNOWN_5G;
    }

    public static boolean isTablet(DeviceType deviceType) {
        return deviceType == TABLET || deviceType == TABLET_5G;
    }

    public String getCode() {
        return this.code;
    }
}
