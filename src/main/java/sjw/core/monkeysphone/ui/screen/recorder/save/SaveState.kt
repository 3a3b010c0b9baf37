package sjw.core.monkeysphone.ui.screen.recorder.save

/** What the save screen found for the typed name. */
sealed class SaveState {
    /** A recording of that name exists; isAlreadyShown once the overwrite is under way. */
    data class SameFileState(val isAlreadyShown: Boolean) : SaveState()

    /** The name is free; isNameTaken once the file has been given it. */
    data class NewFileState(val isNameTaken: Boolean) : SaveState()
}
