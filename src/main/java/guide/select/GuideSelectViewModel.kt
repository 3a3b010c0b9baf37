package guide.select

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import guide.GuideRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class GuideSelectViewModel(private val repository: GuideRepository, private val savedStateHandle: SavedStateHandle) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object GuideViewModelKey { @JvmStatic fun provide(): Boolean = true }
