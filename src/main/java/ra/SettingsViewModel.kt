package ra

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import guide.GuideRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class SettingsViewModel(private val repository: GuideRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object SettingsViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class SettingsFragment : Fragment()
