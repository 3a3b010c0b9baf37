/*
 * Tests saving a recording in two ways. One drives RecorderSaveViewModel directly, built on a
 * RecordingStore with Dispatchers.Unconfined and a SavedStateHandle that holds the recorded path.
 * The other goes through RecorderSaveActivity and the recorder menu. Saved names take the form
 * StorageUtils.getFolderName(), an underscore, the typed name and .mp3.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.R
import androidx.lifecycle.SavedStateHandle
import app.plan.UiState
import app.recording.RecordingStore
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.ui.screen.recorder.RecorderMenuContainerActivity
import util.storage.StorageUtils
import java.io.File

/** Saving a recording: in the app folder a used name is overwritten, a new one renamed to; from the save screen it goes to the device's music, which the recorder's menu lists. */
@RunWith(RobolectricTestRunner::class)
class RecorderSaveChoiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val folder = File(StorageUtils.getAppDirPath(context)).apply { mkdirs() }
    /**
     * Fields are set for each test instance, so every test starts with monkey_4711.mp3 rewritten
     * to hold "new take".
     */
    private val recorded = File(folder, "monkey_4711.mp3").apply { writeText("new take") }

    /**
     * Dispatchers.Unconfined runs the store's coroutines on the calling thread until their first
     * suspension.
     */
    private fun viewModel() = RecorderSaveViewModel(
        RecordingStore(context, Dispatchers.Unconfined),
        SavedStateHandle(mapOf(RecorderSaveViewModel.key() to recorded.path))
    )

    @Test
    fun aUsedNameIsOverwritten() {
        // A file already at the target name makes saveLegacy report SameFileState rather than
        // NewFileState.
        val old = File(folder, "${StorageUtils.getFolderName()}_memo.mp3").apply { writeText("old take") }
        val vm = viewModel()
        vm.saveLegacy("memo")
        shadowOf(Looper.getMainLooper()).idle()
        // saveLegacy only reports the clash as a state; the overwrite happens in a separate call.
        assertEquals(UiState.Success(SaveState.SameFileState(false)), vm.uiState.value)

        vm.overwriteFile(StorageUtils.getFolderName(), "memo")
        shadowOf(Looper.getMainLooper()).idle()
        // The overwrite copies the recording's content onto the old file and removes the
        // recording.
        assertTrue((vm.navigation.value as UiState.Success).data.isSuccess)
        assertEquals("new take", old.readText())
        assertFalse(recorded.exists())
    }

    @Test
    fun aNewNameIsGivenToTheRecording() {
        val vm = viewModel()
        vm.saveLegacy("call")
        shadowOf(Looper.getMainLooper()).idle()
        // With no file at the target name, the state is NewFileState.
        assertEquals(UiState.Success(SaveState.NewFileState(false)), vm.uiState.value)

        vm.renameAndSave(StorageUtils.getFolderName(), "call")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("new take", File(folder, "${StorageUtils.getFolderName()}_call.mp3").readText())
    }

    @Test
    fun aNamedRecordingIsSavedAndListedOnceInTheMenu() {
        val save = Robolectric.buildActivity(RecorderSaveActivity::class.java, RecorderSaveActivity.createIntent(context, recorded.path)).setup().get()
        // The typed name goes into the file name as it is, spaces and all.
        save.findViewById<EditText>(R.id.et_file_name)!!.setText("g2 김고객 상담")
        save.findViewById<View>(R.id.btn_save)!!.performClick()
        // Waits for both the screen to finish and a toast to show, since the save completes
        // asynchronously.
        waitFor { save.isFinishing && ShadowToast.getLatestToast() != null }
        assertEquals(save.getString(R.string.storage_success_upload), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView_message)!!.text.toString())
        assertFalse(recorded.exists())

        val menu = Robolectric.buildActivity(RecorderMenuContainerActivity::class.java).setup().get()
        // The menu's content root is the ListView itself.
        val list = menu.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        waitFor { list.adapter != null }
        // Exactly one entry, named with the folder prefix, an underscore, the typed name and .mp3,
        // so the save is listed once.
        assertEquals(listOf("${StorageUtils.getFolderName()}_g2 김고객 상담.mp3"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }
}
