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
import app.ui.ConfirmDialog
import app.ui.PrefStore
import app.ui.StorageUtils
import app.ui.showToast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.layout.binding.DialogObvaviaPreviewBinding
import ext.DateTimeUtils
import ext.ViewUtils
import ext.collectEvent
import ext.collectWhenStarted
import ext.loadImage
import ext.setPartialTextColor
import kotlinx.coroutines.launch
import model.ChangeType
import model.FilterMode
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

    companion object {
        private val CANCEL_RESULT_ACTION = "${ObvaviaPreviewFragment::class.java.name}_OBVAVIA_PREVIEW_CANCEL_RESULT"

        private val SUCCESS_RESULT_ACTION = "${ObvaviaPreviewFragment::class.java.name}_OBVAVIA_PREVIEW_SUCCESS_RESULT"

        private val FAILURE_RESULT_ACTION = "${ObvaviaPreviewFragment::class.java.name}_OBVAVIA_PREVIEW_FAILURE_RESULT"

        val cancelResultAction: String
            get() = CANCEL_RESULT_ACTION

        val failureResultAction: String
            get() = FAILURE_RESULT_ACTION

        fun newInstance(signupState: SignupState) = ObvaviaPreviewFragment().apply {
            arguments = bundleOf(Config.stateKey to signupState)
        }

        val successResultAction: String
            get() = SUCCESS_RESULT_ACTION

    }

    protected val viewModel: Config by viewModels()

    private val pdfStore: CardOptionGroup by lazy { createPdfStore() }

    override fun observeViewModel() {
        collectWhenStarted(viewModel.uiState) { applyPreviewState(it) }
        collectEvent(viewModel.events) { onEvent(it) }
    }

    private fun createPdfStore(): CardOptionGroup {
        val storage =
            CardOptionGroup(requireContext())
        return storage
    }

    private fun applyNoticeStyles() {
        val color = ContextCompat.getColor(requireContext(), R.color.obvavia_697987)
        binding.tvObvaviaPreviewUserInfoNotice.setPartialTextColor(color, 0, 1)
        binding.tvObvaviaPreviewAgentInfoNotice.setPartialTextColor(color, 0, 1)
        binding.tvObvaviaPreviewAutoPaymentInfoNotice.setPartialTextColor(color, 0, 1)
    }

    private fun showSignupPdf(signupState: SignupState) {
        try {
            val stream = requireContext().applicationContext.assets.open("obvavia_signup.pdf")
            val form = SignupPdfForm(requireContext().applicationContext, stream, signupState)
            viewLifecycleOwner.lifecycleScope.launch {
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
            pdfStore.deleteFile("obvavia_signup_save.pdf", {
                setFragmentResult(failureResultAction, bundleOf())
                dismiss()
            }) {
                setFragmentResult(failureResultAction, bundleOf())
                dismiss()
            }
        }
    }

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
        val stream = ImageCompressor().compress(requester, 0, File(
            StorageUtils.getStorageDir(requireContext().applicationContext),
            "obvavia_signup.jpeg"
        ),ImageCompressor.Format.JPEG)

        try {
            val bytes =
                SignatureUploader(requireContext()).compressToBytes(Uri.fromFile(stream), 300 * 1024L)
            val businessPart = signupState.businessNumber.takeLast(4)
            val birthPart = signupState.userBirth.take(4)
            val accountPart = signupState.accountNumber.takeLast(4)
            val agentPart = signupState.agentCode.takeLast(4)
            // The IV uses the same four parts as the key in reverse order.
            val accountAesKey = businessPart + birthPart + accountPart + agentPart
            val accountAesIv = agentPart + accountPart + birthPart + businessPart

            val encryptedSignature = AesCipher.encryptBytes(
                bytes!!,
                accountAesKey,
                accountAesIv
            )

            val encryptedBusinessCopy = if (signupState.businessLicensePath.isNotEmpty()) {
                AesCipher.encryptFile(
                    File(signupState.businessLicensePath),
                    accountAesKey,
                    accountAesIv
                )
            } else null

            val encryptedIdDocument = if (signupState.idCardPath.isNotEmpty()) {
                AesCipher.encryptFile(
                    File(signupState.idCardPath),
                    accountAesKey,
                    accountAesIv
                )
            } else null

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

    override fun configureFragment() {
        isCancelable = true
        setAutoLogin(false)
    }

    override fun setupViews() {
        applyNoticeStyles()
    }

    override fun onBackKeyPressed() {
        showCancelDialog()
    }

    override val dialogWidth = WindowManager.LayoutParams.MATCH_PARENT
    override val dialogHeight = WindowManager.LayoutParams.MATCH_PARENT

    override fun bindButtons() {
        ViewUtils.setOnSingleClickListener(binding.btnObvaviaPreviewCancel, onClick = ::onCancelClicked)
        ViewUtils.setOnSingleClickListener(binding.btnObvaviaPreviewModify, onClick = ::onModifyClicked)
        ViewUtils.setOnIntervalClickListener(binding.btnObvaviaPreviewSignup, 1000, onClick = ::onSignupClicked)
    }

    private fun onSignupClicked(view: View) {
        viewModel.requestSignup()
    }

    private fun onCancelClicked(view: View) {
        showCancelDialog()
    }

    private fun onModifyClicked(view: View) {
        dismiss()
    }

    private fun showCancelDialog() {
        if (requireActivity().isDestroyed) return
        val dialog = ConfirmDialog(requireActivity())
        dialog.setMessage("가입신청을 취소하시겠습니까?")
        dialog.setPositiveListener {
            dialog.dismiss()
            dismiss()
            setFragmentResult(cancelResultAction, bundleOf())
        }
        dialog.setNegativeListener {
            dialog.dismiss()
        }
        dialog.show()
    }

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
                showMessageDialog(event.message)
            }

            is FragmentInjector.CreatePdf -> {
                showSignupPdf(event.state)
            }

            is ToastEvent -> {
                requireContext().showToast(event.message)
            }

            FragmentInjector.ShowLoading -> {
                loadingDialog.show()
            }
            FragmentInjector.HideLoading -> {
                loadingDialog.dismiss()
            }
        }
    }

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
        if (signupState.personType == FilterMode.PRIVATE) {
            binding.ivObvaviaPreviewPrivate.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        } else if(signupState.personType == FilterMode.COMPANY) {
            binding.ivObvaviaPreviewCompany.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        }

        if (signupState.changeType == ChangeType.NEW) {
            binding.ivObvaviaPreviewNew.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        } else if(signupState.changeType == ChangeType.CHANGE) {
            binding.ivObvaviaPreviewChange.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_radiobutton_on))
        }

        binding.tvObvaviaPreviewUserMail.text = PrefStore.getPref(requireContext().applicationContext, "mMail")
        binding.tvObvaviaPreviewUserPhone.text = PhoneNumberUtils.formatNumber(signupState.userPhone,
            Locale.KOREA.country) ?: ""
        binding.tvObvaviaPreviewBusinessNumber.text = signupState.businessNumber
        binding.tvObvaviaPreviewCompanyName.text = signupState.companyName
        binding.tvObvaviaPreviewOwnerName.text = signupState.ownerName
        binding.tvObvaviaPreviewCompanyPhone.text = PhoneNumberUtils.formatNumber(signupState.companyPhone,
            Locale.KOREA.country) ?: ""
        binding.tvObvaviaPreviewManagerName.text = signupState.managerName
        binding.tvObvaviaPreviewManagerPhone.text = PhoneNumberUtils.formatNumber(signupState.managerPhone,
            Locale.KOREA.country) ?: ""

        binding.tvObvaviaPreviewAgentName.text = signupState.agentName
        binding.tvObvaviaPreviewAgentOwner.text = signupState.agentOwner
        binding.tvObvaviaPreviewAgentPhone.text = PhoneNumberUtils.formatNumber(signupState.agentPhone,
            Locale.KOREA.country) ?: ""
        binding.tvObvaviaPreviewAgentAddress.text = signupState.agentAddress
        binding.tvObvaviaPreviewAgentCode.text = signupState.agentCode
        binding.tvObvaviaPreviewBankName.text = signupState.bankName
        binding.tvObvaviaPreviewAccountNumber.text = signupState.accountNumber

        val today = DateTimeUtils.toKoreaDateTime(LocalDateTime.now())
        val format = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA)
        binding.tvObvaviaPreviewDate.text = format.format(today)

        binding.ivObvaviaPreviewOwnerSign.loadImage(signupState.ownerSignature)
        binding.ivObvaviaSignupConfirmSignature.loadImage(signupState.confirmSignature)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pdfStore.clear()
    }

}
