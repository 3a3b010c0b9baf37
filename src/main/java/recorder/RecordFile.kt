package recorder

import java.io.File

/** A recording file in the app folder; flag marks it, for example as picked. */
class RecordFile(private val id: Long, private val file: File, private val flag: Boolean = false) {
    fun id(): Long = id
    fun file(): File = file
    fun flag(): Boolean = flag
}
