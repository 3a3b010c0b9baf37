/*
 * Immutable event carrying one message string, compared and hashed by that string alone; unlike
 * the nested SignupEvent classes, it accepts a null message.
 */
package obvavia.signup2;

import kotlin.jvm.internal.Intrinsics;

public final class PopupMessage implements SignupEvent {
    private final String message;

    public PopupMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupMessage)) {
            return false;
        }
        PopupMessage popupMessage = (PopupMessage) obj;
        if (Intrinsics.areEqual(this.message, popupMessage.message)) {
            return true;
        }
        return false;
    }

    /**
     * A null message hashes to 0, which matches equals treating two null messages as equal.
     */
    public int hashCode() {
        String str = this.message;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        return "Popup(message=" + this.message + ")";
    }
}
