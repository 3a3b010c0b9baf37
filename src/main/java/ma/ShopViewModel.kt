package ma

import androidx.lifecycle.ViewModel
import shop.ShopRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class ShopViewModel(private val repository: ShopRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object ShopViewModelKey { @JvmStatic fun provide(): Boolean = true }
