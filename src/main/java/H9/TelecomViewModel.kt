package H9

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import telecom.TelecomRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class TelecomViewModel(private val repository: TelecomRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object TelecomViewModelKey { @JvmStatic fun provide(): Boolean = true }
object PhoneListViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class PhoneListFragment : Fragment()
class TelecomFragment : Fragment()
