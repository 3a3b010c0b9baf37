/*
 * A save runs in two steps. First saveScoped or saveLegacy asks the store whether the tag is taken
 * and publishes SameFileState or NewFileState, with its flag false, through uiState. The screen
 * then calls overwriteFile or renameAndSave, which flips that flag to true and runs save, and the
 * outcome goes to navigation. confirmDiscard deletes the recording and signals finishEvents.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plan.UiState
import app.recording.RecordingStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * Saves the recorded file under "folder_name": into MediaStore on scoped storage, by renaming in
 * the app folder otherwise. A name that is already used is overwritten; a new one is renamed to.
 */
class RecorderSaveViewModel(
    private val store: RecordingStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object extras {
        /**
         * The SavedStateHandle key that holds the recording's path.
         */
        fun key(): String = "RECORDER_SAVE_FILE_PATH"
    }

    private val file = File(savedStateHandle.get<String>(key()) ?: "")
    /**
     * Written by check and read by save, so save follows the storage kind of the last check;
     * before any check it is false, which selects the legacy path.
     */
    private var scoped = false

    private val _uiState = MutableStateFlow<UiState<SaveState>>(UiState.Idle)
    val uiState: StateFlow<UiState<SaveState>> = _uiState
    private val _navigation = MutableStateFlow<UiState<Result<Unit>>>(UiState.Idle)
    val navigation: StateFlow<UiState<Result<Unit>>> = _navigation
    private val _finishEvents = MutableStateFlow<UiState<Unit>>(UiState.Idle)
    val finishEvents: StateFlow<UiState<Unit>> = _finishEvents

    fun saveScoped(tag: String) = check(tag, true)

    fun saveLegacy(tag: String) = check(tag, false)

    private fun check(tag: String, scoped: Boolean) {
        this.scoped = scoped
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            try {
                val taken = if (scoped) store.hasRecordFor(tag) else store.existsRecordFor(tag)
                _uiState.value = UiState.Success(if (taken) SaveState.SameFileState(false) else SaveState.NewFileState(false))
            } catch (e: Exception) {
                _uiState.value = UiState.Error(e)
            }
        }
    }

    /** Replaces the recording that has the same name with this one. */
    fun overwriteFile(folder: String, tag: String) {
        _uiState.value = UiState.Success(SaveState.SameFileState(true))
        save(fileName(folder, tag), true)
    }

    /** Gives this recording the new name. */
    fun renameAndSave(folder: String, tag: String) {
        _uiState.value = UiState.Success(SaveState.NewFileState(true))
        save(fileName(folder, tag), false)
    }

    /** Deletes the unsaved recording and closes the screen. */
    fun confirmDiscard() {
        // finishEvents is set whether or not the delete succeeds.
        file.delete()
        _finishEvents.value = UiState.Success(Unit)
    }

    /**
     * Folder "rec" with tag "a" gives "rec_a", and an empty tag gives just "rec".
     */
    private fun fileName(folder: String, tag: String) = if (tag.isEmpty()) folder else "${folder}_$tag"

    private fun save(name: String, overwrite: Boolean) {
        _navigation.value = UiState.Loading
        viewModelScope.launch {
            try {
                val saved = if (scoped) {
                    if (overwrite) {
                        // Overwriting on scoped storage deletes every MediaStore record named name
                        // plus ".mp3", for example "rec_a.mp3", before the new copy is saved.
                        store.deleteRecords(store.queryMediaStoreRecords().filter { it.displayName() == "$name.mp3" }.toMutableList())
                    }
                    store.saveToMediaStore(file, name)
                } else {
                    // Legacy saves stay in the recording's own folder; with overwrite, the old
                    // file of that name is deleted before the rename.
                    val target = File(file.parentFile, "$name.mp3")
                    if (overwrite) target.delete()
                    store.renameFile(file, target)
                }
                // A false answer from the store becomes a failure whose message is the attempted
                // name.
                _navigation.value = UiState.Success(if (saved) Result.success(Unit) else Result.failure(IllegalStateException(name)))
            } catch (e: Exception) {
                _navigation.value = UiState.Error(e)
            }
        }
    }
}
