/*
 * Keeps recorded audio in two places: plain .mp3 files in the app's own directory and rows in the
 * shared MediaStore audio collection. Every public method is a suspend function that switches to
 * the injected dispatcher, so file and ContentResolver work leaves the caller's thread. The
 * file-side methods share scanRecordFiles, which lists the directory newest first as RecordFile
 * values. The MediaStore-side methods build RecordItem values from cursor rows and turn
 * DATE_MODIFIED seconds into milliseconds. saveToMediaStore moves a finished file into MediaStore
 * through a pending row, then deletes the source file.
 */
package app.recording

import recorder.RecordFile
import recorder.RecordItem
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.storage.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordingStore(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    class FileDateComparator : Comparator<File> {
        override fun compare(o1Date: File, o2Date: File): Int {
            // Arguments are swapped so newer files sort first: if A was modified at 200 and B at
            // 100, compareValues(100, 200) is negative and A comes before B.
            return compareValues(o2Date.lastModified(), o1Date.lastModified())
        }
    }

    /**
     * Creates the app directory if it is missing; mkdir makes only the last level, so its parent
     * must already exist.
     */
    private fun scanRecordFiles(): ArrayList<RecordFile> {
        val directoryPath = File(StorageUtils.getAppDirPath(context))
        if (!directoryPath.exists()) {
            directoryPath.mkdir()
        }
        val records = directoryPath.listFiles()
            ?.sortedWith(FileDateComparator())
            ?.map { record -> RecordFile(record.hashCode().toLong(), record) }
        return when (records?.size) {
            0 -> arrayListOf()
            1 -> arrayListOf(records!!.first())
            else -> records as ArrayList<RecordFile>
        }
    }

    // 1. Existing Records (File)
    suspend fun existsRecordFor(name: String): Boolean = withContext(ioDispatcher) {
        // Scans the directory directly rather than through scanRecordFiles, so the order does not
        // matter and the directory is not created.
        val directoryPath = File(StorageUtils.getAppDirPath(context))
        directoryPath.listFiles().let {
            var hasNameRecord = false
            it?.forEach { record ->
                val path = record.absoluteFile.toString()
                val prefix = record.parent + "/"
                // Cuts off the parent path plus separator and the four-character ".mp3" suffix, so
                // "/dir/x_y_z.mp3" becomes "x_y_z".
                val fileName = path.substring(prefix.length, path.length - ".mp3".length)
                val nameBlocks = fileName.split("_")
                // With two blocks the name is the second one ("x_y" gives "y"); with three or more
                // it is the third ("x_y_z" gives "z").
                val recordName = if (nameBlocks.size < 3) {
                    nameBlocks[1]
                } else {
                    nameBlocks[2]
                }
                // An empty name means "compare against today's date", formatted as yyyyMMdd in the
                // Korean locale.
                if (name == "") {
                    if (recordName == SimpleDateFormat(
                            "yyyyMMdd",
                            Locale("ko", "KR")
                        ).format(
                            Date(System.currentTimeMillis())
                        )
                    ) {
                        hasNameRecord = true
                    }
                } else {
                    if (recordName == name) {
                        hasNameRecord = true
                    }
                }
            }
            return@withContext hasNameRecord
        }
    }

    // 1. Recording Has Record (MediaStore)
    suspend fun hasRecordFor(name: String): Boolean = withContext(ioDispatcher) {
        val audioList = queryMediaStoreRecords()
        var hasNameRecord = false
        audioList.forEach { audio ->
            val fileName = audio.displayName()?.substring(0, audio.displayName()!!.length - ".mp3".length)
            val nameBlocks = fileName?.split("_")
            if (nameBlocks != null) {
                val recordName = if (nameBlocks.size < 3) {
                    nameBlocks[1]
                } else {
                    nameBlocks[2]
                }
                if (name == "") {
                    // Validate Name
                    if (recordName == SimpleDateFormat(
                            "yyyyMMdd",
                            Locale("ko", "KR")
                        ).format(
                            Date(System.currentTimeMillis())
                        )
                    ) {
                        hasNameRecord = true
                    }
                } else {
                    // Compare Name
                    if (recordName == name) {
                        hasNameRecord = true
                    }
                }
            }
        }
        return@withContext hasNameRecord
    }

    // 2. Delete From MediaStore
    suspend fun deleteFromMediaStore(item: RecordItem): Boolean = withContext(ioDispatcher) {
        // Deletes by content URI alone; the result is true only when at least one row was removed.
        val result = context.contentResolver.delete(item.uri(), null, null)
        return@withContext result > 0
    }

    // 3. Delete File
    suspend fun deleteFile(file: RecordFile): Boolean = withContext(ioDispatcher) {
        return@withContext file.file().delete()
    }

    // 3.1. Delete All Files
    suspend fun deleteAllFiles(): Boolean = withContext(ioDispatcher) {
        val files = scanRecordFiles()
        // all stops at the first file that fails to delete, so later files in the newest-first
        // list stay on disk and the result is false.
        return@withContext files.all { file -> file.file().delete() }
    }

    /**
     * Deletes each item by its URI, narrowed to its _ID. It stops at the first item that removes
     * no rows; rows deleted before that stay deleted.
     */
    suspend fun deleteRecords(items: MutableList<RecordItem>): Boolean =
        withContext(ioDispatcher) {
            var allDeleted = true
            for (item in items) {
                val selectionArgs = arrayOf(item.id())
                val deleted = context.contentResolver.delete(
                    item.uri(),
                    "${MediaStore.Audio.Media._ID} = ?",
                    selectionArgs
                )
                if (deleted <= 0) {
                    allDeleted = false
                    break
                }
            }
            return@withContext allDeleted
        }

    // 3.2. Delete Files
    suspend fun deleteFiles(files: MutableList<RecordFile>): Boolean = withContext(ioDispatcher) {
        // As with deleteAllFiles, all stops at the first failure, so the remaining files in the
        // list are left untouched.
        return@withContext files.all { file -> file.file().delete() }
    }

    // 4. Load All Records
    suspend fun getRecordFileList(): MutableList<RecordFile> = withContext(ioDispatcher) {
        val files = scanRecordFiles()
        return@withContext files.toMutableList()
    }

    // 5. Find Record By ID
    suspend fun findRecordById(idToFind: String): RecordItem? = withContext(ioDispatcher) {
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE
        )

        val selection = "${MediaStore.Audio.Media._ID} = ?"
        val selectionArgs = arrayOf(idToFind)
        val cursor = context.contentResolver.query(
            collection, projection, selection, selectionArgs, null
        )

        // Uses only the first matching row, and the cursor is closed on both the found and
        // not-found paths.
        if (cursor != null && cursor.moveToNext()) {
            val id = cursor.getString(0)
            val name = cursor.getString(1)
            val duration = cursor.getLong(2)
            // MediaStore stores DATE_MODIFIED in seconds; multiplying by 1000 gives milliseconds,
            // so 1,000 becomes 1,000,000.
            val date = cursor.getLong(3) * 1000
            val size = cursor.getLong(4)
            val record = RecordItem(id, name, duration, date, size)
            cursor.close()
            return@withContext record
        }
        cursor?.close()
        return@withContext null
    }

    // 6. Query MediaStore Records
    suspend fun queryMediaStoreRecords(): MutableList<RecordItem> = withContext(ioDispatcher) {
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE
        )

        // LIKE with % on both sides matches any relative path that contains the folder name,
        // including the Music subfolder that saveToMediaStore writes to.
        val selection = "${MediaStore.Audio.Media.RELATIVE_PATH} like?"
        val selectionArgs = arrayOf("%MonkeysPhone%")
        // Sorting by descending _ID puts the most recently inserted rows first.
        val sortOrder = "${MediaStore.Audio.Media._ID} DESC"

        val query = context.contentResolver.query(
            collection, projection, selection, selectionArgs, sortOrder
        )
        val audioList = mutableListOf<RecordItem>()

        // The fallback indexes apply only when the query returned null, and then the loop below
        // never runs.
        val idColumn = query?.getColumnIndexOrThrow(MediaStore.Audio.Media._ID) ?: 0
        val nameColumn = query?.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME) ?: 1
        val durationColumn = query?.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION) ?: 2
        val dateColumn = query?.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED) ?: 3
        val sizeColumn = query?.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE) ?: 4

        while (query != null && query.moveToNext()) {
            val id = query.getString(idColumn)
            val name = query.getString(nameColumn)
            val duration = query.getLong(durationColumn)
            val date = query.getLong(dateColumn)
            val size = query.getLong(sizeColumn)

            // Dates are stored in milliseconds here, matching findRecordById.
            audioList.add(RecordItem(id!!, name, duration, date * 1000, size))
        }

        query?.close()
        return@withContext audioList
    }

    // 7. Save to Media Store
    suspend fun saveToMediaStore(file: File, name: String): Boolean =
        withContext(ioDispatcher) {
            // IS_PENDING set to 1 keeps the new row hidden from other apps until its bytes are
            // written and the flag is cleared.
            val contentValues = ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3")
                put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg")
                // DATE_MODIFIED is given in seconds, the unit MediaStore uses; readers multiply it
                // back by 1000.
                put(MediaStore.Audio.Media.DATE_MODIFIED, Date(System.currentTimeMillis()).time / 1000)
                put(MediaStore.Audio.Media.IS_PENDING, 1)
                put(
                    MediaStore.Audio.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC + "/MonkeysPhone/"
                )
            }

            val uri = context.contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            // If the insert returns no URI, nothing is written and the method falls through to
            // false.
            uri?.let {
                try {
                    val descriptor = context.contentResolver.openFileDescriptor(it, "w", null)
                    descriptor?.use {
                        val fos = FileOutputStream(descriptor.fileDescriptor)
                        // The whole source file is read into memory and written in one call.
                        fos.write(file.readBytes())
                        fos.close()

                        // Only IS_PENDING is sent in the update, and setting it to 0 makes the row
                        // visible.
                        contentValues.clear()
                        contentValues.put(MediaStore.Audio.Media.IS_PENDING, 0)
                        context.contentResolver.update(uri, contentValues, null, null)

                        // The result is whether the source file was deleted after the copy was
                        // published, so true means the file now exists only in MediaStore.
                        return@withContext file.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception during the copy or update yields false, and the source file is
                    // kept.
                    return@withContext false
                }
            }

            return@withContext false
        }

    // 8. Rename file
    suspend fun renameFile(originFile: File, targetFile: File): Boolean =
        withContext(ioDispatcher) {
            // renameTo returns false instead of throwing when the move cannot be done, for example
            // across file systems.
            return@withContext originFile.renameTo(targetFile)
        }

    // 8. Publish Record
    suspend fun publishRecord(uri: Uri, name: String): Int = withContext(ioDispatcher) {
        // Updates an existing row with a new display name, MIME type and current date in seconds.
        val contentValues = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3")
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3")
            put(MediaStore.Audio.Media.DATE_MODIFIED, Date(System.currentTimeMillis()).time / 1000)
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        // This put replaces the IS_PENDING value of 1 set above, so the single update carries 0
        // and publishes the row.
        contentValues.apply { put(MediaStore.Audio.Media.IS_PENDING, 0) }
        val pendingAffectedRow = context.contentResolver.update(uri, contentValues, null, null)

        // Returns the number of rows the update changed, so 0 means the URI matched nothing.
        return@withContext pendingAffectedRow
    }

    // 9. Rename Record file
    suspend fun renameRecordFile(recordFile: RecordFile, name: String): RecordFile =
        withContext(ioDispatcher) {
            // The new file stays in the same directory, named after the given name plus ".mp3".
            var newPath = File(recordFile.file().parent, "$name.mp3")
            // The new RecordFile keeps the old id and flag, even though a fresh scan would derive
            // the id from the new path.
            val newRecord = RecordFile(recordFile.id(), newPath, recordFile.flag())
            val result = recordFile.file().renameTo(newPath)
            // Throwing here means the caller never gets a RecordFile for a path that was not
            // created.
            if (!result) throw IllegalStateException()
            return@withContext newRecord
        }
}
