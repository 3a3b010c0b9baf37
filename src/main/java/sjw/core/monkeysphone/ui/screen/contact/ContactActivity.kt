/*
 * Runs the inquiry screen. The user picks an inquiry type from a bottom sheet, types a reply phone
 * number and a message, and submits them, while a FAQ list and a device-info block are shown
 * alongside. Listeners only forward input to ContactViewModel. The view model answers through
 * collected streams: submit progress, FAQ loading, the selected type, and one-off events that open
 * the picker or send the form. The view model keeps the phone number as bare digits, and the field
 * shows a formatted version only while unfocused. Backing out with text entered asks for
 * confirmation first.
 */
package sjw.core.monkeysphone.ui.screen.contact

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.inquiry.ContactTypeBottomSheet
import app.contact.inquiry.DividerDecoration
import app.contact.inquiry.FaqAdapter
import app.contact.inquiry.InquiryType
import kotlinx.coroutines.delay
import app.plan.UiState
import app.core.monkeysphone.R
import sjw.core.monkeysphone.databinding.ActContactBinding
import app.ui.MessageDialog
import app.ui.PrefStore
import app.ui.StringUtil
import app.ui.ToastUtil
import util.Navigator
import util.hideView
import util.setOnSafeClickListener
import util.showView
import java.util.Locale

class ContactActivity : BaseContactActivity(ActContactBinding::inflate) {

    override val viewModel: ContactViewModel by viewModels()
    private val pickerSheet: ContactTypeBottomSheet by lazy { ContactTypeBottomSheet() }
    private val adapter: FaqAdapter by lazy { FaqAdapter() }
    /**
     * Built on first use. The positive button closes the screen and the negative button only
     * dismisses the dialog.
     */
    private val exitDialog: MessageDialog by lazy {
        MessageDialog(this@ContactActivity)
            .setTopText("작성중인 내용이 있습니다. 창을 닫으시겠습니까?")
            .setPositiveButton {
                finish()
            }
            .setNegativeButton(null)
    }

    override fun setupListeners() {
        binding.tvContactType.setOnSafeClickListener {
            viewModel.onTypeClick()
        }
        binding.btnDlgOk.setOnSafeClickListener {
            // Checks run in the order type, phone, content. The first empty field shows its toast
            // and stops the submit, so at most one message appears per tap.
            if (binding.tvContactType.text.isEmpty()) {
                ToastUtil.showToast(this, "문의 유형을 선택해주세요.")
                return@setOnSafeClickListener
            }
            if (binding.contactPhone.text.toString().isEmpty()) {
                ToastUtil.showToast(this, "답변 받으실 연락처를 입력해주세요.")
                return@setOnSafeClickListener
            }
            if (binding.contactContent.text.toString().isEmpty()) {
                ToastUtil.showToast(this, "내용을 입력해주세요.")
                return@setOnSafeClickListener
            }
            // The phone is sent as the field currently shows it, so it may still contain dashes if
            // the field was formatted on losing focus. The device info is sent only while its view
            // is visible, meaning PAYMENT or ERROR types, and is an empty string otherwise. The
            // substring start of 7 depends on the six-character header plus its newline built in
            // showDeviceInfo.
            viewModel.submit(
                PrefStore.getMIdx(applicationContext),
                binding.contactPhone.text.toString(),
                binding.contactContent.text.toString(),
                binding.tvContactType.text.toString(),
                binding.tvContactValvoriaInfo.isVisible.let { visible ->
                    // Drops the "단말기 정보\n" header from the device info text
                    if (visible) binding.tvContactValvoriaInfo.text.toString().substring(7, binding.tvContactValvoriaInfo.length()) else ""
                }
            )
        }
        binding.contactPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Only dashes are removed, so "010-1234-5678" is stored as "01012345678". This also
            // runs when the focus listener calls setText, which keeps the stored value in step
            // with the field.
            override fun afterTextChanged(editable: Editable?) {
                val phone = editable.toString().replace("-", "")
                viewModel.updatePhone(phone)
            }
        })
        // On focus gain the field shows the stored digits for editing. On focus loss it shows them
        // formatted for the Korean region, and falls back to empty text when formatNumber returns
        // null.
        binding.contactPhone.setOnFocusChangeListener { view, b ->
            if (viewModel.phone().isEmpty()) return@setOnFocusChangeListener
            if (b) binding.contactPhone.setText(viewModel.phone())
            else {
                val phone = PhoneNumberUtils.formatNumber(viewModel.phone(), Locale.KOREA.country) ?: ""
                binding.contactPhone.setText(phone)
            }
        }
    }


    /**
     * Four streams are collected: submit progress, FAQ loading, the selected inquiry type and
     * one-off events. Loading and Hidden states for both submit and FAQ drive the same progress
     * dialog.
     */
    override fun observeViewModel() = with(viewModel) {
        Navigator.collectState(this@ContactActivity, submitState()) {
            when (it) {
                is UiState.Hidden -> progressDialog.dismiss()
                is UiState.Loading -> progressDialog.show()
                is UiState.Failure -> {
                    progressDialog.dismiss()
                    ToastUtil.showToast(applicationContext, it.error.toString())
                }
                is UiState.Success -> {
                    progressDialog.dismiss()
                    // The toast uses the application context, so it can remain visible after the
                    // activity finishes two lines later.
                    ToastUtil.showToast(applicationContext, it.value.message)
                    delay(100)
                    finish()
                }
            }
        }
        Navigator.collectState(this@ContactActivity, faqState()) {
            when (it) {
                is UiState.Hidden -> progressDialog.dismiss()
                is UiState.Loading -> progressDialog.show()
                is UiState.Success -> {
                    // The list is submitted before the dialog closes, so rows are in place when
                    // the progress indicator disappears.
                    adapter.submitList(it.value.items)
                    progressDialog.dismiss()
                }
                is UiState.Failure -> {
                    ToastUtil.showToast(this@ContactActivity, "자주하는 질문을 불러올 수 없습니다.")
                    progressDialog.dismiss()
                }
            }
        }
        // Each emitted InquiryType replaces the type label and toggles the device-info views.
        Navigator.collectState(this@ContactActivity, insuranceState()) {
            renderType(it)
        }
        // ShowPicker opens the type sheet. Submit passes the validated fields, including email and
        // extra, on to onSubmit.
        Navigator.collectEvents(this@ContactActivity, events()) {
            when (it) {
                ContactEvent.ShowPicker -> showPickerSheet()
                is ContactEvent.Submit -> onSubmit(it.type, it.phone, it.content, it.email, it.extra)
            }
        }
    }

    /**
     * Fills the device-info text before configuring the FAQ list. A null item animator turns off
     * change animations when new lists are submitted.
     */
    override fun setupRecycler() {
        showDeviceInfo()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(DividerDecoration(this))
    }

    private fun showDeviceInfo() {
        // From Android R onward, density is read from the resource configuration. Older versions
        // read it from the default display's metrics.
        val info =
            "단말기 정보\n" +
                    "모델명 : ${Build.MODEL}\n" +
                    "OS 버전 : ${Build.VERSION.RELEASE}\n" +
                    "웹 OS 버전 : ${getBrowserInfo()}\n" +
                    "앱 버전 : ${StringUtil.appVersion(applicationContext)}\n" +  //앱정보
                    "해상도 : ${StringUtil.screenWidth(windowManager)} x ${
                        StringUtil.screenHeight(
                            windowManager
                        )
                    } ${
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            resources.configuration.densityDpi
                        } else {
                            val metrics = DisplayMetrics()
                            val windowManager: WindowManager =
                                getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val defaultDisplay = windowManager.defaultDisplay
                            defaultDisplay.getMetrics(metrics)
                            metrics.densityDpi
                        }
                    }DPI"
        val txt: SpannableStringBuilder = SpannableStringBuilder(info)
        // The range 0 to 6 is exactly the header "단말기 정보" and gets orange colour and bold. The
        // body after the newline at index 6 is shrunk to 0.86 size. Changing the header length
        // breaks these offsets and the substring in the submit handler.
        txt.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.orange_text_color
                )
            ), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txt.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txt.setSpan(RelativeSizeSpan(0.86f), 7, txt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContactValvoriaInfo.text = txt //핸드폰정보 적용
    }

    /**
     * PAYMENT and ERROR reveal the device info so it is included in the submission. ASK, SUGGEST
     * and NOTHING hide it, so an empty string is sent instead.
     */
    private fun renderType(type: InquiryType) {
        binding.tvContactType.text = type.label
        when (type) {
            InquiryType.PAYMENT, InquiryType.ERROR -> {
                showValvoriaNotice()
            }
            InquiryType.ASK, InquiryType.SUGGEST, InquiryType.NOTHING -> {
                hideValvoriaNotice()
            }
        }
    }

    private fun hideValvoriaNotice() {
        binding.tvContactValvoriaInfoNotice.hideView()
        binding.tvContactValvoriaInfo.hideView()
    }

    private fun showValvoriaNotice() {
        binding.tvContactValvoriaInfoNotice.showView()
        binding.tvContactValvoriaInfo.showView()
    }

    /**
     * Reuses one lazily created sheet instance and tags it with the sheet's class name.
     */
    private fun showPickerSheet() {
        pickerSheet.show(supportFragmentManager, ContactTypeBottomSheet::class.java.name)
    }

    /**
     * Finds the default handler for a plain http VIEW intent and reports it as "label |
     * versionName". It returns "알 수 없음" when no activity resolves or the resolved package cannot
     * be looked up. The Tiramisu branches use the flag objects that newer PackageManager overloads
     * require.
     */
    private fun getBrowserInfo(): String {
        val url = "http://"
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val resolveInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.resolveActivity(
                browse,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            packageManager.resolveActivity(
                browse,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }
        // resolveActivity gives null when no default handler matches, for example when no browser
        // is installed.
        resolveInfo ?: return "알 수 없음"
        val packageName = resolveInfo.activityInfo.packageName
        return try {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                packageManager.getApplicationInfo(packageName, 0)
            }
            val applicationName = packageManager.getApplicationLabel(info)
            val pkg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            val version = pkg.versionName
            "$applicationName | $version"
        } catch (exception: PackageManager.NameNotFoundException) {
            "알 수 없음"
        }
    }

    /**
     * Only the phone and content fields count: a chosen type alone does not trigger the
     * confirmation dialog.
     */
    override fun handleBack() {
        if (StringUtil.isEmptyText(binding.contactPhone.text.toString()) && StringUtil.isEmptyText(binding.contactContent.text.toString())) {
            finish()
        } else {
            exitDialog.show()
        }
    }

    /**
     * Hands the currently displayed FAQ items to the view model before the framework saves
     * instance state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.saveItems(adapter.getCurrentItems())
        super.onSaveInstanceState(outState)
    }

    /**
     * Starts the screen without extras, so it always opens with an empty form.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }
}
