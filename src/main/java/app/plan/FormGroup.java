package app.plan;

/** Whose form a print is for: an adult or a youth, joining or changing device. */
public enum FormGroup {
    ADULT, CHANGE, YOUTH, YOUTH_CHANGE;

    /** The group a form-group list names (the server's mode type, sent back as name()); null for any other. */
    public static FormGroup fromName(String name) {
        for (FormGroup group : values()) if (group.name().equals(name)) return group;
        return null;
    }
}
