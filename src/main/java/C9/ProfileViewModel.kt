package C9

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The view model the component builds for this screen, with the inputs it hands in. */
class ProfileViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object ProfileViewModelKey { @JvmStatic fun provide(): Boolean = true }
