package M9

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.card.repository.CardRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class CancelViewModel(private val savedStateHandle: SavedStateHandle, private val repository: CardRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object CancelViewModelKey { @JvmStatic fun provide(): Boolean = true }
