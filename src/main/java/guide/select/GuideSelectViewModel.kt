package guide.select

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carrier.Carrier
import app.plan.GuideType
import app.plan.UiState
import guide.GuideRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The guide picker: which guide kinds are offered (flags in GuideType order, none when no kind
 * is), and a picked kind's guides for the carriers it was opened with. Opened directly, the pick
 * goes back to the opener as the kind picked; otherwise its guides are listed.
 */
class GuideSelectViewModel(private val repository: GuideRepository, private val savedStateHandle: SavedStateHandle) : ViewModel() {
    data class GuideFlags(val flags: List<String>)

    private val state = MutableStateFlow<UiState<GuideFlags>>(UiState.Idle)
    val uiState: StateFlow<UiState<GuideFlags>> = state

    private val events = Channel<ApiResult>(Channel.BUFFERED)
    val event: Flow<ApiResult> = events.receiveAsFlow()

    init {
        state.value = UiState.Loading
        viewModelScope.launch {
            state.value = try {
                val flags = repository.fetchGuideFlags()
                UiState.Success(GuideFlags(if (flags.contains("Y")) flags else emptyList()))
            } catch (e: Exception) {
                UiState.Error(e)
            }
        }
    }

    fun selectGuide(type: GuideType) {
        viewModelScope.launch {
            val guides = try {
                repository.fetchGuides(type, savedStateHandle[KEY_CARRIER], savedStateHandle[KEY_SUB_CARRIER])
            } catch (e: Exception) {
                state.value = UiState.Error(e)
                return@launch
            }
            events.send(ApiResult.Result(type, guides, type, savedStateHandle[KEY_IS_DIRECT] ?: false))
        }
    }

    companion object {
        const val KEY_IS_DIRECT = "guide_is_direct"
        const val KEY_CARRIER = "guide_carrier"
        const val KEY_SUB_CARRIER = "guide_sub_carrier"
    }
}
/** View-model keys: each marks its view model as one the component builds. */
object GuideViewModelKey { @JvmStatic fun provide(): Boolean = true }
