package app.crypto

/** The cipher transformations AesCipher builds its Cipher with. */
enum class CipherMode(val algorithm: String) {
    CBCPKCS7Padding("AES/CBC/PKCS7Padding"),
}
