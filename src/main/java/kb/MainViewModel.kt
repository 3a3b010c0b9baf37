package kb

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import price.PriceRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class MainViewModel(private val repository: PriceRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object MainViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class MainFragment : Fragment()
