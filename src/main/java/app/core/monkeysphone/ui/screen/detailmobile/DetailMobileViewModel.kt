/*
 * Loads one card or a card list through CardRepository into UiState StateFlows, which move from
 * Idle to Loading and then to Success or Error, and keeps page, count and flags for the screen.
 * Remote config sets the new-insurance-dialog flag, first by a one-off fetch at construction and
 * then from each later config update. fetchCardInfo sends that flag as an event. A load by name
 * reads isCardKind, so that field must be set first.
 */
package app.core.monkeysphone.ui.screen.detailmobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import config.RemoteConfigRepository
import app.card.model.CardData
import app.card.model.CardData2
import app.card.model.SimpleCardDataList
import app.plan.UiState
import app.card.repository.CardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class DetailMobileViewModel(
    private val cardRepository: CardRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) : BaseViewModel() {

    /**
     * These are plain fields with no change notification; in this class only isCardKind and
     * showNewInsuranceDialog are read.
     */
    var isExpanded : Boolean = false
    var isSelectedIndex : Int = 0

    var isCardKind : CardData.CardKind? = null

    var isShowBottomBar : Boolean = false

    var isProcessing : Boolean = false

    var isShowPopupProcess : Boolean = false

    var isRefreshing : Boolean = false

    var showNewInsuranceDialog: Boolean = false

    companion object

    private val _isCurrentPage = MutableLiveData(0)
    val isCurrentPage: LiveData<Int> = _isCurrentPage

    private val _getCount = MutableLiveData(0)
    val getCount: LiveData<Int> = _getCount


    /**
     * Uses LiveData.setValue, so call it on the main thread.
     */
    fun setInsuranceCount(newCount: Int) {
        _getCount.value = newCount
    }

    fun setCurrentPage(newPage: Int) {
        _isCurrentPage.value = newPage
    }

    private val scaleFactors: Array<Float> = arrayOf(
        1.0f,
        1.3f,
        1.5f,
        1.8f,
        2.0f
    )

    /**
     * count indexes the five factors directly, so it must be 0 to 4: 2 gives 1.5f, and 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getScaleFactor(count: Int) : Float {
        return scaleFactors[count]
    }

    // the events go out through the base's event channel
    val eventFlow: Flow<Any> = events

    private val _cardState  = MutableStateFlow<UiState<CardData>>(UiState.Idle)

    val cardState: StateFlow<UiState<CardData>> =
        _cardState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _cardState.value)

    /**
     * Sends the flag as it is at call time: true until the fetch in init has replaced it.
     */
    fun fetchCardInfo() : Job {
        return viewModelScope.launch {
            eventChannel.send(
                DetailMobileEvent.ShowInsuranceDialog(showNewInsuranceDialog)
            )
        }
    }

    init {
        showNewInsuranceDialog = true

        viewModelScope.launch {
            remoteConfigRepository.fetch()
            val newValue = remoteConfigRepository.getValue("insurance_isShowNewInsuranceDialog") as Boolean
            showNewInsuranceDialog = newValue
            // After the one-off read, each update that holds the key as a string overrides the
            // flag. toBoolean gives true only for "true" in any letter case, so any other string
            // turns the flag off, and a missing key leaves it unchanged.
            remoteConfigRepository.configFlow()
                .onEach {
                    (it["insurance_isShowNewInsuranceDialog"] as String?)?.let { value ->
                        showNewInsuranceDialog = value.toBoolean()
                    }
                }.launchIn(viewModelScope)
        }
    }

    @JvmOverloads
    fun loadCard(idx: String, tkIdx: String = "") : Job {
        return viewModelScope.launch {
            // Any exception thrown inside the flow block, including a failed name lookup, ends as
            // Error rather than escaping the coroutine.
            _cardState.update { UiState.Loading }
            flow {
                // A numeric idx is used as the card index as it stands ("12" gives 12); any other
                // text goes through indexByName.
                val card = cardRepository.loadCard(idx.toIntOrNull() ?: indexByName(idx, tkIdx)) as CardData
                emit(card)
            }.map { card ->
                // copy() carries every field of the card
                UiState.Success(card.copy())
            }.catch { e ->
                _cardState.update { UiState.Error(e) }
            }.collect { state ->
                _cardState.update { state }
            }
        }
    }

    /**
     * A reopened quote hands its cards back by their names (bindProductData; it saves no code for
     * the storage card): the index of the card of that name among the carrier pair's (tk_idx)
     * cards of the kind being loaded. A card no longer listed fails the load as one the server no
     * longer has.
     */
    private suspend fun indexByName(name: String, tkIdx: String): Int {
        // isCardKind must be set and tkIdx must be numeric; with the default empty tkIdx, toInt
        // throws and loadCard reports Error.
        val cards = cardRepository.loadCardList(tkIdx.toInt(), isCardKind!!.code) as SimpleCardDataList
        return (cards.list.first { (it as CardData2).prompt == name } as CardData2).name.toInt()
    }

    private val _fieldState = MutableStateFlow<UiState<SimpleCardDataList>>(UiState.Idle)

    val fieldState: StateFlow<UiState<SimpleCardDataList>> =
        _fieldState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _fieldState.value)

    fun submitFields(field: Map<String, String>) : Job {
        return viewModelScope.launch {
            _fieldState.update { UiState.Loading }
            // The map must hold tk_idx and dcd_type. A missing key (getValue) or a non-numeric
            // tk_idx throws inside the flow and ends as Error.
            flow {
                // the card list of a type (dcd_type) for a carrier pair (tk_idx)
                val response = cardRepository.loadCardList(field.getValue("tk_idx").toInt(), field.getValue("dcd_type")) as SimpleCardDataList
                emit(response)
            }.map {
                UiState.Success(it)
            }.catch { e ->
                _fieldState.update { UiState.Error(e) }
            }.collect { state ->
                _fieldState.update { state }
            }
        }
    }
}
