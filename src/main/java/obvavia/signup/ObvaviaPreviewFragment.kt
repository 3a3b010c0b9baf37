/*
 * Shows a full-screen preview of the collected signup data and drives the final submission from
 * it. observeViewModel routes uiState into applyPreviewState and events into onEvent. The signup
 * button calls viewModel.requestSignup. A CreatePdf event fills the asset PDF template, and its
 * callback hands a signature file to uploadSignature, which encrypts the signature and attachments
 * and calls submitSignup. Success or Failure events then export and delete the saved files, post a
 * fragment result and dismiss. pdfStore is shared by these paths and cleared in onDestroyView.
 */
package obvavia.signup

import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.crypto.AesCipher
import app.pdf.form.ImageCompressor
import app.promotion2.CardOptionGroup
import app.promotion2.SignatureUploader
import app.ui.MessageDialog as ConfirmDialog
import app.ui.PrefStore
import app.ui.StorageUtils
import app.ui.showToast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.layout.binding.DialogObvaviaPreviewBinding
import app.core.monkeysphone.R
import extensions.setPartialTextColor
import android.text.Spanned
import datetime.DateTimeUtils
import util.ViewUtils
import extensions.collectWithUiStateOnLifecycle as collectEvent
import extensions.collectWithUiStateOnLifecycle as collectWhenStarted
import util.loadImage
import kotlinx.coroutines.launch
import signup.type.FilterMode
import signup.type.SignupType
import pdf.SignupPdfForm
import java.io.File
import java.io.FileNotFoundException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * file: ObvaviaPreviewFragment.kt
 */

class ObvaviaPreviewFragment : BaseDetail<DialogObvaviaPreviewBinding>(DialogObvaviaPreviewBinding::inflate) {

    /**
     * Each result key is prefixed with this class's fully qualified name, so it differs from keys
     * built the same way by other classes; callers read the keys through the public getters below.
     */
    companion object {
        private val CANCEL_RESULT_ACTION = "${ObvaviaPreviewFragment::class.java.name}_OBVAVIA_PREVIEW_CANCEL_RESULT"

        private val SUCCESS_RESULT_ACTION = "${ObvaviaPreviewFragment::class.java.name}_OBVAVIA_PREVIEW_SUCCESS_RESULT"

        private val FAILURE_RESULT_ACTION = "${ObvaviaPreviewFragment::class.java.name}_OBVAVIA_PREVIEW_FAILURE_RESULT"

        val cancelResultAction: String
            get() = CANCEL_RESULT_ACTION

        val failureResultAction: String
            get() = FAILURE_RESULT_ACTION

        /**
         * The state travels in the arguments bundle under Config.stateKey; bundleOf throws
         * IllegalArgumentException for a type it cannot store, so SignupState must be Parcelable
         * or Serializable.
         */
        fun newInstance(signupState: SignupState) = ObvaviaPreviewFragment().apply {
            arguments = bundleOf(Config.stateKey to signupState)
        }

        val successResultAction: String
            get() = SUCCESS_RESULT_ACTION

    }

    /**
     * viewModels() scopes the Config instance to this fragment, so it survives configuration
     * changes but not removal of the fragment.
     */
    protected val viewModel: Config by viewModels()

    /**
     * Lazy creation defers requireContext() to first use, since it throws before the fragment is
     * attached.
     */
    private val pdfStore: CardOptionGroup by lazy { createPdfStore() }

    /**
     * Two separate streams: uiState repaints the preview, and events carry one-shot actions such
     * as PDF creation, toasts and loading toggles.
     */
    override fun observeViewModel() {
        collectWhenStarted(viewModel.uiState) { applyPreviewState(it) }
        collectEvent(viewModel.events) { onEvent(it) }
    }

    private fun createPdfStore(): CardOptionGroup {
        val storage =
            CardOptionGroup(requireContext())
        return storage
    }

    /**
     * Tints the range 0 to 1 of each of the three notice labels with the same color resource.
     */
    private fun applyNoticeStyles() {
        val color = ContextCompat.getColor(requireContext(), R.color.obvavia_697987)
        binding.tvObvaviaPreviewUserInfoNotice.setPartialTextColor(color, 0, 1)
        binding.tvObvaviaPreviewAgentInfoNotice.setPartialTextColor(color, 0, 1)
        binding.tvObvaviaPreviewAutoPaymentInfoNotice.setPartialTextColor(color, 0, 1)
    }

    /**
     * Both the assets.open call and the SignupPdfForm construction are inside the try, so a
     * missing template is caught here; exceptions other than FileNotFoundException are not caught
     * by this block.
     */
    private fun showSignupPdf(signupState: SignupState) {
        try {
            val stream = requireContext().applicationContext.assets.open("obvavia_signup.pdf")
            val form = SignupPdfForm(requireContext().applicationContext, stream, signupState)
            // The fill runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed mid-fill.
            viewLifecycleOwner.lifecycleScope.launch {
                // The first callback receives a File and starts uploadSignature as a child
                // coroutine because that method suspends; the trailing lambda routes fill errors
                // to onSaveFailedWithError.
                form.fill(
                    "obvavia_signup_save.pdf",
                    { requester ->
                        launch { uploadSignature(requester, signupState) }
                    }
                ) { error ->
                    onSaveFailedWithError(error)
                }
            }
        } catch (error : FileNotFoundException) {
            requireContext().applicationContext.showToast("가입신청 파일을 찾을 수 없습니다. 관리자에게 문의해주세요.")
            FirebaseCrashlytics.getInstance().recordException(error)
            // Both the success and error callbacks of the delete post the failure result and
            // dismiss, so the caller is told of the failure whether or not the delete works.
            pdfStore.deleteFile("obvavia_signup_save.pdf", {
                setFragmentResult(failureResultAction, bundleOf())
                dismiss()
            }) {
                setFragmentResult(failureResultAction, bundleOf())
                dismiss()
            }
        }
    }

    /**
     * On a fill error, the handler shows a toast, records the exception, deletes the partial save
     * and dismisses without posting any fragment result.
     */
    private fun onSaveFailedWithError(error: Exception) {
        requireContext().applicationContext.showToast("가입신청 중 오류가 발생했습니다. 잠시 후 다시 시도해주세요.")
        FirebaseCrashlytics.getInstance().recordException(error)
        pdfStore.deleteFile("obvavia_signup_save.pdf", {
            dismiss()
        }) { dismiss() }
    }

    private suspend fun uploadSignature(
        requester: File,
        signupState: SignupState
    ) {
        // The signature file is recompressed into obvavia_signup.jpeg in the app storage directory
        // before it is read back as bytes; this call sits before the try.
        val stream = ImageCompressor().compress(requester, 0, File(
            StorageUtils.getStorageDir(requireContext().applicationContext),
            "obvavia_signup.jpeg"
        ),ImageCompressor.Format.JPEG)

        try {
            // The size argument is 300 * 1024 = 307,200. A null result makes the bytes!! below
            // throw, and that exception lands in the catch block.
            val bytes =
                SignatureUploader(requireContext()).compressToBytes(Uri.fromFile(stream), 300 * 1024L)
            // Example: companyNumber "1234567890" gives "7890", bankOwnerBirthDate "19850312"
            // gives "1985", and bankAccount "110222333444" gives "3444". The key is then
            // "7890198534447890" and the IV is "7890344419857890", 16 characters each. A field
            // shorter than four characters yields a shorter part and so a shorter key.
            val businessPart = signupState.companyNumber.takeLast(4)
            val birthPart = signupState.bankOwnerBirthDate.take(4)
            val accountPart = signupState.bankAccount.takeLast(4)
            val agentPart = signupState.companyNumber.takeLast(4)
            // The IV uses the same four parts as the key in reverse order.
            val accountAesKey = businessPart + birthPart + accountPart + agentPart
            val accountAesIv = agentPart + accountPart + birthPart + businessPart

            val encryptedSignature = AesCipher.encryptBytes(
                bytes!!,
                accountAesKey,
                accountAesIv
            )

            // Attachments are optional: an empty path sends null for that document instead of
            // encrypting a file.
            val encryptedBusinessCopy = if (signupState.companyFilePath.isNotEmpty()) {
                AesCipher.encryptFile(
                    File(signupState.companyFilePath),
                    accountAesKey,
                    accountAesIv
                )
            } else null

            val encryptedIdDocument = if (signupState.ownerIdentificationFilePath.isNotEmpty()) {
                AesCipher.encryptFile(
                    File(signupState.ownerIdentificationFilePath),
                    accountAesKey,
                    accountAesIv
                )
            } else null

            // Only the request is sent here; the outcome comes back later as a Success or Failure
            // event in onEvent.
            viewModel.submitSignup(
                signature = encryptedSignature,
                businessCopy = encryptedBusinessCopy,
                identityDocument = encryptedIdDocument
            )
        } catch (error: Exception) {
            requireContext().applicationContext.showToast("가입신청 중 오류가 발생했습니다. 잠시 후 다시 시도해주세요.")
            FirebaseCrashlytics.getInstance().recordException(error)
            pdfStore.deleteFile("obvavia_signup_save.pdf", {
                dismiss()
            }) { dismiss() }
        }
    }

    /**
     * The dialog is cancelable, but a touch outside it does not close it.
     */
    override fun configureFragment() {
        isCancelable = true
        setCanceledOnTouchOutsideEnabled(false)
    }

    override fun setupBaseView() {
        applyNoticeStyles()
    }

    /**
     * Back press asks for confirmation instead of closing directly.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    override fun getDialogWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun bindListeners() {
        ViewUtils.setOnIntervalClickListener(binding.btnObvaviaPreviewCancel, ::onCancelClicked)
        ViewUtils.setOnIntervalClickListener(binding.btnObvaviaPreviewModify, ::onModifyClicked)
        // The signup button gets its own 1000 ms interval, which guards requestSignup against
        // repeated taps starting more than one submission.
        ViewUtils.`setClickListener$default`(binding.btnObvaviaPreviewSignup, 1000L, { v: View -> onSignupClicked(v) }, 0, null)
    }

    private fun onSignupClicked(view: View) {
        viewModel.requestSignup()
    }

    private fun onCancelClicked(view: View) {
        showCancelDialog()
    }

    /**
     * Closes the preview without posting any fragment result, unlike cancel, which posts
     * cancelResultAction.
     */
    private fun onModifyClicked(view: View) {
        dismiss()
    }

    private fun showCancelDialog() {
        // A destroyed activity cannot host a new dialog window, so the method returns silently.
        if (requireActivity().isDestroyed) return
        val dialog = ConfirmDialog(requireActivity())
        dialog.setMessage("가입신청을 취소하시겠습니까?")
        // On confirm, the handler closes the confirm dialog, then this fragment, and only then
        // posts the cancel result.
        dialog.setPositiveListener {
            dialog.dismiss()
            dismiss()
            setFragmentResult(cancelResultAction, bundleOf())
        }
        dialog.setNegativeButton {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Success and Failure both export the saved PDF and then delete "obvavia_signup" files.
     * Success reports success only if the delete succeeds, while Failure posts the failure result
     * either way.
     */
    private fun onEvent(event: FragmentInjector) {
        when (event) {
            FragmentInjector.Success -> {
                pdfStore.exportFile("obvavia_signup_save.pdf")
                pdfStore.deleteFile("obvavia_signup", {
                    onSaveSuccess()
                }) {
                    onSignupFailed(it)
                }
            }
            FragmentInjector.Failure -> {
                requireContext().showToast("가입신청을 할 수 없습니다. 관리자에게 문의해주세요.")
                pdfStore.exportFile("obvavia_signup_save.pdf")
                pdfStore.deleteFile("obvavia_signup", {
                    onSaveFailed()
                }) {
                    onSignupFailedWithError(it)
                }
            }

            is ResultEvent -> {
                // Server-supplied messages are shown in a confirm dialog, and toast events only as
                // a toast.
                showConfirmDialog(event.message)
            }

            is FragmentInjector.CreatePdf -> {
                showSignupPdf(event.state)
            }

            is ToastEvent -> {
                requireContext().showToast(event.message)
            }

            // progressDialog is shown and hidden purely by these two events, so the view model
            // must pair them.
            FragmentInjector.ShowLoading -> {
                progressDialog.show()
            }
            FragmentInjector.HideLoading -> {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * These four helpers each post one result key and dismiss; the order matches
     * showCancelDialog's confirm path in reverse.
     */
    private fun onSaveSuccess() {
        setFragmentResult(successResultAction, bundleOf())
        dismiss()
    }

    private fun onSignupFailed(error: Exception) {
        setFragmentResult(failureResultAction, bundleOf())
        dismiss()
    }

    private fun onSaveFailed() {
        setFragmentResult(failureResultAction, bundleOf())
        dismiss()
    }

    private fun onSignupFailedWithError(error: Exception) {
        setFragmentResult(failureResultAction, bundleOf())
        dismiss()
    }

    private fun applyPreviewState(signupState: SignupState) {
        // Only the matching radio image is switched on; nothing is reset to off, and a service or
        // signup type other than these two leaves both images unchanged.
        if (signupState.serviceType == FilterMode.PRIVATE) {
            binding.ivObvaviaPreviewPrivate.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        } else if(signupState.serviceType == FilterMode.COMPANY) {
            binding.ivObvaviaPreviewCompany.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        }

        if (signupState.signupType == SignupType.NEW) {
            binding.ivObvaviaPreviewNew.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        } else if(signupState.signupType == SignupType.CHANGE) {
            binding.ivObvaviaPreviewChange.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        }

        // The email shown comes from stored preferences under "mMail", not from SignupState.
        binding.tvObvaviaPreviewUserMail.text = PrefStore.getPref(requireContext().applicationContext, "mMail")
        // formatNumber uses the Korean country code and returns null when it cannot format, which
        // the elvis turns into an empty label.
        binding.tvObvaviaPreviewUserPhone.text = PhoneNumberUtils.formatNumber(signupState.userPhoneNumber,
            Locale.KOREA.country) ?: ""
        binding.tvObvaviaPreviewBusinessNumber.text = signupState.companyNumber
        binding.tvObvaviaPreviewCompanyName.text = signupState.storeName
        binding.tvObvaviaPreviewOwnerName.text = signupState.companyCeoName
        binding.tvObvaviaPreviewCompanyPhone.text = PhoneNumberUtils.formatNumber(signupState.storePhoneNumber,
            Locale.KOREA.country) ?: ""
        binding.tvObvaviaPreviewManagerName.text = signupState.bankOwnerName
        binding.tvObvaviaPreviewManagerPhone.text = PhoneNumberUtils.formatNumber(signupState.storeFaxNumber,
            Locale.KOREA.country) ?: ""

        binding.tvObvaviaPreviewAgentName.text = signupState.agentCompanyName
        binding.tvObvaviaPreviewAgentOwner.text = signupState.agentPersonName
        binding.tvObvaviaPreviewAgentPhone.text = PhoneNumberUtils.formatNumber(signupState.agentPhoneNumber,
            Locale.KOREA.country) ?: ""
        binding.tvObvaviaPreviewAgentAddress.text = signupState.agentEmail
        binding.tvObvaviaPreviewAgentCode.text = signupState.companyNumber
        binding.tvObvaviaPreviewBankName.text = signupState.bankName
        binding.tvObvaviaPreviewAccountNumber.text = signupState.bankAccount

        // The date label is built from the current time converted by DateTimeUtils.toKoreaDateTime
        // and formatted as year, month and day with Korean unit suffixes, so it reflects when the
        // preview is drawn.
        val today = DateTimeUtils.toKoreaDateTime(LocalDateTime.now())
        val format = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA)
        binding.tvObvaviaPreviewDate.text = format.format(today)

        // Both signature images are loaded from file paths stored in the state.
        binding.ivObvaviaPreviewOwnerSign.loadImage(File(signupState.nameSignPath))
        binding.ivObvaviaSignupConfirmSignature.loadImage(File(signupState.signPath))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // pdfStore is cleared when the view goes away; the lazy instance itself is kept for the
        // fragment's lifetime.
        pdfStore.clear()
    }

}
