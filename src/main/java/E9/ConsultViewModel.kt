package E9

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.model.CardData
import app.card.repository.CardRepository
import app.plan.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The view model the component builds for this screen, with the inputs it hands in. */
class ConsultViewModel(private val savedStateHandle: SavedStateHandle, private val repository: CardRepository) : ViewModel()
/** The card sheet's view model (app.cardissue names it CardIssueViewModel): loads one card by its index. */
class CardPreviewViewModel(private val savedStateHandle: SavedStateHandle, private val repository: CardRepository) : ViewModel() {
    private val _cardState = MutableStateFlow<UiState<CardData>>(UiState.Idle)
    val cardState: StateFlow<UiState<CardData>> = _cardState

    fun loadCard(idx: String): Job = viewModelScope.launch {
        _cardState.value = UiState.Loading
        _cardState.value = try {
            UiState.Success(repository.loadCard(idx.toInt()) as CardData)
        } catch (e: Exception) {
            UiState.Error(e)
        }
    }
}
/** View-model keys: each marks its view model as one the component builds. */
object ConsultViewModelKey { @JvmStatic fun provide(): Boolean = true }
object CardPreviewViewModelKey { @JvmStatic fun provide(): Boolean = true }
/** A screen the fragment component injects; it receives no fields. */
class ConsultFragment : Fragment()
