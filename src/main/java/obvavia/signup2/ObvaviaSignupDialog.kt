/*
 * Runs a full-screen, two-step signup dialog: a service step picks the service type and signup
 * type, takes a contact number and the two consents, then swaps itself for a confirm step with
 * business, bank, signature and document fields. Button taps and text watchers only edit the
 * views, and the view model receives data through setters for signature and file paths and one
 * requestPreview call. Answers from the view model come back through uiState, which fills the term
 * texts, and through event, which opens consent dialogs, the preview or a message. setupFragment
 * must run before any input, since it wires every listener. Results from the preview dismiss this
 * dialog, and a success is passed on under resultKey.
 */
package obvavia.signup2

import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.core.monkeysphone.R
import app.ui.MessageDialog as ConfirmDialog
import app.ui.PhotoPicker
import app.ui.PrefStore
import app.ui.ToastUtil
import databinding.DialogEanseSignupBinding
import databinding.SignupConfirmBinding
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import datetime.DateTimeUtils
import signup.type.FilterMode
import signup.type.SignupType
import obvavia.signup.ObvaviaPreviewFragment
import obvavia.signup.SignupState
import signature.SignatureDialog
import terms.TermsDialog
import extensions.collectWithUiStateOnLifecycle as collectEvent
import extensions.collectWithUiStateOnLifecycle as collectState
import util.formatBusinessNumber
import util.formatSafeNumber
import extensions.gone as hideIfVisible
import util.isValidEmail
import util.loadImage
import extensions.gone as makeGone
import extensions.visible as makeVisible
import util.setOnSafeClickListener as setOnClickClose
import extensions.visible as showIfHidden
import extensions.resetSelected as unselect
import extensions.updateSelected as viewToggleState

class ObvaviaSignupDialog : InjectableFragment<DialogEanseSignupBinding>(
    DialogEanseSignupBinding::inflate,
) {
    /**
     * Holds signature and file paths between picker callbacks and turns the final form into
     * preview events.
     */
    protected val viewModel: SignupViewModel by viewModels()

    /**
     * Used on the service step to require one choice from each pair of exclusive buttons, since a
     * second tap on a selected button clears it.
     */
    private fun isNoneSelected(first: TextView, second: TextView): Boolean =
        !first.isSelected && !second.isSelected

    /**
     * True only when all four bank-transfer fields (bank name, account, owner, owner birth) hold
     * text; the preview check uses it after the business fields pass.
     */
    private fun isCompanyInfoFilled(): Boolean = binding.layoutObvaviaSignupConfirm.run {
        etObvaviaSignupConfirmBankName.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmBankAccount.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmBankOwner.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmBankOwnerBirth.text.toString().isNotEmpty()
    }

    /**
     * True only when all six business fields hold text; formatting is checked separately, so a
     * field holding only a hyphen still counts as filled.
     */
    private fun isBasicInfoFilled(): Boolean = binding.layoutObvaviaSignupConfirm.run {
        etObvaviaSignupConfirmCompanyNumber.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmEmail.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmCeoName.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmStoreName.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmStorePhone.text.toString().isNotEmpty() &&
            etObvaviaSignupConfirmStoreFax.text.toString().isNotEmpty()
    }

    // True when anything in the confirm form has been entered, selected, signed or uploaded
    private fun hasUnsavedInput(): Boolean = with(binding.layoutObvaviaSignupConfirm) {
        // Both signature images count once they have a drawable, and each upload counts once its
        // uploaded label is visible, matching the state the file pickers leave behind.
        etObvaviaSignupConfirmCompanyNumber.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmEmail.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmCeoName.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmStoreName.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmStorePhone.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmStoreFax.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBeforeAgentCompany.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBeforeAgentPhone.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBeforeAgentPerson.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBankName.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBankAccount.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBankOwner.text.toString().isNotEmpty() ||
            etObvaviaSignupConfirmBankOwnerBirth.text.toString().isNotEmpty() ||
            btnObvaviaSignupConfirmFinanceAgree.isSelected ||
            ivObvaviaSignupConfirmSignatureName.drawable != null ||
            ivObvaviaSignupConfirmSignature.drawable != null ||
            tvObvaviaSignupConfirmFileCompanyUploaded.visibility == View.VISIBLE ||
            tvObvaviaSignupConfirmFileCeoUploaded.visibility == View.VISIBLE
    }

    /**
     * Wires the service step; the four type buttons act as two pairs where selecting one clears
     * its partner, but either may also be cleared back to none.
     */
    private fun setupServiceButtons() {
        val s = binding.layoutObvaviaSignupService

        // Toggles this button, then clears the company button, so at most one service type is
        // selected at a time.
        s.btnObvaviaSignupServiceTypePrivate.setOnClickListener { v ->
            v.viewToggleState(!v.isSelected)
            if (s.btnObvaviaSignupServiceTypeCompany.isSelected) {
                s.btnObvaviaSignupServiceTypeCompany.unselect()
            }
        }
        s.btnObvaviaSignupServiceTypeCompany.setOnClickListener { v ->
            v.viewToggleState(!v.isSelected)
            if (s.btnObvaviaSignupServiceTypePrivate.isSelected) {
                s.btnObvaviaSignupServiceTypePrivate.unselect()
            }
        }
        // Same pairing for the new or change signup type; the change choice later decides whether
        // the previous-agent section is shown.
        s.btnObvaviaSignupTypeNew.setOnClickListener { v ->
            v.viewToggleState(!v.isSelected)
            if (s.btnObvaviaSignupTypeChange.isSelected) {
                s.btnObvaviaSignupTypeChange.unselect()
            }
        }
        s.btnObvaviaSignupTypeChange.setOnClickListener { v ->
            v.viewToggleState(!v.isSelected)
            if (s.btnObvaviaSignupTypeNew.isSelected) {
                s.btnObvaviaSignupTypeNew.unselect()
            }
        }

        // Formats the contact number as typed using the Korean country code, so its length below
        // includes any separators the watcher inserts.
        s.etObvaviaSignupPhone.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(Locale.KOREA.country),
        )

        s.btnObvaviaSignupTermsAgree.setOnClickListener { v -> v.viewToggleState(!v.isSelected) }
        s.btnObvaviaSignupPrivacyAgree.setOnClickListener { v -> v.viewToggleState(!v.isSelected) }

        // Checks run in screen order and stop at the first failure, showing one toast; only when
        // all pass does the dialog move to the confirm step.
        s.btnObvaviaGoToSignUp.setOnClickClose {
            if (isNoneSelected(s.btnObvaviaSignupServiceTypePrivate, s.btnObvaviaSignupServiceTypeCompany)) {
                ToastUtil.show(requireContext(), "서비스 유형을 선택해주세요.")
                return@setOnClickClose
            }
            if (isNoneSelected(s.btnObvaviaSignupTypeNew, s.btnObvaviaSignupTypeChange)) {
                ToastUtil.show(requireContext(), "가입 유형을 선택해주세요.")
                return@setOnClickClose
            }
            if (s.etObvaviaSignupPhone.text.toString().isEmpty()) {
                ToastUtil.show(requireContext(), "연락처를 입력해 주세요.")
                return@setOnClickClose
            }
            // Counts characters of the formatted text, so a four-digit entry fails while "12-34"
            // would pass.
            if (s.etObvaviaSignupPhone.text.toString().length < 5) {
                ToastUtil.show(requireContext(), "유효한 연락처가 아닙니다. 다시 입력해 주세요.")
                return@setOnClickClose
            }
            if (!s.btnObvaviaSignupTermsAgree.isSelected) {
                ToastUtil.show(requireContext(), "이용약관동의를 선택해주세요.")
                return@setOnClickClose
            }
            if (!s.btnObvaviaSignupPrivacyAgree.isSelected) {
                ToastUtil.show(requireContext(), "개인정보 수집 및 이용동의를 선택해주세요.")
                return@setOnClickClose
            }
            // Hiding the service layout and showing the confirm layout is the step change; the
            // service views keep their values, which requestPreview reads later.
            s.root.makeGone()
            // The previous-agent block is shown only for a change signup, so new signups never see
            // those fields, though their empty text is still sent.
            if (s.btnObvaviaSignupTypeChange.isSelected) {
                binding.layoutObvaviaSignupConfirm.clEaseSignupConfirmBeforeAgent.makeVisible()
            }
            binding.layoutObvaviaSignupConfirm.root.makeVisible()
        }
    }

    /**
     * Collects the handwritten name first and, once saved, chains straight into the signature pad
     * so both images are usually taken in one pass.
     */
    private fun openNameSignaturePad() {
        val c = binding.layoutObvaviaSignupConfirm

        val signatureDialog = SignatureDialog.buildViewInternal()
        signatureDialog.setDialogTitle("자필 성함 작성")
        signatureDialog.setHintMessage("이름을 정자로 입력해주세요.")
        signatureDialog.setFlag("obvavia_signup")
        signatureDialog.setIsLandMode(false)
        // Runs when the pad returns a saved image file; the path goes to the view model, and the
        // loaded drawable is what the preview check and hasUnsavedInput test.
        signatureDialog.registerViewReady { f ->
            c.ivObvaviaSignupConfirmSignatureName.loadImage(f, true)
            c.tvObvaviaSignupConfirmSignatureHint.makeGone()
            viewModel.setNameSignPath(f.path)
            openSignaturePad()
        }
        // Clearing nulls both bitmap and drawable so the drawable checks see no name, clears the
        // stored path and brings the hint back.
        signatureDialog.registerSignClear {
            c.ivObvaviaSignupConfirmSignatureName.setImageBitmap(null)
            c.ivObvaviaSignupConfirmSignatureName.setImageDrawable(null)
            viewModel.setNameSignPath("")
            c.tvObvaviaSignupConfirmSignatureHint.makeVisible()
        }

        signatureDialog.show(childFragmentManager, SignatureDialog::class.java.name)
    }

    /**
     * Opens the pad for the signature alone; unlike the name pad it sets no hint and does not
     * chain to another pad.
     */
    private fun openSignaturePad() {
        val c = binding.layoutObvaviaSignupConfirm

        val signatureDialog = SignatureDialog.buildViewInternal()
        signatureDialog.setDialogTitle("자필 서명")
        signatureDialog.setFlag("obvavia_signup")
        signatureDialog.setIsLandMode(false)
        signatureDialog.registerViewReady { f ->
            c.ivObvaviaSignupConfirmSignature.loadImage(f, true)
            // Stored path is later carried into the preview through the view model, since the
            // event supplies signPath.
            viewModel.setSignPath(f.path)
        }
        signatureDialog.registerSignClear {
            c.ivObvaviaSignupConfirmSignature.setImageBitmap(null)
            c.ivObvaviaSignupConfirmSignature.setImageDrawable(null)
            viewModel.setSignPath("")
        }

        signatureDialog.show(childFragmentManager, SignatureDialog::class.java.name)
    }

    /**
     * Wires the confirm step, including the formatting watchers, signature entry points, file
     * buttons and the final preview validation.
     */
    private fun setupTextWatchers() {
        val c = binding.layoutObvaviaSignupConfirm
        // The business-number watcher gets the whole confirm binding because it must read the
        // cursor and rewrite this field's text itself.
        c.etObvaviaSignupConfirmCompanyNumber.addTextChangedListener(BusinessNumberWatcher(c))
        c.etObvaviaSignupConfirmStorePhone.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(Locale.KOREA.country),
        )
        // Fax uses the custom watcher, so numbers starting with 050 get their own formatting while
        // any other number falls back to standard phone formatting.
        c.etObvaviaSignupConfirmStoreFax.addTextChangedListener(
            MobileNumberWatcher(Locale.KOREA.country),
        )
        c.etObvaviaSignupConfirmBeforeAgentPhone.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(Locale.KOREA.country),
        )

        c.btnObvaviaSignupConfirmFinanceAgree.setOnClickListener { v -> v.viewToggleState(!v.isSelected) }

        c.clObvaviaSignupConfirmSignature.setOnClickClose {
            openNameSignaturePad()
        }

        // Tapping the signature image starts from the name pad only when neither image exists;
        // once either is present, only the signature is redone.
        c.ivObvaviaSignupConfirmSignature.setOnClickClose {
            if (c.ivObvaviaSignupConfirmSignatureName.drawable == null &&
                c.ivObvaviaSignupConfirmSignature.drawable == null
            ) {
                openNameSignaturePad()
            } else {
                openSignaturePad()
            }
        }

        // File buttons only notify the view model; the consent dialog and picker open later when
        // the matching term event arrives in observeViewModel.
        c.btnObvaviaSignupConfirmFileCompany.setOnClickClose {
            viewModel.onCompanyFileClick()
        }
        c.btnObvaviaSignupConfirmFileCeo.setOnClickClose {
            viewModel.onCeoFileClick()
        }
        // Validates in order: basic fields, business number, email, phone, fax, bank fields,
        // account, birth date, finance consent, then signatures; the first failure shows a toast
        // and stops.
        c.btnObvaviaSignupConfirmShowPreview.setOnClickClose {
            if (!isBasicInfoFilled()) {
                ToastUtil.show(requireContext(), "기본정보를 입력해주세요.")
                return@setOnClickClose
            }
            // Hyphens from the formatter are stripped before counting, so "123-45-67890" passes
            // with 10 digits while 9 or 11 digits fail.
            if (c.etObvaviaSignupConfirmCompanyNumber.text.toString().replace("-", "").length != 10) {
                ToastUtil.show(requireContext(), "사업자 등록번호 10자리를 입력해주세요.")
                return@setOnClickClose
            }
            if (!isValidEmail(c.etObvaviaSignupConfirmEmail.text.toString())) {
                ToastUtil.show(requireContext(), "유효한 이메일이 아닙니다.")
                c.etObvaviaSignupConfirmEmail.requestFocus()
                return@setOnClickClose
            }
            val storePhone = c.etObvaviaSignupConfirmStorePhone.text.toString()
            val locale = Locale.KOREA
            // PhoneNumberUtils.formatNumber returns null when it cannot format the number for the
            // given country, which is treated here as an invalid number.
            if (PhoneNumberUtils.formatNumber(storePhone, locale.country) == null) {
                ToastUtil.show(requireContext(), "유효한 전화번호가 아닙니다.")
                c.etObvaviaSignupConfirmStorePhone.requestFocus()
                return@setOnClickClose
            }
            if (PhoneNumberUtils.formatNumber(c.etObvaviaSignupConfirmStoreFax.text.toString(), locale.country) == null) {
                ToastUtil.show(requireContext(), "유효한 팩스번호가 아닙니다.")
                c.etObvaviaSignupConfirmStoreFax.requestFocus()
                return@setOnClickClose
            }
            if (!isCompanyInfoFilled()) {
                ToastUtil.show(requireContext(), "자동이체 신청정보를 입력해주세요.")
                return@setOnClickClose
            }
            // Account and birth-date lengths are raw character counts with no digit check, so any
            // 5 characters pass for the account and any 6 for the birth date.
            if (c.etObvaviaSignupConfirmBankAccount.text.toString().length < 5) {
                ToastUtil.show(requireContext(), "유효한 계좌번호가 아닙니다. 다시 입력해 주세요.")
                return@setOnClickClose
            }
            if (c.etObvaviaSignupConfirmBankOwnerBirth.text.toString().length < 6) {
                ToastUtil.show(requireContext(), "생년월일을 다시 확인해주세요.")
                c.etObvaviaSignupConfirmBankOwnerBirth.requestFocus()
                return@setOnClickClose
            }
            if (!c.btnObvaviaSignupConfirmFinanceAgree.isSelected) {
                ToastUtil.show(requireContext(), "금융거래정보의 제공을 동의해주세요.")
                return@setOnClickClose
            }
            // Preview is requested only when both the name and the signature image are loaded;
            // otherwise the last toast asks the user to tap the applicant area.
            if (c.ivObvaviaSignupConfirmSignatureName.drawable != null &&
                c.ivObvaviaSignupConfirmSignature.drawable != null
            ) {
                // Arguments are positional, so their order must match requestPreview's parameters;
                // the service type defaults to COMPANY and the signup type to CHANGE whenever the
                // private or new button is not selected.
                viewModel.requestPreview(
                    if (binding.layoutObvaviaSignupService.btnObvaviaSignupServiceTypePrivate.isSelected) {
                        FilterMode.PRIVATE
                    } else {
                        FilterMode.COMPANY
                    },
                    if (binding.layoutObvaviaSignupService.btnObvaviaSignupTypeNew.isSelected) {
                        SignupType.NEW
                    } else {
                        SignupType.CHANGE
                    },
                    binding.layoutObvaviaSignupService.etObvaviaSignupPhone.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmCompanyNumber.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmStoreName.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmCeoName.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmStorePhone.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmEmail.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmStoreFax.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBeforeAgentCompany.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBeforeAgentPerson.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBeforeAgentPhone.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBankName.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBankAccount.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBankOwner.text.toString(),
                    binding.layoutObvaviaSignupConfirm.etObvaviaSignupConfirmBankOwnerBirth.text.toString(),
                )
                return@setOnClickClose
            }
            ToastUtil.show(requireContext(), "신청인을 클릭하여 자필 성함/서명을 해주세요.")
        }
    }

    /**
     * Builds a fresh picker on each call and registers it with this fragment's lifecycle, so each
     * consent leads to a new observer.
     */
    private fun openCompanyFilePicker(c: SignupConfirmBinding) {
        val photoPicker =
            PhotoPicker(
                requireActivity(),
                requireActivity().activityResultRegistry,
                false
            )
        lifecycle.addObserver(photoPicker)

        with(photoPicker) {
            setTargetView(c.ivObvaviaSignupConfirmFileCompany)
            // A null uri means nothing was picked: the placeholder is restored, the uploaded label
            // hidden and the stored path cleared, so hasUnsavedInput stops counting this file.
            setListener { uri ->
                if (uri == null) {
                    c.ivObvaviaSignupConfirmFileCompany.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.img_file_upload
                        )
                    )
                    c.ivObvaviaSignupConfirmFileCompany.showIfHidden()
                    c.tvObvaviaSignupConfirmFileCompanyUploaded.hideIfVisible()
                    viewModel.setCompanyFilePath("")
                } else {
                    // On success the thumbnail is hidden and the uploaded label shown; that
                    // label's visibility is the only on-screen sign of an upload that
                    // hasUnsavedInput reads.
                    c.ivObvaviaSignupConfirmFileCompany.hideIfVisible()
                    c.tvObvaviaSignupConfirmFileCompanyUploaded.showIfHidden()
                    viewModel.setCompanyFilePath(uri)
                }
            }
            showPickerDialog()
        }
    }


    /**
     * Same flow as the company picker, but it targets the CEO identification image and path.
     */
    private fun openCeoFilePicker(c: SignupConfirmBinding) {
        val photoPicker =
            PhotoPicker(
                requireActivity(),
                requireActivity().activityResultRegistry,
                false
            )
        lifecycle.addObserver(photoPicker)

        with(photoPicker) {
            setTargetView(c.ivObvaviaSignupConfirmFileCeo)
            setListener { uri ->
                if (uri == null) {
                    c.ivObvaviaSignupConfirmFileCeo.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.img_file_upload
                        )
                    )
                    c.ivObvaviaSignupConfirmFileCeo.showIfHidden()
                    c.tvObvaviaSignupConfirmFileCeoUploaded.hideIfVisible()
                    viewModel.setCeoFilePath("")
                } else {
                    c.ivObvaviaSignupConfirmFileCeo.hideIfVisible()
                    c.tvObvaviaSignupConfirmFileCeoUploaded.showIfHidden()
                    viewModel.setCeoFilePath(uri)
                }
            }
            showPickerDialog()
        }
    }

    /**
     * Shows the business-registration consent text from the event; only agreeing opens the picker,
     * so no file can be chosen without consent.
     */
    private fun showNoticeDialog(message: String) {
        val c = binding.layoutObvaviaSignupConfirm

        // Shown on the parent manager rather than childFragmentManager, unlike the signature pads.
        TermsDialog.newInstance("※ 사업자등록증 정보 수집·이용 동의", message).apply {
            setOnAgreeListener { openCompanyFilePicker(c) }
            show(this@ObvaviaSignupDialog.parentFragmentManager, TermsDialog::class.java.name)
        }
    }

    /**
     * Identification counterpart of showNoticeDialog, opening the CEO file picker on agreement.
     */
    private fun showIdNoticeDialog(message: String) {
        val c = binding.layoutObvaviaSignupConfirm

        TermsDialog.newInstance("※ 신분증 정보 수집·이용 동의", message).apply {
            setOnAgreeListener { openCeoFilePicker(c) }
            show(this@ObvaviaSignupDialog.parentFragmentManager, TermsDialog::class.java.name)
        }
    }

    override fun observeViewModel() {
        val b = binding

        // Each state emission rewrites all three term texts, so the latest state always wins.
        collectState(viewModel.uiState) {
            b.layoutObvaviaSignupService.tvObvaviaSignupServiceInfo.text = it.serviceTerm
            b.layoutObvaviaSignupService.tvObvaviaSignupServiceDescription.text = it.personalTerm
            b.layoutObvaviaSignupConfirm.tvObvaviaSignupConfirmInfo.text = it.financeTerm
        }

        collectEvent(viewModel.event) { event ->
            when (event) {
                is SignupEvent.ShowCompanyFileTerm -> showNoticeDialog(event.term)
                is SignupEvent.ShowPrivateFileTerm -> showIdNoticeDialog(event.term)

                is SignupEvent.NavigateToPreview -> {
                    // Form values come from the event, but userEmail is re-read from the stored
                    // "mMail" preference, while the email typed into the form goes to agentEmail.
                    val previewDialog = ObvaviaPreviewFragment.newInstance(
                        SignupState(
                            serviceType = event.serviceType,
                            signupType = event.signupType,
                            userEmail = PrefStore.getPref(requireContext(), "mMail"),
                            userPhoneNumber = event.userPhoneNumber,
                            agentCompanyName = event.agentCompanyName,
                            storeName = event.storeName,
                            companyCeoName = event.companyCeoName,
                            storePhoneNumber = event.storePhoneNumber,
                            storeFaxNumber = event.storeFaxNumber,
                            agentEmail = event.userEmail,
                            bankName = event.bankName,
                            bankAccount = event.bankAccount,
                            bankOwnerName = event.bankOwnerName,
                            bankOwnerBirthDate = event.bankOwnerBirthDate,
                            agentPersonName = event.agentPersonName,
                            companyNumber = event.companyNumber,
                            companyFilePath = event.companyFilePath,
                            signPath = event.signPath,
                            nameSignPath = event.nameSignPath,
                            ownerIdentificationFilePath = event.ownerIdentificationFilePath,
                            agentPhoneNumber = event.agentPhoneNumber,
                        ),
                    )
                    // Shown on the same parent manager that the result listeners in setupFragment
                    // are registered on.
                    previewDialog.show(parentFragmentManager, ObvaviaPreviewFragment::class.java.name)
                }

                is PopupMessage -> {
                    // Shows the message, then dismisses the progress dialog.
                    showConfirmDialog(event.message)
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Allows dismissal but ignores touches outside, so a stray tap cannot discard a half-filled
     * form.
     */
    override fun configureFragment() {
        this.setDismissible(true)
        this.setCanceledOnTouchOutsideEnabled(false)
    }

    /**
     * Pre-fills the mail field from the stored preference and stamps the confirm step with today's
     * date in Korean time, formatted with zero-padded month and day.
     */
    override fun setupBaseCreate() {
        val b = binding
        val context = requireContext().applicationContext

        b.layoutObvaviaSignupService.tvObvaviaSignupMail.setText(
            PrefStore.getPref(context, "mMail"),
        )
        val currentDate = DateTimeUtils.toKoreaTime(LocalDateTime.now())
        val formatter =
            DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA)
        val formattedDate = currentDate.format(formatter)
        b.layoutObvaviaSignupConfirm.tvObvaviaSignupConfirmDate.text = formattedDate
    }

    /**
     * Back goes through the same confirmation as the close button instead of closing at once.
     */
    override fun onBackPressed() {
        showCloseConfirm()
    }

    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    /**
     * Skipped when the activity is already destroyed, since the confirm dialog is built on that
     * activity.
     */
    private fun showCloseConfirm() {
        if (requireActivity().isDestroyed) return

        // Only the message differs: with any input present it warns that content is in progress;
        // both positive buttons close the prompt and then this dialog.
        if (hasUnsavedInput()) {
            ConfirmDialog(requireActivity()).apply {
                setMessage("작성중인 내용이 있습니다. 종료하시겠습니까?")
                setPositiveListener { dismiss(); this@ObvaviaSignupDialog.dismiss() }
                setNegativeButton { dismiss() }
            }.show()
        } else {
            ConfirmDialog(requireActivity()).apply {
                setMessage("취소하시겠습니까?")
                setPositiveListener { dismiss(); this@ObvaviaSignupDialog.dismiss() }
                setNegativeButton { dismiss() }
            }.show()
        }
    }

    /**
     * Calls super first, then registers the close button, the three preview result listeners and
     * the input wiring.
     */
    override fun setupFragment() {
        super.setupFragment()
        binding.btnObvaviaSignupClose.setOnClickClose { showCloseConfirm() }

        // Cancel and failure results from the preview just close this dialog without passing
        // anything on.
        setFragmentResultListener(ObvaviaPreviewFragment.cancelResultAction) { _, _ ->
            dismiss()
        }

        setFragmentResultListener(ObvaviaPreviewFragment.failureResultAction) { _, _ ->
            dismiss()
        }

        // On success an empty bundle is sent under resultKey, then the dialog closes, so the
        // listener on the other side only needs the key.
        setFragmentResultListener(ObvaviaPreviewFragment.successResultAction) { _, _ ->
            setFragmentResult(
                resultKey,
                bundleOf(),
            )
            dismiss()
        }

        setupServiceButtons()
        setupTextWatchers()
    }

    companion object {
        /**
         * Built from the class name so the key stays unique to this dialog.
         */
        val resultKey: String = ObvaviaSignupDialog::class.java.name + "_OBVAVIA_SIGNUP_SUCCESS_RESULT"

        fun newInstance(): ObvaviaSignupDialog = ObvaviaSignupDialog()
    }

    /**
     * Rewrites the business number with formatBusinessNumber while typing and keeps the cursor at
     * the same distance from the end of the text.
     */
    private class BusinessNumberWatcher(
        private val binding: SignupConfirmBinding,
    ) : TextWatcher {
        /**
         * Set in beforeTextChanged; when true, afterTextChanged does not reformat, so deleting a
         * character is not undone by reinserting separators.
         */
        private var isDeleting = false
        /**
         * Marks the watcher's own setText so the nested afterTextChanged call it triggers is
         * ignored instead of formatting again.
         */
        private var selfChange = false
        /**
         * Cursor distance from the end, measured before the edit; for example, typing at the very
         * end gives 0, so the cursor stays at the end after formatting.
         */
        private var cursorFromEnd = 0

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
            cursorFromEnd = s.length - binding.etObvaviaSignupConfirmCompanyNumber.selectionStart
            // The edit is a deletion when more characters are removed than added, for example a
            // backspace, where count is 1 and after is 0.
            isDeleting = count > after
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Drops every non-digit, so separators already inserted do not count toward the
            // three-digit threshold.
            val rawNumbers = s.toString().replace("\\D".toRegex(), "")
            // The nested call from setText lands here; it clears the flag and returns, leaving the
            // watcher ready for the next user edit.
            if (selfChange) {
                selfChange = false
                return
            }
            // Formatting starts at three digits and only on inserts; below that, or while
            // deleting, the text is left as typed.
            if (rawNumbers.length >= 3 && !isDeleting) {
                selfChange = true
                binding.etObvaviaSignupConfirmCompanyNumber.setText(formatBusinessNumber(rawNumbers))
                // Puts the cursor back at its old distance from the end, so separators added
                // before it do not push it toward the end.
                binding.etObvaviaSignupConfirmCompanyNumber.setSelection(
                    binding.etObvaviaSignupConfirmCompanyNumber.text!!.length - cursorFromEnd,
                )
            }
        }
    }

    /**
     * Extends the standard phone formatter with a special case for numbers starting with 050,
     * formatted by formatSafeNumber.
     */
    private class MobileNumberWatcher(
        countryCode: String
    ) : PhoneNumberFormattingTextWatcher(countryCode) {
        /**
         * Guards the re-entrant call that s.replace causes, since replacing an Editable's text
         * notifies its watchers again.
         */
        private var isFormatting = false

        override fun afterTextChanged(s: Editable) {
            val input = s.toString().replace("\\D".toRegex(), "")
            // Needs 050 plus at least one more digit: "0501" is reformatted, while "050" alone
            // falls through to the last branch and is left as typed.
            if (!isFormatting && input.matches("^050[0-9].*$".toRegex())) {
                isFormatting = true
                // Replaces the whole text with the formatted digits; the nested callback then hits
                // the last branch and resets isFormatting.
                s.replace(
                    0,
                    s.length,
                    formatSafeNumber(input),
                )
            } else if (!input.startsWith("050")) {
                isFormatting = false
                super.afterTextChanged(s)
            } else {
                isFormatting = false
            }
        }
    }
}
