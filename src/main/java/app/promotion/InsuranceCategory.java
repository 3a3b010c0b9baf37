package app.promotion;

/** The phone family an insurance plan covers; the insurance pickers show one panel for each. */
public enum InsuranceCategory {
    IOS,
    ANDROID
}
