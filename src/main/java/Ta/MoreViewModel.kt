package Ta

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import menu.MenuRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class MoreViewModel(private val repository: MenuRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object MoreViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class MoreFragment : Fragment()
