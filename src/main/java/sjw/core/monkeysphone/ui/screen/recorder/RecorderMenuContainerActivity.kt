/*
 * A ListView is the whole content. A lifecycle coroutine loads the names through a RecordingStore
 * on the IO dispatcher and sets the adapter once they arrive, so the list starts empty.
 */
package sjw.core.monkeysphone.ui.screen.recorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.recording.RecordingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.storage.StorageUtils

/** The recorder's menu: the list of saved recordings, newest first. */
class RecorderMenuContainerActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, RecorderMenuContainerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        val store = RecordingStore(applicationContext, Dispatchers.IO)
        lifecycleScope.launch {
            // On scoped storage the list shows MediaStore display names and drops records that
            // have none; otherwise it shows the names of the files the store lists.
            val names = if (StorageUtils.isScopedStorage()) store.queryMediaStoreRecords().mapNotNull { it.displayName() }
            else store.getRecordFileList().map { it.file().name }
            list.adapter = ArrayAdapter(this@RecorderMenuContainerActivity, android.R.layout.simple_list_item_1, names)
        }
    }
}
