/*
 * Runs the preview's sign-up in two steps over one event channel. requestSignup raises the loading
 * state and asks the screen, through CreatePdf, for the filled PDF. The screen then calls
 * submitSignup with the file bytes, which posts the multipart form through the repository and
 * sends HideLoading followed by the outcome. The sending flag spans both steps, so a press in
 * between only gets a toast.
 */
package obvavia.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import board.BoardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The partner sign-up preview: it shows the form handed in under [stateKey]; signing up fills the
 * sign-up PDF (on the screen), then sends the form with the encrypted form page, licence and ID
 * as one application.
 */
class Config(private val repository: BoardRepository, savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * The form must have been put in the SavedStateHandle under stateKey; if it is absent, the !!
     * throws and the view model cannot be built.
     */
    private val state = MutableStateFlow(savedStateHandle.get<SignupState>(stateKey)!!)
    val uiState: StateFlow<SignupState> = state

    /**
     * Unlimited capacity lets trySend queue events even while no screen is collecting;
     * receiveAsFlow hands each event to one collector only.
     */
    private val channel = Channel<FragmentInjector>(Channel.UNLIMITED)
    val events: Flow<FragmentInjector> = channel.receiveAsFlow()

    private var sending = false

    fun requestSignup() {
        if (sending) {
            channel.trySend(ToastEvent("가입신청 중입니다."))
            return
        }
        sending = true
        channel.trySend(FragmentInjector.ShowLoading)
        channel.trySend(FragmentInjector.CreatePdf(state.value))
    }

    fun submitSignup(signature: ByteArray, businessCopy: ByteArray?, identityDocument: ByteArray?) {
        viewModelScope.launch {
            val event = try {
                val reply = repository.join(parts(state.value, signature, businessCopy, identityDocument))
                // Only a result of "Y" counts as success. Any other reply carries the server's
                // message to a dialog, and any exception while building or sending the parts
                // becomes Failure.
                if (reply.result == "Y") FragmentInjector.Success else ResultEvent(reply.message)
            } catch (error: Exception) {
                FragmentInjector.Failure
            }
            // Cleared before the events go out, so the screen can send again as soon as the result
            // appears.
            sending = false
            channel.send(FragmentInjector.HideLoading)
            channel.send(event)
        }
    }

    private fun parts(s: SignupState, signature: ByteArray, businessCopy: ByteArray?, identityDocument: ByteArray?): List<MultipartBody.Part> {
        val fields = listOf(
            "E_m_id" to s.userEmail, "E_service_type" to s.serviceType.name, "E_join_type" to s.signupType.name,
            "E_phone" to s.userPhoneNumber, "E_company_number" to s.companyNumber, "E_store_name" to s.storeName,
            "E_ceo_name" to s.companyCeoName, "E_store_phone" to s.storePhoneNumber, "E_email" to s.agentEmail,
            "E_store_fax" to s.storeFaxNumber, "E_agent_company" to s.agentCompanyName, "E_agent_person" to s.agentPersonName,
            "E_agent_phone" to s.agentPhoneNumber, "E_bank_name" to s.bankName, "E_bank_account" to s.bankAccount,
            "E_bank_owner" to s.bankOwnerName, "E_bank_owner_birth" to s.bankOwnerBirthDate,
        ).map { (key, value) -> MultipartBody.Part.createFormData(key, value) }
        // A null copy is left out of the request rather than sent empty. Each file goes as raw
        // bytes named after its key plus ".enc", for example E_sign_file.enc.
        val files = listOf("E_sign_file" to signature, "E_company_file" to businessCopy, "E_id_file" to identityDocument)
            .mapNotNull { (key, bytes) -> bytes?.let { MultipartBody.Part.createFormData(key, "$key.enc", it.toRequestBody(BINARY)) } }
        return fields + files
    }

    companion object {
        const val stateKey = "obvavia_signup_state"
        private val BINARY = "application/octet-stream".toMediaType()
    }
}
