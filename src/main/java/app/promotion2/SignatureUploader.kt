package app.promotion2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream

/** Makes a picture small enough to upload. */
class SignatureUploader(private val context: Context) {
    /** The picture at [uri] as JPEG bytes of at most [maxBytes], lowering the quality (then the size) as needed; null if it can't be read. */
    fun compressToBytes(uri: Uri, maxBytes: Long): ByteArray? {
        var bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        while (true) {
            for (quality in 90 downTo 30 step 20) {
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                if (out.size() <= maxBytes) return out.toByteArray()
            }
            if (bitmap.width < 2) return null
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, maxOf(1, bitmap.height / 2), true)
        }
    }
}
