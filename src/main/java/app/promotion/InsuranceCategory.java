package app.promotion;

/** The phone-insurance families, by the device's operating system. */
public enum InsuranceCategory {
    IOS,
    ANDROID
}
