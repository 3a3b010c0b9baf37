package app.plan;

public enum Grade {
    PREMIUM,
    HIGH,
    NORMAL,
    WORTHY,
    NONE;

    private static final B5.a_2 $ENTRIES = B5.b_2.a(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * valueOf is case-sensitive and must match the exact constant name. Any failure, such as
         * an unknown or lower-case name, falls back to NONE.
         */
        public final Grade parse(String type) {
            I5.t_2.e(type, "type");
            try {
                return Grade.valueOf(type);
            } catch (Exception e) {
                return Grade.NONE;
            }
        }

        public Companion(I5.k_2 defaultConstructorMarker) {
            this();
        }
    }
}
