package app.promotion2

import android.content.Context
import android.os.Environment
import app.ui.StorageUtils
import java.io.File

/** The partner sign-up's working files in the app's storage: a copy kept for the shop, and cleaning up. */
class CardOptionGroup(private val context: Context) {
    private val dir: File get() = StorageUtils.getStorageDir(context)

    /** Deletes the storage's files whose name starts with [name], then runs [onDone], or [onError] with the failure. */
    fun deleteFile(name: String, onDone: () -> Unit, onError: (Exception) -> Unit) {
        try {
            dir.listFiles { file -> file.name.startsWith(name) }?.forEach { if (!it.delete()) throw IllegalStateException("${it.name} 삭제 실패") }
        } catch (error: Exception) {
            onError(error)
            return
        }
        onDone()
    }

    /** Copies [name] to the app's documents folder, where the shop keeps it. */
    fun exportFile(name: String) {
        val file = File(dir, name)
        val target = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: return
        if (file.exists()) file.copyTo(File(target, name), overwrite = true)
    }

    /** Removes every sign-up file left in the storage. */
    fun clear() = deleteFile("obvavia_signup", {}) {}
}
