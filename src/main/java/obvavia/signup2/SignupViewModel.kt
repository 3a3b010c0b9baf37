/*
 * Holds the sign-up form screen's data and talks to the screen over one event channel. The init
 * block fetches the terms texts into uiState. The setters record the paths of the signatures and
 * photos as the screen picks them, and the file-click handlers send the matching terms text.
 * requestPreview bundles the entered fields with those paths into a navigation event.
 */
package obvavia.signup2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import board.BoardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive
import signup.type.FilterMode
import signup.type.SignupType

/**
 * The partner sign-up form: it loads the five terms (service, personal data, finance, ID card,
 * business licence, in the server's order), shows a file's collection terms before its picker,
 * keeps the signatures and files picked, and hands the form on to the preview.
 */
class SignupViewModel(private val repository: BoardRepository) : ViewModel() {
    /**
     * Holds five empty texts until the terms arrive, and keeps them for good if the fetch fails.
     */
    private val terms = MutableStateFlow(SignupTermsState("", "", "", "", ""))
    val uiState: StateFlow<SignupTermsState> = terms

    private val events = Channel<SignupEvent>(Channel.UNLIMITED)
    val event: Flow<SignupEvent> = events.receiveAsFlow()

    private var nameSignPath = ""
    private var signPath = ""
    private var companyFilePath = ""
    private var ceoFilePath = ""

    init {
        viewModelScope.launch {
            try {
                // Takes each row's ET_content, or "" when it is absent, and pads with five blanks
                // so indexes 0 to 4 always exist: a reply of three rows leaves the last two terms
                // as "", and rows past the fifth are ignored.
                val texts = repository.terms().list.map { it["ET_content"]?.jsonPrimitive?.content ?: "" } + List(5) { "" }
                terms.value = SignupTermsState(texts[0], texts[1], texts[2], texts[3], texts[4])
            } catch (error: Exception) {
                // A failed fetch leaves the terms empty and shows the error's message, which may
                // be null.
                events.send(PopupMessage(error.message))
            }
        }
    }

    fun setNameSignPath(path: String) {
        nameSignPath = path
    }

    fun setSignPath(path: String) {
        signPath = path
    }

    /**
     * A cancelled pick (null) resets the path to "", the same as never having picked.
     */
    fun setCompanyFilePath(path: String?) {
        companyFilePath = path ?: ""
    }

    fun setCeoFilePath(path: String?) {
        ceoFilePath = path ?: ""
    }

    /**
     * Reads the terms held at the moment of the click, which are still "" if they have not loaded.
     */
    fun onCompanyFileClick() {
        events.trySend(SignupEvent.ShowCompanyFileTerm(terms.value.companyTerm))
    }

    fun onCeoFileClick() {
        events.trySend(SignupEvent.ShowPrivateFileTerm(terms.value.idTerm))
    }

    fun requestPreview(
        serviceType: FilterMode, signupType: SignupType, userPhoneNumber: String, companyNumber: String,
        storeName: String, companyCeoName: String, storePhoneNumber: String, userEmail: String, storeFaxNumber: String,
        agentCompanyName: String, agentPersonName: String, agentPhoneNumber: String, bankName: String,
        bankAccount: String, bankOwnerName: String, bankOwnerBirthDate: String,
    ) {
        events.trySend(
            SignupEvent.NavigateToPreview(
                serviceType, signupType, userPhoneNumber, companyNumber, storeName, companyCeoName, storePhoneNumber,
                userEmail, storeFaxNumber, agentCompanyName, agentPersonName, agentPhoneNumber, bankName, bankAccount,
                bankOwnerName, bankOwnerBirthDate, nameSignPath, signPath, companyFilePath, ceoFilePath,
            )
        )
    }
}

/** View-model keys: each marks its view model as one the component builds. */
object SignupPreviewViewModelKey { @JvmStatic fun provide(): Boolean = true }
