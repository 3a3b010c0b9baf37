/*
 * Encrypts a byte array or a file's contents into an in-memory byte array using a JCE AES cipher
 * on background dispatchers. Each public function builds a cipher from a string key and IV. It
 * then streams the input in 8192-byte chunks through a chunk loop, calling update on full buffers
 * and doFinal on a short read or at end of input. Cancellation is checked before and after the
 * work and rethrown as is; other failures are wrapped in RuntimeException.
 */
package app.crypto

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object AesCipher {

    /**
     * The key's UTF-8 bytes are copied into a fixed 32-byte array, so the key is always 256-bit: a
     * 10-byte key becomes those 10 bytes plus 22 zero bytes, and a 40-byte key keeps only its
     * first 32. The IV bytes are passed through unchanged, so their length must suit the algorithm
     * or init throws.
     */
    private fun buildCipher(
        opmode: Int,
        iv: String,
        key: String,
        mode: CipherMode,
    ): Cipher {

        val charset = Charsets.UTF_8

        val keyBytes = key.toByteArray(charset)
        val keyBytesFixed = ByteArray(32)
        System.arraycopy(
            keyBytes,
            0,
            keyBytesFixed,
            0,
            min(keyBytes.size, keyBytesFixed.size)
        )
        val secretKeySpec = SecretKeySpec(keyBytesFixed, "AES")

        val ivBytes = iv.toByteArray(charset)
        val ivParameterSpec = IvParameterSpec(ivBytes)

        val cipher = Cipher.getInstance(mode.algorithm)
        cipher.init(opmode, secretKeySpec, ivParameterSpec)

        return cipher
    }

    private suspend fun runFileCipher(
        input: FileInputStream,
        output: ByteArrayOutputStream,
        cipher: Cipher,
        bufferSize: Int = 8192
    ) = withContext(Dispatchers.Default) {
        val buffer = ByteArray(bufferSize)
        var read = 0
        var finished = false

        // Checking isActive lets cancellation stop work between chunks. read is reassigned on
        // every call, so after a normal exit it holds -1.
        while (isActive && input.read(buffer).also { read = it } != -1) {
            // A full buffer goes to update. A short read is treated as the last chunk and
            // finalizes the cipher at once.
            val encBuffer = if (read == buffer.size) {
                // 꽉 찬 블록 → update
                finished = false
                cipher.update(buffer)
            } else {
                // 마지막 부분 → doFinal
                finished = true
                cipher.doFinal(buffer, 0, read)
            }
            // update can return null when it has no output yet.
            encBuffer?.let { output.write(it) }
        }

        // Finalize unless a partial block already did it
        if (read == buffer.size || (read == -1 && !finished)) {
            val finalBytes = cipher.doFinal()
            if (finalBytes != null && finalBytes.isNotEmpty()) {
                output.write(finalBytes)
            }
        }
    }

    /**
     * Same chunk loop as runFileCipher, but for an in-memory stream.
     */
    private suspend fun runStreamCipher(
        input: ByteArrayInputStream,
        output: ByteArrayOutputStream,
        cipher: Cipher,
        bufferSize: Int = 8192
    ) = withContext(Dispatchers.Default) {
        val buffer = ByteArray(bufferSize)
        var read = 0
        var finished = false

        while (isActive && input.read(buffer).also { read = it } != -1) {
            val encBuffer = if (read == buffer.size) {
                // 꽉 찬 블록 → update
                finished = false
                cipher.update(buffer)
            } else {
                // 마지막 부분 → doFinal
                finished = true
                cipher.doFinal(buffer, 0, read)
            }
            encBuffer?.let { output.write(it) }
        }

        // Finalize unless a partial block already did it
        if (read == buffer.size || (read == -1 && !finished)) {
            val finalBytes = cipher.doFinal()
            if (finalBytes != null && finalBytes.isNotEmpty()) {
                output.write(finalBytes)
            }
        }
    }

    suspend fun encryptBytes(
        bytes: ByteArray,
        iv: String,
        key: String,
        mode: CipherMode = CipherMode.CBCPKCS7Padding,
    ) = withContext(Dispatchers.IO) {
        try {
            val output = ByteArrayOutputStream()
            val input = ByteArrayInputStream(bytes)
            ensureActive()
            val cipher = buildCipher(Cipher.ENCRYPT_MODE, iv, key, mode)
            runStreamCipher(
                input = input,
                output = output,
                cipher = cipher
            )
            ensureActive()
            output.toByteArray()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("ByteArray 암호화에 실패했습니다", e)
        }
    }

    suspend fun encryptFile(
        file: File,
        iv: String,
        key: String,
        mode: CipherMode = CipherMode.CBCPKCS7Padding,
    ) = withContext(Dispatchers.IO) {
        try {
            val outputStream = ByteArrayOutputStream()
            ensureActive()
            // use closes the file even if building the cipher or the loop throws.
            FileInputStream(file).use { input ->
                val cipher = buildCipher(Cipher.ENCRYPT_MODE, iv, key, mode)
                runFileCipher(
                    input = input,
                    output = outputStream,
                    cipher = cipher,
                )
            }
            ensureActive()
            outputStream.toByteArray()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("File을 ByteArray로 암호화에 실패했습니다", e)
        }
    }



}
