/*
 * Immutable value pairing a result string with a message string, both checked non-null on
 * construction. equals, hashCode and toString all use both fields, so two instances with equal
 * strings are interchangeable. copy builds a fresh instance, and copy$default chooses per field
 * between the argument and the current value before calling copy.
 */
package app.card.model;

import kotlin.jvm.internal.Intrinsics;

public final class CardSwitchFavorite {

    private final String result;

    private final String message;

    public CardSwitchFavorite(String result, String message) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(message, "message");
        this.result = result;
        this.message = message;
    }

    /**
     * Each set bit in mask keeps the current field instead of the argument: 1 keeps result, 2 keeps
     * message. For example, mask = 3 returns a copy equal to this.
     */
    public static CardSwitchFavorite copy$default(CardSwitchFavorite cardSwitchFavorite, String result, String message, int mask, Object marker) {
        if ((mask & 1) != 0) {
            result = cardSwitchFavorite.result;
        }
        if ((mask & 2) != 0) {
            message = cardSwitchFavorite.message;
        }
        return cardSwitchFavorite.copy(result, message);
    }

    /**
     * Repeats the null checks because Java callers can reach this method directly with null
     * arguments.
     */
    public final CardSwitchFavorite copy(String result, String message) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(message, "message");
        return new CardSwitchFavorite(result, message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getResult() {
        return this.result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardSwitchFavorite)) {
            return false;
        }
        CardSwitchFavorite cardSwitchFavorite = (CardSwitchFavorite) obj;
        return Intrinsics.areEqual(this.result, cardSwitchFavorite.result) && Intrinsics.areEqual(this.message, cardSwitchFavorite.message);
    }

    public int hashCode() {
        // Combines the two hashes as 31 * result + message, matching equals; neither field needs a
        // null guard because the constructor rejects null.
        return (this.result.hashCode() * 31) + this.message.hashCode();
    }

    public String toString() {
        return "CardSwitchFavorite(result=" + this.result + ", message=" + this.message + ")";
    }
}
