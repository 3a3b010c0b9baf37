/*
 * Wraps one audio row of MediaStore and builds its content URI from the id.
 */
package recorder

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/** A recording row of MediaStore's audio table. */
class RecordItem(
    private val id: String,
    private val name: String?,
    val duration: Long,
    val date: Long,
    val size: Long
) {
    fun id(): String = id
    fun displayName(): String? = name
    /**
     * The id is parsed with toLong, so a non-numeric id throws NumberFormatException.
     */
    fun uri(): Uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toLong())
}
