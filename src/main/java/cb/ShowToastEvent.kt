package cb

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.MonkeyPhoneApi
import app.plan.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.FrequentText
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory

/**
 * The frequent texts of the member whose index the dialog's arguments carry, kept on the server:
 * listed when the dialog opens, then added, edited, deleted and re-sorted there. Each action has
 * its own state; a server answer other than "Y" is an error with the server's message.
 */
class ShowToastEvent(savedStateHandle: SavedStateHandle) : ViewModel() {

    /** The loaded texts. */
    data class FrequentTexts(val items: List<FrequentText>)

    /** A text and the list position it was changed at. */
    data class IndexedText(val index: Int, val item: FrequentText)

    private val memberIdx: String = savedStateHandle.get<String>(argKey()) ?: ""

    private val api: MonkeyPhoneApi = DatabaseModule.create(
        RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create())
    )

    private val items = MutableStateFlow<UiState<FrequentTexts>>(UiState.Idle)
    private val added = MutableStateFlow<UiState<FrequentText>>(UiState.Idle)
    private val deleted = MutableStateFlow<UiState<IndexedText>>(UiState.Idle)
    private val updated = MutableStateFlow<UiState<IndexedText>>(UiState.Idle)
    private val applied = MutableStateFlow<UiState<Unit>>(UiState.Idle)

    init {
        viewModelScope.launch {
            items.value = UiState.Loading
            items.value = runCatching { FrequentTexts(fetch()) }
                .fold({ UiState.Success(it) }, { UiState.Error(it) })
        }
    }

    fun itemsState(): StateFlow<UiState<FrequentTexts>> = items

    fun addState(): StateFlow<UiState<FrequentText>> = added

    fun deleteState(): StateFlow<UiState<IndexedText>> = deleted

    fun updateState(): StateFlow<UiState<IndexedText>> = updated

    fun applyState(): StateFlow<UiState<Unit>> = applied

    /** Adds a text; the new one is the list's highest index once the server has stored it. */
    fun addText(text: String) = run(added) {
        check(api.addTextBaustein(memberIdx, text).unwrap().let { it.result to it.message })
        fetch().maxBy { it.id }
    }

    fun deleteItem(index: Int, item: FrequentText) = run(deleted) {
        check(api.deleteTextBaustein(item.id).unwrap().let { it.result to it.message })
        IndexedText(index, item)
    }

    fun updateText(index: Int, item: FrequentText, text: String) = run(updated) {
        check(api.editTextBaustein(item.id, text).unwrap().let { it.result to it.message })
        IndexedText(index, item.copy(text = text))
    }

    /** Stores the list order: the indexes and their new sort keys, each comma-separated. */
    fun saveEdit(idArray: String, sortArray: String) = run(applied) {
        check(api.editTextBausteinSort(idArray, sortArray).unwrap().let { it.result to it.message })
    }

    private suspend fun fetch(): List<FrequentText> {
        val response = api.getTextBausteins(memberIdx).unwrap()
        check(response.result to response.message)
        return response.list.map { row ->
            val id = row.int("t_idx")
            FrequentText(id, row.string("t_macro"), row["t_sort"]?.let { row.int("t_sort") } ?: id)
        }
    }

    private fun <T> run(state: MutableStateFlow<UiState<T>>, action: suspend () -> T) {
        viewModelScope.launch {
            state.value = UiState.Loading
            state.value = runCatching { action() }.fold({ UiState.Success(it) }, { UiState.Error(it) })
        }
    }

    private fun check(answer: Pair<String, String>) {
        if (answer.first != "Y") throw IllegalStateException(answer.second)
    }

    private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.content ?: ""

    private fun JsonObject.int(key: String) = string(key).toIntOrNull() ?: 0

    companion object {
        @JvmStatic
        fun argKey() = "${ShowToastEvent::class.java.name}_MEMBER_IDX"
    }
}
