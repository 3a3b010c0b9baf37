/*
 * Grade levels, with a parse helper in Companion that turns a name into a constant and falls back
 * to NONE.
 */
package app.plan;

public enum Grade {
    PREMIUM,
    HIGH,
    NORMAL,
    WORTHY,
    NONE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final Grade parse(String type) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
            // valueOf needs the exact case-sensitive name, so "HIGH" gives HIGH and "high" gives
            // NONE; null throws in the check above rather than mapping to NONE.
            try {
                return Grade.valueOf(type);
            } catch (Exception e) {
                return Grade.NONE;
            }
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
