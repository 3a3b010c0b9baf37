package app.plan;

/** Whose form a print is for: an adult or a youth, joining or changing device. */
public enum FormGroup {
    ADULT, CHANGE, YOUTH, YOUTH_CHANGE
}
