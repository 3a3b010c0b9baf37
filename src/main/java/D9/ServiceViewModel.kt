package D9

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import price.PriceRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class ServiceViewModel(private val repository: PriceRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object ServiceViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class ServiceFragment : Fragment()
