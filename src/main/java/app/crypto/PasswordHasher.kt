package app.crypto

import java.security.MessageDigest

/** The form the server keeps a password in: sign-up, sign-in and the profile send and compare this, never the typed text. */
object PasswordHasher {

    /** SHA-256 of the UTF-8 password, as lower-case hex. */
    @JvmStatic
    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
