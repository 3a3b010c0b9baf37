package util

import android.util.Patterns
import android.widget.ImageView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File

/** True for an e-mail address. */
fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

/** A business registration number's digits as 123-45-67890, as far as they go. */
fun formatBusinessNumber(digits: String): String =
    listOf(digits.take(3), digits.drop(3).take(2), digits.drop(5).take(5)).filter { it.isNotEmpty() }.joinToString("-")

/** A safe (050x) number's digits in groups of four, as 0504-1234-5678. */
fun formatSafeNumber(digits: String): String = digits.take(12).chunked(4).joinToString("-")

/** Shows the picture in the file; a file written again under the same name is read afresh when [fresh]. */
fun ImageView.loadImage(file: File, fresh: Boolean = false) {
    val request = Picasso.get().load(file)
    if (fresh) request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
    request.into(this)
}
