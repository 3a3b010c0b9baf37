/*
 * Holds the state of a store detail sheet and fills it once when the view model is created. The
 * init block emits the repository's loadForm result through a one-shot flow into updateState.
 * dispatch reads the current state to send an event through cardSource for two actions and ignores
 * all others. A failed load is caught by exceptionHandler, which sends an error event chosen by
 * exception type. storeCode comes in through the assisted factory.
 */
package app.store

import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException

class StoreViewModel @AssistedInject constructor(
    private val repository: DataSource,
    @Assisted val storeCode: String
) : BaseViewModel() {

    @AssistedFactory
    interface StoreViewModelFactory {
        fun create(
            storeCode: String
        ): StoreViewModel
    }

    private val _uiState: MutableStateFlow<DetailBottomSheet> = MutableStateFlow(DetailBottomSheet())
    /**
     * WhileSubscribed(5000) stops sharing five seconds after the last collector leaves, and the
     * state starts from _uiState's value at construction.
     */
    val uiState: StateFlow<DetailBottomSheet> = _uiState.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(
        5000L), _uiState.value)

    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { _, e ->
        when(e) {
            is NetworkBadConnectionException -> {
                cardSource.send(NetworkErrorEvent(e.message))
            }
            else -> {
                cardSource.send(GenericErrorEvent(e.message))
            }
        }
        // Dismiss is sent after whichever error event was sent above.
        cardSource.send(DiscountMode.Dismiss)
    }

    init {
        // Only this launch has the handler; coroutines started by dispatch do not.
        viewModelScope.launch(exceptionHandler) {
            flow {
                emit(repository.loadForm())
            }.collect{
                updateState(it)
            }
        }
    }

    fun dispatch(action: CardOptionGroup) = viewModelScope.launch {
        when (action) {
            CardOptionGroup.DataSetClicked -> {
                cardSource.send(
                    DiscountMode.ShowDataSet(_uiState.value.dataSet)
                )
            }
            CardOptionGroup.UrlGroupClicked -> {
                cardSource.send(
                    DiscountMode.OpenUrlGroup(_uiState.value.urlGroup)
                )
            }
            else -> {
            }
        }
    }

    private fun updateState(update: StoreUpdate) {
        _uiState.update {
            // urlGroup is always set from storeCode, never from update, so OpenUrlGroup carries
            // the code given at creation.
            it.copy(title = update.title, dataSet = update.dataSet, errorPopup = update.errorPopup, urlGroup = storeCode)
        }
    }

}
