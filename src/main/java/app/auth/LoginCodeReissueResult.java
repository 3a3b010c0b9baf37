/*
 * Immutable value pairing a success flag with a non-null message, with equality, hashing and text
 * form all built from both fields; the constructor rejects a null message through Kotlin's
 * null-parameter check.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCodeReissueResult {
    public LoginCodeReissueResult(boolean isSuccess, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.isSuccess = isSuccess;
        this.message = message;
    }
    private final String message;
    private final boolean isSuccess;

    public final String getMessage() {
        return message;
    }

    public final boolean isSuccess() {
        return isSuccess;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginCodeReissueResult)) {
            return false;
        }
        LoginCodeReissueResult loginCodeReissue = (LoginCodeReissueResult) other;
        if (this.isSuccess != loginCodeReissue.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, loginCodeReissue.message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true with an empty message
        // hashes to 1231 * 31 + 0 = 38161.
        int result = Boolean.hashCode(this.isSuccess);
        return result * 31 + this.message.hashCode();
    }

    public String toString() {
        return "LoginCodeReissue(isSuccess=" + this.isSuccess + ", message=" + this.message + ")";
    }
}
