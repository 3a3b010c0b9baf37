package app.plan;

/** Whose form a print is for: an adult or a youth, joining or changing device. */
public enum FormGroup {
    ADULT("신규"), CHANGE("기기변경"), YOUTH("청소년 신규"), YOUTH_CHANGE("청소년 기기변경");

    private final String label;

    FormGroup(String label) {
        this.label = label;
    }

    /** The group a form-group list names (the server's mode type); null for an unknown name. */
    public static FormGroup fromName(String name) {
        for (FormGroup group : values()) if (group.label.equals(name)) return group;
        return null;
    }
}
