package E9

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.card.repository.CardRepository

/** The view model the component builds for this screen, with the inputs it hands in. */
class ConsultViewModel(private val savedStateHandle: SavedStateHandle, private val repository: CardRepository) : ViewModel()
/** The view model the component builds for this screen, with the inputs it hands in. */
class CardPreviewViewModel(private val savedStateHandle: SavedStateHandle, private val repository: CardRepository) : ViewModel()
/** View-model keys: each marks its view model as one the component builds. */
object ConsultViewModelKey { @JvmStatic fun provide(): Boolean = true }
object CardPreviewViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class ConsultFragment : Fragment()
