/*
 * Checks that AesCipher's byte and file encryption give CBC ciphertext that decrypt, a plain
 * javax.crypto cipher set up with the test's key and IV, turns back into the input.
 */
package app.crypto

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The sign-up upload encryption: what AesCipher writes decrypts back with the zero-padded key. */
@RunWith(RobolectricTestRunner::class)
class UploadEncryptionTest {
    private val key = "1234567890121990"
    private val iv = "1990123456789012"

    private fun decrypt(bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CipherMode.CBCPKCS7Padding.algorithm)
        // The 16-character key's bytes are padded with zero bytes to 32, which makes an AES-256
        // key, while the IV is used unpadded, so the round trip holds only if AesCipher derives
        // both the same way.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray().copyOf(32), "AES"), IvParameterSpec(iv.toByteArray()))
        return cipher.doFinal(bytes)
    }

    @Test
    fun signatureBytesRoundTrip() = runBlocking {
        val signature = ByteArray(1000) { it.toByte() }
        assertArrayEquals(signature, decrypt(AesCipher.encryptBytes(signature, iv, key)))
    }

    @Test
    fun filesOfWholeAndPartBuffersRoundTrip() = runBlocking {
        // The sizes are exactly two 8192-byte blocks, and the same plus 5 bytes, so files whose
        // length is and isn't a multiple of 8192 are both checked.
        for (size in intArrayOf(8192 * 2, 8192 * 2 + 5)) {
            val file = File.createTempFile("licence", ".jpg").apply { writeBytes(ByteArray(size) { (it * 7).toByte() }) }
            assertArrayEquals(file.readBytes(), decrypt(AesCipher.encryptFile(file, iv, key)))
        }
    }
}
