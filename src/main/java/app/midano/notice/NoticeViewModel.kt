package app.midano.notice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import price.PriceRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class NoticeViewModel(private val repository: PriceRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object MidaNoViewModelKey { @JvmStatic fun provide(): Boolean = true }
