/*
 * Renders a purchase confirmation page from values that newInstance packs into the fragment
 * arguments and that restoreState unpacks into fields during onCreate. initViews then fills the
 * page in a fixed order: the header, then the device, installment and plan sections, then the keep
 * and change price summaries, the etc lists, notices, memo and signed footer, and finally the
 * borders and backgrounds. The steps share state through those fields and through view visibility.
 * For example, buildPriceSummaryWithPlan scans which discount rows bindPaymentDetails made
 * visible, and applyBorderLines runs only after the sections have decided what is shown. Through
 * DataReceiver a host supplies the page numbers, which must arrive before initViews prints them,
 * and a callback that fires once after the first layout pass.
 */
package ui.purchaseconfirm

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.R
import app.ui.dialog.SimpleBindingFragment
import app.carrier.Carrier
import app.layout.binding.FragmentPurchaseConfirmBinding
import app.layout.binding.ItemPurchaseConfirmDiscountBinding
import app.layout.binding.ItemPurchaseConfirmEtcDetailBinding
import app.model.Plan
import app.model.ProductType
import app.plan.ActivationType
import app.plan.DataEntry
import app.plan.FormGroup
import app.plan.Formatters
import app.plan.PlanInfo2
import app.plan.PlanSummary
import app.print.DataReceiver
import app.discount.DiscountItem
import app.purchase.data.ApiResult
import app.purchase.data.DeviceYogumjeData
import app.purchase.data.EtcDetailItem
import app.purchase.data.EtcItem
import app.purchase.data.UserFormData
import app.ui.BorderDrawables
import app.ui.BulletSpanBuilder
import app.ui.PrefStore
import app.ui.StringUtil
import app.util.ContextTextUtils
import app.ext.ImageLoader
import util.ViewUtils
import ui.etc.PurchaseConfirmEtcAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements DataReceiver so the host can hand in the page number, the page total and a print
 * callback. Each of the three calls only stores its value in a field that the view code reads
 * later.
 */
class PurchaseConfirmFragment :
    SimpleBindingFragment<FragmentPurchaseConfirmBinding>(FragmentPurchaseConfirmBinding::inflate),
    DataReceiver {

    /**
     * Source of the header's customer line. When it is null, formatPersonInfo returns an empty
     * string and the customer line is printed blank.
     */
    private var apiResult: ApiResult? = null
    /**
     * The plan being confirmed. Nearly every section reads it. When it is null, the device
     * details, plan details, carrier logos, support type and hand-written remark are all skipped.
     */
    private var detailMobileData: PlanSummary? = null
    /**
     * Optional second plan. Whether it is present is all that bindPriceViews and applyBorderLines
     * check to choose between the change-price block with its change border and the keep border
     * alone.
     */
    private var detailPriceData: PlanSummary? = null
    /**
     * Drives the store name in the header and the whole footer. When it is null, both keep
     * whatever their views already hold.
     */
    private var userFormData: UserFormData? = null
    /**
     * Preformatted texts for the installment sections and the price results. Several of its fields
     * are compared with noneText to decide whether an optional section exists at all.
     */
    private var deviceYogumjeData: DeviceYogumjeData? = null
    /**
     * A mutable ArrayList because bindEtcDetailList2 may append a padding item to it. Whether it
     * is empty decides between the etc and the default notice and memo views.
     */
    private lateinit var etcDataList: ArrayList<EtcItem>
    /**
     * Each entry becomes one inflated row. An empty list hides the detail container and skips its
     * border.
     */
    private lateinit var etcDetailDataList: List<EtcDetailItem>
    /**
     * Only the text of each entry is used, in list order, as the bullet lines of the notice.
     */
    private lateinit var noticeDataList: ArrayList<PlanInfo2>
    /**
     * Shown unchanged in either the etc memo view or the default memo view.
     */
    private lateinit var memo: String
    /**
     * Printed in the header exactly as received, with no offset added. The same holds for
     * totalPages below.
     */
    private var currentPage = 0
    private var totalPages = 0
    /**
     * When true, the device groups and the header support type are left out, and all three price
     * summaries drop the monthly installment term.
     */
    private var sangdamMode = false
    /**
     * Passed to StringUtil.priceFor in getOptionalPriceAmount and formatInstallmentPrice. The
     * printed header date does not read it.
     */
    private var calendar: Calendar? = null
    /**
     * Printed between parentheses in the header title next to the stored name.
     */
    private var userPhoneNumber: String? = null
    /**
     * Invoked once after the first layout pass of each created view. The property is public, so it
     * can be assigned directly as well as through setPrintCallback.
     */
    var listener: (() -> Unit)? = null

    /**
     * Lazily resolved, so the first read must happen while the fragment is attached, which
     * requireContext needs.
     */
    private val primaryColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.primary) }
    private val discountColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.clearBlue) }
    /**
     * Highlight colour for discount info lines, the notice and penalty spans and the pink borders.
     */
    private val accentColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.pinkishRed) }
    private val borderColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.print_border) }
    /**
     * Used only for the etc-detail border.
     */
    private val sangdamColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.black) }

    /**
     * Used as a sentinel. DeviceYogumjeData fields equal to this text mean "no such section", for
     * example no second installment section.
     */
    private val noneText: String by lazy { ContextTextUtils.getString(requireContext(), R.string.none) }

    /**
     * Reads binding and requireContext, so it can only run after the view is inflated and while
     * the fragment is attached. It also needs restoreState to have filled the lateinit fields.
     */
    override fun initViews() {
        // The header reads only fields and resources, never view visibility, so its place in this
        // sequence does not depend on the other bind steps.
        bindPrintHeader()
        // In sangdam mode the device groups are hidden whatever the plan holds.
        if (!sangdamMode) {
            // When there is no plan, neither branch runs and the device groups keep their current
            // visibility.
            detailMobileData?.let { plan ->
                if (isValvoriaExcluded(plan)) {
                    hideDeviceGroups()
                } else {
                    // A plan whose maker isValvoriaExcluded rejects never reaches
                    // bindPriceDetails, so its device rows and installment texts stay unfilled.
                    bindPriceDetails(plan)
                }
            }
        } else {
            hideDeviceGroups()
        }
        // Must run before bindPriceViews, because buildPriceSummaryWithPlan decides whether to
        // print the breakdown by checking which discount rows this call made visible.
        bindPaymentDetails(detailMobileData)
        bindPriceViews()
        // Must come before bindNoticeList and bindMemo. It switches to the etc views when
        // etcDataList is non-empty, and the padding item it may add never empties the list, so
        // their later check gives the same answer.
        bindEtcDetailViews()
        bindNoticeList()
        bindMemo()
        // The field is passed in explicitly, and the footer is left untouched when it is null.
        bindUserFormSection(userFormData)
        // Runs last, after the bind steps have set which sections are visible.
        applyBackgrounds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so every field is filled before the view is created and initViews
        // reads it.
        restoreState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on every view creation, so a recreated view triggers listener again after its
        // own first layout.
        addLayoutListener(view)
    }

    // Notifies the listener once, after the first layout pass of the view.
    private fun addLayoutListener(view: View) {
        // The listener is removed before the callback runs, so listener fires exactly once even if
        // the callback triggers another layout.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                listener?.invoke()
            }
        })
    }

    /**
     * Only stores the value. bindPrintHeader reads it once, so a call made after the view is bound
     * does not change the printed page.
     */
    override fun setCurrentCount(index: Int) { currentPage = index }
    override fun setTotalCount(total: Int) { totalPages = total }
    /**
     * Replaces any earlier callback. Passing null means the next layout pass notifies nobody.
     */
    override fun setPrintCallback(listener: (() -> Unit)?) { this.listener = listener }

    /**
     * Arguments must be set, as newInstance does. Without them, the lateinit lists and memo stay
     * unset and initViews throws UninitializedPropertyAccessException.
     */
    private fun restoreState() {
        // With no arguments nothing here runs, and every nullable field stays null.
        arguments?.let { bundle ->
            val sdk = Build.VERSION.SDK_INT
            // On API 33 and above the class-typed getters are used. Older releases only offer the
            // untyped overloads.
            apiResult = if (sdk >= 33) {
                bundle.getParcelable(HEADER_DATA_KEY, ApiResult::class.java)
            } else {
                bundle.getParcelable<ApiResult>(HEADER_DATA_KEY)
            }
            detailMobileData = if (sdk >= 33) {
                bundle.getParcelable(DETAIL_MOBILE_DATA_KEY, PlanSummary::class.java)
            } else {
                bundle.getParcelable<PlanSummary>(DETAIL_MOBILE_DATA_KEY)
            }
            detailPriceData = if (sdk >= 33) {
                bundle.getParcelable(SUB_DETAIL_DATA_KEY, PlanSummary::class.java)
            } else {
                bundle.getParcelable<PlanSummary>(SUB_DETAIL_DATA_KEY)
            }
            // A missing list becomes an empty one, so the lateinit lists are always initialised
            // once arguments exist.
            etcDataList = (if (sdk >= 33) {
                bundle.getParcelableArrayList(ETC_LIST_KEY, EtcItem::class.java)
            } else {
                bundle.getParcelableArrayList<EtcItem>(ETC_LIST_KEY)
            }) ?: ArrayList()
            etcDetailDataList = (if (sdk >= 33) {
                bundle.getParcelableArrayList(ETC_DETAIL_LIST_KEY, EtcDetailItem::class.java)
            } else {
                bundle.getParcelableArrayList<EtcDetailItem>(ETC_DETAIL_LIST_KEY)
            }) ?: ArrayList()
            noticeDataList = (if (sdk >= 33) {
                bundle.getParcelableArrayList(NOTICE_LIST_KEY, PlanInfo2::class.java)
            } else {
                bundle.getParcelableArrayList<PlanInfo2>(NOTICE_LIST_KEY)
            }) ?: ArrayList()
            // A missing memo reads as "".
            memo = bundle.getString(MEMO_KEY, "")
            userFormData = if (sdk >= 33) {
                bundle.getParcelable(USER_FORM_DATA_KEY, UserFormData::class.java)
            } else {
                bundle.getParcelable<UserFormData>(USER_FORM_DATA_KEY)
            }
            deviceYogumjeData = if (sdk >= 33) {
                bundle.getParcelable(DEVICE_YOGUMJE_DATA_KEY, DeviceYogumjeData::class.java)
            } else {
                bundle.getParcelable<DeviceYogumjeData>(DEVICE_YOGUMJE_DATA_KEY)
            }
            // getBoolean returns false when the key is missing, which selects the normal,
            // non-sangdam mode.
            sangdamMode = bundle.getBoolean(SANGDAM_MODE_KEY)
            calendar = if (sdk >= 33) {
                bundle.getSerializable(CALENDAR_KEY, Calendar::class.java)
            } else {
                // The as? cast yields null when the stored value is missing or is not a Calendar.
                bundle.getSerializable(CALENDAR_KEY) as? Calendar
            }
            // Stays null when the key is absent.
            userPhoneNumber = bundle.getString(USER_PHONE_NUMBER_KEY)
        }
    }

    /**
     * The title, customer line, page indicator and date are always written. The logos, support
     * type and store name depend on detailMobileData and userFormData being present.
     */
    private fun bindPrintHeader() {
        val header = binding.layoutPurchaseConfirmHeader
        header.tvNewPrintHeaderCustomer.text = formatPersonInfo(apiResult)
        // The title reads the stored preference "mName" on every bind and puts userPhoneNumber in
        // parentheses after it.
        header.tvNewPrintHeaderTitle.text =
            "${PrefStore.getPref(requireContext(), "mName")}(${userPhoneNumber}) 구매 확인서"
        // currentPage and totalPages are printed as given, so setPageIndex and setTotalPages must
        // run before the view binds.
        header.tvNewPrintHeaderPage.text = getString(R.string.print_page_indicator, currentPage, totalPages)

        // The main logo always comes from telecom. The sub logo is loaded and made visible only
        // when subCarrier is set.
        detailMobileData?.let { plan ->
            if (plan.subCarrier != null) {
                ImageLoader.load(header.ivNewPrintHeaderLogo, plan.telecom.logo)
                ImageLoader.load(header.ivNewPrintHeaderSubLogo, plan.subCarrier.subLogo)
                ViewUtils.show(header.ivNewPrintHeaderSubLogo)
            } else {
                ImageLoader.load(header.ivNewPrintHeaderLogo, plan.telecom.logo)
            }
        }

        // This block runs only when the plan has a maker name.
        detailMobileData?.takeIf { it.valvoriaMakerName != null }?.let { plan ->
            val makerText = plan.valvoriaMakerName
            // The support type stays blank for makers containing "미구매" and in sangdam mode.
            if (!makerText.contains("미구매") && !sangdamMode) {
                // A public support plan gets a carrier-dependent label. Any other plan prints
                // "선택약정".
                header.tvNewPrintHeaderSupportType.text = if (plan.isPublicSupport) {
                    when {
                        // For major carriers, the name of the support plan is appended after a
                        // slash.
                        Carrier.isMajorCarrier(plan.telecom) -> "공시지원 / ${plan.supportYogumje.name}"
                        // For UMobi, the label depends on the monthly price with the true
                        // argument. 44000 or more picks "식스플랜", so 44000 gives it and 43999 gives
                        // "베이직플랜".
                        plan.telecom == Carrier.UMobi -> {
                            "공시지원 / ${if (plan.yogumje.getMonthlyPrice(true) >= 44000) "식스플랜" else "베이직플랜"}"
                        }
                        else -> "공시지원"
                    }
                } else {
                    "선택약정"
                }
            }
        }

        // Without user form data the store field is left as it is.
        userFormData?.let { header.tvNewPrintHeaderStore.text = it.storeName }

        // The pattern comes from a string resource and is applied with the default locale.
        val dateFormat = SimpleDateFormat(getString(R.string.date_format_print), Locale.getDefault())
        // Prints the current time, not the calendar argument.
        header.tvNewPrintHeaderDate.text = dateFormat.format(Calendar.getInstance().time)
    }

    /**
     * Hides both device-related groups, then resets the margins of the device section.
     */
    private fun hideDeviceGroups() {
        val content = binding.layoutPurchaseConfirmContent
        ViewUtils.hideGroup(content.groupPurchaseConfirmDeviceContent)
        ViewUtils.hideGroup(content.groupPurchaseConfirmMonthHalbuPriceContent)
        adjustGroupMargins()
    }

    private fun adjustGroupMargins() {
        // Only the left and right margins take this resource value. The top and bottom margins
        // become 0.
        val margin = resources.getDimensionPixelSize(R.dimen.each_item_space_under)
        (binding.layoutPurchaseConfirmContent.clPurchaseConfirmSectionDevice.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(margin, 0, margin, 0)
    }

    /**
     * Fills the device section: model name, selected option, factory price, one row for each
     * non-zero discount, installment texts laid out by carrier, and the monthly installment line.
     * It also counts the discount lines so it can decide whether adjustEtcDetailLayout rearranges
     * the layout.
     */
    private fun bindPriceDetails(plan: PlanSummary?) {
        val content = binding.layoutPurchaseConfirmContent
        // A null plan returns before any view is touched.
        plan ?: return

        content.tvPurchaseConfirmDeviceName.text = plan.deviceModel
        // selectedOptionIndex must lie inside optionList, otherwise the lookup throws.
        content.tvPurchaseConfirmDeviceOption.text =
            plan.deviceData.optionList[plan.deviceData.selectedOptionIndex].name
        content.tvPurchaseConfirmFactoryPrice.text = "${StringUtil.formatNumber(plan.factoryPrice)}원"
        val priceDate = plan.factoryRegDate
        // factoryRegDate must hold at least 10 characters. A value in yyyy-MM-dd form becomes
        // yy/MM/dd.
        content.tvPurchaseConfirmFactoryPriceDate.text = "(${priceDate.substring(2, 10).replace("-", "/")} 기준)"

        // Counts the discount rows shown, to decide whether the layout has to be rearranged.
        var rowIndex = 0
        val publicSupportRow = content.itemPurchaseConfirmPublicSupport
        // Rows are only ever shown in this method, never hidden, so a row whose amount is zero
        // keeps its initial visibility.
        if (plan.publicSupport != 0) {
            publicSupportRow.tvItemPurchaseConfirmDiscountTitle.text = "공시지원"
            publicSupportRow.tvItemPurchaseConfirmDiscountPrice.text =
                "-${StringUtil.formatNumber(plan.publicSupport)}원"
            // The info line, and the extra count it brings, appear only when deviceYogumjeData
            // exists and its publicSupportInfo is non-empty.
            deviceYogumjeData?.let { yogumje ->
                if (yogumje.publicSupportInfo.isNotEmpty()) {
                    publicSupportRow.tvItemPurchaseConfirmDiscountInfo.text = yogumje.publicSupportInfo
                    publicSupportRow.tvItemPurchaseConfirmDiscountInfo.setTextColor(accentColor)
                    ViewUtils.show(publicSupportRow.tvItemPurchaseConfirmDiscountInfo)
                    rowIndex++
                }
            }
            ViewUtils.show(publicSupportRow.root)
            rowIndex++
        }

        val publicAdditionalRow = content.itemPurchaseConfirmPublicAdditionalSupport
        if (plan.publicAdditionalSupport != 0) {
            publicAdditionalRow.tvItemPurchaseConfirmDiscountTitle.text = "공시추가지원"
            publicAdditionalRow.tvItemPurchaseConfirmDiscountPrice.text =
                "-${StringUtil.formatNumber(plan.publicAdditionalSupport)}원"
            ViewUtils.show(publicAdditionalRow.root)
            rowIndex++
        }

        val conversionRow = content.itemPurchaseConfirmConversionSupport
        // Whether the row shows is decided by calcConversionDiscount with the current
        // conversionState, while the printed amount is the conversionDiscount field.
        if (plan.calcConversionDiscount(plan.conversionState, true) != 0) {
            conversionRow.tvItemPurchaseConfirmDiscountTitle.text = "전환지원"
            conversionRow.tvItemPurchaseConfirmDiscountPrice.text =
                "-${StringUtil.formatNumber(plan.conversionDiscount)}원"
            // The registration date is printed only when it is non-empty and does not start with
            // "0000-00-00".
            if (plan.conversionDiscountRegDate.isNotEmpty() &&
                !plan.conversionDiscountRegDate.startsWith("0000-00-00")
            ) {
                conversionRow.tvItemPurchaseConfirmDiscountInfo.text = plan.conversionDiscountRegDate
                conversionRow.tvItemPurchaseConfirmDiscountInfo.setTextColor(accentColor)
                ViewUtils.show(conversionRow.tvItemPurchaseConfirmDiscountInfo)
                rowIndex++
            }
            ViewUtils.show(conversionRow.root)
            rowIndex++
        }

        val conversionAdditionalRow = content.itemPurchaseConfirmConversionAdditionalSupport
        if (plan.conversionAdditionalDiscount != 0) {
            conversionAdditionalRow.tvItemPurchaseConfirmDiscountTitle.text = "전환추가지원"
            conversionAdditionalRow.tvItemPurchaseConfirmDiscountPrice.text =
                "-${StringUtil.formatNumber(plan.conversionAdditionalDiscount)}원"
            ViewUtils.show(conversionAdditionalRow.root)
            rowIndex++
        }

        val halbuCardRow = content.itemPurchaseConfirmHalbuCard
        if (plan.halbuCardDiscount != 0 ||
            (plan.telecom == Carrier.SKT && plan.telecom == Carrier.KT && plan.telecom == Carrier.LG)
        ) {
            // The title depends only on the carrier: SKT and KT each get their own name, and every
            // other carrier gets the third.
            halbuCardRow.tvItemPurchaseConfirmDiscountTitle.text = when (plan.telecom) {
                Carrier.SKT -> "라이트할부카드"
                Carrier.KT -> "슈퍼할부카드"
                else -> "장기할부카드"
            }
            halbuCardRow.tvItemPurchaseConfirmDiscountPrice.text =
                "-${StringUtil.formatNumber(plan.halbuCardDiscount)}원"
            // The card name is always shown in parentheses as the info line of this row.
            halbuCardRow.tvItemPurchaseConfirmDiscountInfo.text = "(${plan.halbuCardName})"
            ViewUtils.show(halbuCardRow.tvItemPurchaseConfirmDiscountInfo)
            ViewUtils.show(halbuCardRow.root)
            rowIndex += 2
        }

        val etcDiscountRow = content.itemPurchaseConfirmEtcDiscount
        if (plan.etcDiscount != 0) {
            etcDiscountRow.tvItemPurchaseConfirmDiscountTitle.text = "기타할인"
            etcDiscountRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(plan.etcDiscount)}원"
            ViewUtils.show(etcDiscountRow.root)
            rowIndex++
        }

        val usedPhoneRow = content.itemPurchaseConfirmEtcDiscount
        if (plan.usedPhoneDiscount != 0) {
            usedPhoneRow.tvItemPurchaseConfirmDiscountTitle.text = "중고폰할인"
            usedPhoneRow.tvItemPurchaseConfirmDiscountPrice.text =
                "-${StringUtil.formatNumber(plan.usedPhoneDiscount)}원"
            ViewUtils.show(usedPhoneRow.root)
            rowIndex++
        }

        val cashRow = content.itemPurchaseConfirmCash
        if (plan.cashDiscount != 0) {
            cashRow.tvItemPurchaseConfirmDiscountTitle.text = "현금"
            cashRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(plan.cashDiscount)}원"
            ViewUtils.show(cashRow.root)
            rowIndex++
        }

        val pointRow = content.itemPurchaseConfirmPoint
        if (plan.pointDiscount != 0) {
            // SKT plans get "T모아쿠폰" as the title, and all other carriers get "포인트파크".
            pointRow.tvItemPurchaseConfirmDiscountTitle.text =
                if (plan.telecom == Carrier.SKT) "T모아쿠폰" else "포인트파크"
            pointRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(plan.pointDiscount)}원"
            ViewUtils.show(pointRow.root)
            rowIndex++
        }

        // LG plans use a different installment layout from every other carrier.
        if (plan.telecom == Carrier.LG) {
            // Without subscriptionInfo, the price comes from the principal and the months from the
            // resource format, as in the non-LG branch.
            if (plan.subscriptionInfo == null) {
                content.tvPurchaseConfirmHalbuPrice.text = "${StringUtil.formatNumber(plan.halbuInfo.principal)}원"
                content.tvPurchaseConfirmHalbuMonths.text = getString(R.string.gibu_number_format, plan.halbuMonths)
                // Fee and rate are copied from deviceYogumjeData. When that is null, both views
                // receive null, which TextView shows as empty.
                content.tvPurchaseConfirmHalbuFee.text = deviceYogumjeData?.halbuFeeSection1
                content.tvPurchaseConfirmHalbuRate.text = deviceYogumjeData?.halbuRateSection1
            } else {
                // With subscriptionInfo, every installment text comes from the section fields of
                // deviceYogumjeData. Without that data, the LG views are left unfilled.
                deviceYogumjeData?.let { yogumje ->
                    content.tvPurchaseConfirmHalbuPrice.text = yogumje.halbuPriceSection1
                    // Cuts the "(" and the one character before it, normally a space. For example,
                    // "24개월 (x)" becomes "24개월". A "(" at index 0 makes the end index -1 and
                    // throws.
                    val devName = if (yogumje.halbuMonthsSection1.contains("(")) {
                        yogumje.halbuMonthsSection1.substring(0, yogumje.halbuMonthsSection1.indexOf("(") - 1)
                    } else {
                        yogumje.halbuMonthsSection1
                    }
                    content.tvPurchaseConfirmHalbuMonths.text = devName
                    content.tvPurchaseConfirmHalbuFee.text = yogumje.halbuFeeSection1
                    content.tvPurchaseConfirmHalbuRate.text = yogumje.halbuRateSection1
                    // The first section is labelled "1구간" and made visible.
                    content.tvPurchaseConfirmHalbuOriginalPriceSection1.text = "1구간"
                    ViewUtils.show(content.tvPurchaseConfirmHalbuOriginalPriceSection1)

                    // The second section is filled only when its price differs from the sentinel
                    // text.
                    if (yogumje.halbuPriceSection2 != noneText) {
                        content.tvPurchaseConfirmHalbuPriceSection2.text = yogumje.halbuPriceSection2
                        // The months text of the second section is trimmed the same way as the
                        // first, with the same need for text before "(".
                        val dev2Name = if (yogumje.halbuMonthsSection2.contains("(")) {
                            yogumje.halbuMonthsSection2.substring(0, yogumje.halbuMonthsSection2.indexOf("(") - 1)
                        } else {
                            yogumje.halbuMonthsSection2
                        }
                        content.tvPurchaseConfirmHalbuMonthsSection2.text = dev2Name
                        content.tvPurchaseConfirmHalbuFeeSection2.text = yogumje.halbuFeeSection2
                        content.tvPurchaseConfirmHalbuRateSection2.text = yogumje.halbuRateSection2
                        ViewUtils.show(content.tvPurchaseConfirmHalbuOriginalPriceSection1)
                        // The second-section group is made visible only inside this branch.
                        ViewUtils.show(content.groupPurchaseConfirmMonthHalbuSection2)
                    }
                }
            }
        } else {
            // For other carriers the printed price is always the principal, whatever the product
            // type.
            val price = plan.halbuInfo.principal
            // The deferment lines are shown only for KT subscription products. TYPE_SUBSCRIPT
            // clears and hides the section label, while the postpone type shows it.
            if (plan.telecom == Carrier.KT && plan.subscriptionInfo != null &&
                (plan.productType == ProductType.TYPE_POSTPONE_SUBSCRIPT || plan.productType == ProductType.TYPE_SUBSCRIPT)
            ) {
                if (plan.productType == ProductType.TYPE_SUBSCRIPT) {
                    content.tvPurchaseConfirmHalbuOriginalPriceSection1.text = ""
                    ViewUtils.hide(content.tvPurchaseConfirmHalbuOriginalPriceSection1)
                } else {
                    content.tvPurchaseConfirmHalbuOriginalPriceSection1.text = "유예구간 "
                    ViewUtils.show(content.tvPurchaseConfirmHalbuOriginalPriceSection1)
                }
                ViewUtils.show(content.tvPurchaseConfirmHalbuRespiteNotice)
                ViewUtils.show(content.tvPurchaseConfirmHalbuRespite)
                // PERCENT treats respiteValue as a percentage of the factory price, truncated by
                // toInt. For example, 1,000,000 at 30 gives 300,000. Any other discount type uses
                // respiteValue directly as the amount.
                val respite = if (plan.subscriptionInfo.discountType == Plan.DiscountType.PERCENT) {
                    val originalFee = plan.factoryPrice
                    (originalFee * (plan.respiteValue / 100.0f)).toInt()
                } else {
                    plan.respiteValue
                }
                content.tvPurchaseConfirmHalbuRespite.text = "${StringUtil.formatNumber(respite)}원"
            } else {
                ViewUtils.hide(content.tvPurchaseConfirmHalbuOriginalPriceSection1)
                ViewUtils.hide(content.tvPurchaseConfirmHalbuRespiteNotice)
                ViewUtils.hide(content.tvPurchaseConfirmHalbuRespite)
            }
            content.tvPurchaseConfirmHalbuPrice.text = "${StringUtil.formatNumber(price)}원"
            // Months use the same resource format as the LG branch without subscriptionInfo.
            content.tvPurchaseConfirmHalbuMonths.text = getString(R.string.gibu_number_format, plan.halbuMonths)
            content.tvPurchaseConfirmHalbuFee.text = deviceYogumjeData?.halbuFeeSection1
            content.tvPurchaseConfirmHalbuRate.text = deviceYogumjeData?.halbuRateSection1
        }

        // rowIndex counts discount lines, not rows. Info lines add 1 each and the installment card
        // adds 2. The layout is rearranged only above 5 lines, and only when there is no second
        // installment section.
        if (rowIndex > 5) {
            // Copied into a local, so the null check and the comparison with the sentinel read the
            // same value.
            val yogumje = deviceYogumjeData
            if (yogumje != null) {
                if (yogumje.halbuPriceSection2 == noneText) {
                    adjustEtcDetailLayout()
                }
            } else {
                adjustEtcDetailLayout()
            }
        }

        // The text starts with "월", which is the single character the size span below targets.
        content.tvPurchaseConfirmMonthHalbuPrice.text = "월 ${deviceYogumjeData?.monthlyHalbuPrice}"
        // The cast needs the TextView to hold its text as a Spannable, which requires a spannable
        // buffer type; otherwise it throws ClassCastException. Only the first character gets the
        // size span.
        val span = content.tvPurchaseConfirmMonthHalbuPrice.text as Spannable
        val sizePx = resources.getDimension(R.dimen.dot_font_size).toInt()
        span.setSpan(AbsoluteSizeSpan(sizePx), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Sets the pink borders after the sections are bound. It runs from applyBackgrounds, after
     * bindPriceViews has already toggled the keep and change border views.
     */
    private fun applyBorderLines() {
        val content = binding.layoutPurchaseConfirmContent
        val plan = detailMobileData
        // The device border is removed when no device was bought.
        if (plan != null && (plan.valvoriaMakerName == null || isValvoriaExcluded(plan))) {
            content.viewPurchaseConfirmDevicePinkBorderLine.background = null
        }
        // Corner radius 0 and width 2 in the accent colour. One instance is created per call and
        // given to exactly one border.
        val drawable = BorderDrawables.createCornerDrawable(0f, 2, accentColor, null)
        // Only one of the two pink borders gets the drawable: the change border when a second plan
        // exists, otherwise the keep border.
        if (detailPriceData != null) {
            content.viewPurchaseConfirmChangePinkBorderLine.background = drawable
            // When a second plan exists, the keep-price result also takes its text size from
            // stringresources_dimension.
            val dimension = resources.getDimension(R.dimen.stringresources_dimension)
            content.tvPurchaseConfirmKeepPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dimension)
        } else {
            content.viewPurchaseConfirmKeepPinkBorderLine.background = drawable
        }
    }

    /**
     * Inflates one row for each etc detail item into llPurchaseConfirmEtcDetail. Then, if
     * etcDataList has entries, it fills the etc grid and swaps the notice and memo sections.
     */
    private fun bindEtcDetailViews() {
        val etc = binding.layoutPurchaseConfirmEtc
        if (etcDetailDataList.isNotEmpty()) {
            for (item in etcDetailDataList) {
                // The row is inflated against the container only for its layout params and is not
                // attached here. addView below attaches it.
                val row = ItemPurchaseConfirmEtcDetailBinding.inflate(
                    LayoutInflater.from(requireContext()), etc.llPurchaseConfirmEtcDetail, false
                )
                row.tvItemPurchaseConfirmEtcDetailTitle.text = item.title
                // The dash colouring applies only when the plan has a non-null, non-empty service
                // card list. The same check runs again for every row.
                detailMobileData?.takeIf { it.serviceCardDiscountDataList != null }?.let { plan ->
                    val discounts = plan.serviceCardDiscountDataList
                    if (discounts.isNotEmpty()) {
                        val textSpan = row.tvItemPurchaseConfirmEtcDetailTitle.text as Spannable
                        // When the service card list is not empty, the title must contain "-";
                        // otherwise indexOf returns -1 and setSpan throws. Everything from the
                        // dash to the end is coloured.
                        val dashIdx = textSpan.indexOf("-")
                        textSpan.setSpan(
                            ForegroundColorSpan(accentColor), dashIdx,
                            row.tvItemPurchaseConfirmEtcDetailTitle.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The price text is set exactly as given.
                row.tvItemPurchaseConfirmEtcDetailPrice.text = item.price
                // valueOf wraps item.info so that spans can be added before the text goes on the
                // view.
                val styled = SpannableString.valueOf(item.info)
                // item.info must be at least 9 characters long, otherwise setSpan throws.
                // Characters 0–7 get the first size, the character at index 8 keeps the default
                // size, and index 9 onward gets the second size. For example, in "ABCDEFGH xyz",
                // "ABCDEFGH" gets one size and " " keeps the default.
                styled.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.print_etc_detail_font_size)),
                    0, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                styled.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.print_etc_detail2_font_size)),
                    9, styled.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                row.tvItemPurchaseConfirmEtcDetailInfo.text = styled
                etc.llPurchaseConfirmEtcDetail.addView(row.root)
            }
        }
        // A non-empty etc list switches notice and memo to their etc variants. bindNoticeList and
        // bindMemo test the same condition so they write into the visible views.
        if (etcDataList.isNotEmpty()) {
            // The three calls touch separate views, so their order does not affect which sections
            // end up visible.
            bindEtcDetailList2()
            hideDefaultSections()
            showEtcSections()
        }
    }

    /**
     * Shows the etc section, attaches a new adapter to its list and hands the etc items to it.
     */
    private fun bindEtcDetailList2() {
        val etc = binding.layoutPurchaseConfirmEtc
        ViewUtils.show(etc.root)
        val adapter = PurchaseConfirmEtcAdapter()
        etc.rvPurchaseConfirmEtc.adapter = adapter
        // The detail container is shown only when there are detail rows to put in it.
        if (etcDetailDataList.isEmpty()) {
            ViewUtils.hide(etc.clPurchaseConfirmEtcDetailContainer)
        } else {
            ViewUtils.show(etc.clPurchaseConfirmEtcDetailContainer)
        }
        // Pads the list to an even number of items.
        if (etcDataList.size % 2 == 1) etcDataList.add(EtcItem())
        // The padding goes into etcDataList itself, so once its size is even a repeated call adds
        // nothing more. For example, 3 items become 4, and the fourth is an empty EtcItem.
        adapter.setItems(etcDataList)
    }

    /**
     * Together with showEtcSections, replaces the default notice and memo with their etc variants.
     * Nothing in this class switches them back.
     */
    private fun hideDefaultSections() {
        ViewUtils.hide(binding.layoutPurchaseConfirmNotice.root)
        ViewUtils.hide(binding.layoutPurchaseConfirmMemo.root)
    }

    private fun showEtcSections() {
        ViewUtils.show(binding.layoutPurchaseConfirmEtcNotice.root)
        ViewUtils.show(binding.layoutPurchaseConfirmEtcMemo.root)
    }

    /**
     * Fills the keep-price block from deviceYogumjeData, then either fills the change-price block
     * from detailPriceData or hides it. Without deviceYogumjeData, the keep-price block and the
     * change texts that depend on that data are skipped.
     */
    private fun bindPriceViews() {
        val content = binding.layoutPurchaseConfirmContent

        deviceYogumjeData?.let { yogumje ->
            content.tvPurchaseConfirmKeepPriceProcess.text = buildPriceSummary()
            content.tvPurchaseConfirmKeepPriceInfo.text = yogumje.keepPriceInfo
            // This secondary summary uses the plan total from getTotalPrice, while the main
            // summary above uses supportMonthly and a rounded optional price.
            content.tvPurchaseConfirmKeepPriceProcessSub.text = buildPriceSummaryOptional()
            content.tvPurchaseConfirmKeepPriceResult.text = yogumje.keepPriceResult

            // The label gets the second dimension when there is no change-price result. The value
            // below picks the opposite way.
            val labelSize = if (yogumje.changePriceResult == noneText) {
                resources.getDimension(R.dimen.stringresources2_dimension)
            } else {
                resources.getDimension(R.dimen.stringresources_dimension)
            }.toInt()
            // The label's text comes from the layout, and the cast requires it to be a Spannable
            // already, as for the other casts in this method.
            val labelSpan = content.tvPurchaseConfirmKeepPrice.text as Spannable
            labelSpan.setSpan(AbsoluteSizeSpan(labelSize), 0, labelSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Picks the opposite way to the label: price_detail_font_size when a change result
            // exists, price_label_size otherwise.
            val valueSize = if (yogumje.changePriceResult != noneText) {
                resources.getDimension(R.dimen.price_detail_font_size)
            } else {
                resources.getDimension(R.dimen.price_label_size)
            }.toInt()
            val valueSpan = content.tvPurchaseConfirmKeepPriceResult.text as Spannable
            valueSpan.setSpan(AbsoluteSizeSpan(valueSize), 0, valueSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // clone copies the current constraints, so applyTo changes only the BOTTOM connection
            // set here.
            val cs = ConstraintSet()
            // With a sub result, the main result is chained above it. Without one, the main result
            // is pinned to the bottom of the parent.
            if (yogumje.keepPriceResultSub != noneText) {
                content.tvPurchaseConfirmKeepPriceResultSub.text = yogumje.keepPriceResultSub
                ViewUtils.show(content.groupPurchaseConfirmKeepPriceResult)
                cs.clone(content.clPurchaseConfirmKeepPrice)
                cs.connect(
                    content.tvPurchaseConfirmKeepPriceResult.id, ConstraintSet.BOTTOM,
                    content.tvPurchaseConfirmKeepPriceResultSub.id, ConstraintSet.TOP
                )
                cs.applyTo(content.clPurchaseConfirmKeepPrice)
            } else {
                cs.clone(content.clPurchaseConfirmKeepPrice)
                cs.connect(
                    content.tvPurchaseConfirmKeepPriceResult.id, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                )
                cs.applyTo(content.clPurchaseConfirmKeepPrice)
            }
        }

        // A local copy, so the smart cast holds through the whole block.
        val subPlan = detailPriceData
        if (subPlan != null) {
            deviceYogumjeData?.let { yogumje ->
                content.tvPurchaseConfirmChangePriceProcess.text = buildPriceSummaryWithPlan()
                content.tvPurchaseConfirmChangePriceResult.text = yogumje.changePriceResult

                // Sizes and colours everything up to and including the first ")". For a text like
                // "(a) b", refIdx is 2, so indexes 0 to 2, the "(a)" part, get the reference size
                // and black.
                val rateSpan = content.tvPurchaseConfirmChangePriceResult.text as Spannable
                val refIdx = rateSpan.indexOf(")")
                rateSpan.setSpan(
                    AbsoluteSizeSpan(resources.getDimension(R.dimen.device_ref_label_size).toInt()),
                    0, refIdx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                rateSpan.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
                    0, refIdx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // When a sub result exists, only its group is shown and the constraints stay as
                // the layout defines them.
                if (yogumje.changePriceResultSub != noneText) {
                    content.tvPurchaseConfirmChangePriceResultSub.text = yogumje.changePriceResultSub
                    ViewUtils.show(content.groupPurchaseConfirmChangePriceResult)
                } else {
                    val cs = ConstraintSet()
                    cs.clone(content.clPurchaseConfirmChangePrice)
                    cs.connect(
                        content.tvPurchaseConfirmChangePriceResult.id, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                    )
                    cs.applyTo(content.clPurchaseConfirmChangePrice)
                }
            }

            // The name and description of the second plan fill the change section.
            content.tvPurchaseConfirmChangeYogumjeName.text = subPlan.yogumjeName
            content.tvPurchaseConfirmChangeYogumjeInfo.text = subPlan.yogumje.description

            // Missing values become empty strings, which buildPriceNotice replaces with
            // placeholder labels.
            val changeDate = deviceYogumjeData?.changeDate ?: ""
            val changeMethod = deviceYogumjeData?.changeMethod ?: ""
            content.tvPurchaseConfirmYogumjeNotice.text = buildPriceNotice(changeDate, changeMethod)
            // A placeholder date is coloured discountColor and a real date accentColor. The method
            // span below follows the same rule.
            val noticeSpan = content.tvPurchaseConfirmYogumjeNotice.text as Spannable
            // The first "( … )" pair holds the date and the last pair holds the method, each
            // padded with spaces by buildPriceNotice. The - 1 leaves one padding space before ")"
            // uncoloured. A date or method that itself contains parentheses would shift these
            // indexes.
            noticeSpan.setSpan(
                ForegroundColorSpan(if (changeDate.isEmpty()) discountColor else accentColor),
                noticeSpan.indexOf("(") + 1, noticeSpan.indexOf(")") - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            noticeSpan.setSpan(
                ForegroundColorSpan(if (changeMethod.isEmpty()) discountColor else accentColor),
                noticeSpan.lastIndexOf("(") + 1, noticeSpan.lastIndexOf(")") - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The penalty notice is written only for public support plans, matching
            // showDiscountNotice, which shows its container on the same condition.
            detailMobileData?.takeIf { it.isPublicSupport }?.let { detail ->
                val amount = deviceYogumjeData?.publicSupportDifference ?: ""
                val surcharge = deviceYogumjeData?.penaltyNotice ?: ""
                // The conversion part appears only when conversionDiscount is positive. A zero or
                // negative value leaves it out.
                val txChargeAmount = if (detail.conversionDiscount > 0) {
                    " / 전환지원차액은 (  ${deviceYogumjeData?.conversionSupportDifference}  )"
                } else {
                    ""
                }
                content.tvPurchaseConfirmPenaltyNotice.text =
                    "공시지원차액은 (  $amount  )$txChargeAmount" + "이며, ${surcharge.replace("※", "")}"
                // The ending depends on the surcharge. An empty surcharge gives "입니다.", and any
                // other gives "이며, " followed by the surcharge text with every "※" removed.
                content.tvPurchaseConfirmPenaltyNotice.text = if (surcharge.isEmpty()) {
                    "공시지원차액은 (  $amount  )${txChargeAmount}입니다."
                } else {
                    "공시지원차액은 (  $amount  )$txChargeAmount" + "이며, ${surcharge.replace("※", "")}"
                }
                val txSpan = content.tvPurchaseConfirmPenaltyNotice.text as Spannable
                // The first "(" belongs to the public-support amount. The - 1 on the end keeps the
                // trailing padding space out of the colour span.
                val amtStart = txSpan.indexOf("(") + 1
                val amtEnd = txSpan.indexOf(")") - 1
                txSpan.setSpan(ForegroundColorSpan(accentColor), amtStart, amtEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The text always starts with "공시지원차액은", so a match here is at an index above 0
                // whenever the conversion part is present.
                if (txSpan.indexOf("전환지원차액은 (") > 0) {
                    // 9 is the length of "전환지원차액은 (": seven letters, a space and the parenthesis.
                    // The span therefore starts right after that parenthesis and stops one
                    // character before ")이며", leaving the padding space uncoloured.
                    val txStart = txSpan.indexOf("전환지원차액은 (") + 9
                    val txEnd = txSpan.indexOf(")이며") - 1
                    txSpan.setSpan(ForegroundColorSpan(accentColor), txStart, txEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Visibility is switched after the texts are set, so the change block is visible only
            // when a second plan exists.
            showDiscountNotice()
        } else {
            hideChangePriceViews()
        }
    }

    /**
     * Hides every view of the change block along with its border, and shows the keep border
     * instead.
     */
    private fun hideChangePriceViews() {
        val content = binding.layoutPurchaseConfirmContent
        ViewUtils.hide(content.viewPurchaseConfirmChangePriceDivider)
        ViewUtils.hide(content.tvPurchaseConfirmChangePrice)
        ViewUtils.hide(content.tvPurchaseConfirmChangePriceProcess)
        ViewUtils.hide(content.tvPurchaseConfirmChangePriceResult)
        ViewUtils.hide(content.tvPurchaseConfirmChangeYogumjeName)
        ViewUtils.hide(content.tvPurchaseConfirmChangeYogumjeInfo)
        ViewUtils.hide(content.clPurchaseConfirmYogumjeNotice)
        ViewUtils.hide(content.clPurchaseConfirmPenaltyNotice)
        ViewUtils.hide(content.viewPurchaseConfirmChangePinkBorderLine)
        ViewUtils.show(content.viewPurchaseConfirmKeepPinkBorderLine)
    }

    /**
     * Mirrors hideChangePriceViews, except for the penalty notice container, which is shown only
     * for public support plans.
     */
    private fun showDiscountNotice() {
        val content = binding.layoutPurchaseConfirmContent
        ViewUtils.show(content.viewPurchaseConfirmChangePriceDivider)
        ViewUtils.show(content.tvPurchaseConfirmChangePrice)
        ViewUtils.show(content.tvPurchaseConfirmChangePriceProcess)
        ViewUtils.show(content.tvPurchaseConfirmChangePriceResult)
        ViewUtils.show(content.tvPurchaseConfirmChangeYogumjeName)
        ViewUtils.show(content.tvPurchaseConfirmChangeYogumjeInfo)
        ViewUtils.show(content.clPurchaseConfirmYogumjeNotice)
        detailMobileData?.takeIf { it.isPublicSupport }?.let { ViewUtils.show(content.clPurchaseConfirmPenaltyNotice) }
        ViewUtils.show(content.viewPurchaseConfirmChangePinkBorderLine)
        ViewUtils.hide(content.viewPurchaseConfirmKeepPinkBorderLine)
    }

    /**
     * Called from bindPriceDetails when there are more than 5 discount lines. Moves the plan
     * section below the installment section and stretches the device section down to the plan
     * section's bottom.
     */
    private fun adjustEtcDetailLayout() {
        val content = binding.layoutPurchaseConfirmContent
        val cs = ConstraintSet()
        // Fresh LayoutParams carry no margins or constraints, and the clone below reads them from
        // the children, so this section keeps only the constraints connected here. Width 0 lets it
        // stretch between its start and end anchors.
        content.clPurchaseConfirmSectionYogumje.layoutParams =
            ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        cs.clone(content.root)
        // Clearing the bottom leaves only the top connection, so the section sits directly under
        // the installment section.
        cs.clear(content.clPurchaseConfirmSectionYogumje.id, ConstraintSet.BOTTOM)
        cs.connect(
            content.clPurchaseConfirmSectionYogumje.id, ConstraintSet.TOP,
            content.clPurchaseConfirmSectionHalbu.id, ConstraintSet.BOTTOM
        )
        cs.connect(
            content.clPurchaseConfirmSectionYogumje.id, ConstraintSet.START,
            content.clPurchaseConfirmSectionHalbu.id, ConstraintSet.START
        )
        cs.connect(
            content.clPurchaseConfirmSectionYogumje.id, ConstraintSet.END,
            content.clPurchaseConfirmSectionHalbu.id, ConstraintSet.END
        )
        cs.applyTo(content.root)

        // A second set is cloned after the first is applied, so it starts from the repositioned
        // section rather than the old layout.
        val cs2 = ConstraintSet()
        cs2.clone(content.root)
        cs2.connect(
            content.clPurchaseConfirmSectionDevice.id, ConstraintSet.BOTTOM,
            content.clPurchaseConfirmSectionYogumje.id, ConstraintSet.BOTTOM
        )
        // Height 0 with the default spread behaviour makes the device section fill the space
        // between its top constraint and the new bottom one.
        cs2.constrainHeight(content.clPurchaseConfirmSectionDevice.id, 0)
        cs2.constrainDefaultHeight(content.clPurchaseConfirmSectionDevice.id, 0)
        cs2.applyTo(content.root)
    }

    /**
     * Corner radius 0 and width 2, drawn in sangdamColor.
     */
    private fun setEtcDetailBackground() {
        binding.layoutPurchaseConfirmEtc.clPurchaseConfirmEtcDetailBorder.background =
            BorderDrawables.createCornerDrawable(0f, 2, sangdamColor, null)
    }

    /**
     * Passes the notice texts, in list order, to BulletSpanBuilder. The result goes into the etc
     * notice view when etcDataList is non-empty, and into the default notice view otherwise.
     */
    private fun bindNoticeList() {
        val root = binding
        // The builder receives the application context rather than the fragment's own context.
        val context = requireContext().applicationContext
        val bullet = BulletSpanBuilder(context, 3, 8, true, R.color.pale_blue)
        val noticeArray = noticeDataList.map { it.text }.toTypedArray()
        if (etcDataList.isNotEmpty()) {
            root.layoutPurchaseConfirmEtcNotice.tvPurchaseConfirmNotice.text = bullet.buildText(*noticeArray)
        } else {
            // Only the default notice view is set to wrap its content. The etc variant keeps its
            // layout height.
            root.layoutPurchaseConfirmNotice.tvPurchaseConfirmNotice.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            root.layoutPurchaseConfirmNotice.tvPurchaseConfirmNotice.text = bullet.buildText(*noticeArray)
        }
    }

    /**
     * Writes memo into whichever memo view bindEtcDetailViews left visible, using the same
     * etcDataList test.
     */
    private fun bindMemo() {
        val root = binding
        if (etcDataList.isNotEmpty()) {
            root.layoutPurchaseConfirmEtcMemo.tvPurchaseConfirmMemo.text = memo
        } else {
            root.layoutPurchaseConfirmMemo.tvPurchaseConfirmMemo.text = memo
        }
    }

    /**
     * Fills the footer from the user form: agreement text, customer name and info, signature, and
     * an optional remark listing input values that differ from the plan.
     */
    private fun bindUserFormSection(data: UserFormData?) {
        val footer = binding.layoutPurchaseConfirmFooter
        data?.let {
            // The seller name sits between parentheses inside wide space padding, and the span
            // indexes below depend on that layout.
            footer.tvPurchaseConfirmFooterAgreement.text =
                "판매직원 (                      ${data.sellerName}                      )" +
                    "으로부터 위 견적에 대해 충분한 설명을 듣고 개통하는 것에 동의합니다."
            val noticeSpan = footer.tvPurchaseConfirmFooterAgreement.text as Spannable
            val noticeColor = ContextCompat.getColor(requireContext(), R.color.crimson)
            // Colours the text before "(" and after ")" and leaves the padded seller name between
            // them in the default colour. This relies on sellerName containing no parentheses.
            noticeSpan.setSpan(
                ForegroundColorSpan(noticeColor), 0,
                noticeSpan.indexOf("("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            noticeSpan.setSpan(
                ForegroundColorSpan(noticeColor), noticeSpan.indexOf(")") + 1,
                footer.tvPurchaseConfirmFooterAgreement.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            footer.tvPurchaseConfirmFooterCustomerName.text = data.customerName
            footer.tvPurchaseConfirmFooterCustomerInfo.text = data.customerInfo
            // The signature bitmap is shown exactly as stored in the form data.
            footer.ivPurchaseConfirmFooterSignature.setImageBitmap(data.signature)

            // Each check compares an input value on the plan with the plan's own value.
            detailMobileData?.let { plan ->
                val checkResource = plan.inputFactoryPrice != plan.factoryPrice
                val checkPublicDev = plan.isPublicSupport && plan.inputPublicSupport != plan.publicSupport
                // When both input and base equal 18, a changed public support alone does not
                // produce the remark.
                val checkProgram = plan.inputPublicSupport == 18 && plan.publicSupportBase == 18
                // Counts only for public support plans where a conversion amount was input and
                // differs from conversionDiscount.
                val checkChange = plan.isPublicSupport && plan.isConversionInput &&
                    plan.conversionDiscount != plan.inputConversionDiscount
                // && binds tighter than ||, so this reads as checkResource || (checkPublicDev &&
                // !checkProgram) || checkChange.
                if (checkResource || checkPublicDev && !checkProgram || checkChange) {
                    // flags and flagNames are matched by position and must stay the same length
                    // and order. The third flag is fixed false, so its name is never appended.
                    val flags = booleanArrayOf(checkResource, checkPublicDev, false, checkChange)
                    // The array holds checkPublicDev itself, so when another check opens this
                    // branch, "공시지원금" is listed even if checkProgram holds.
                    val flagNames = arrayOf("출고가", "공시지원금", "프로모션", "전환지원금")
                    val remark = StringBuilder()
                    // Names of set flags are joined with ", " and followed by " 수기 입력". For
                    // example, checkResource and checkChange alone give "출고가, 전환지원금 수기 입력".
                    for (i in flags.indices) {
                        if (flags[i]) {
                            if (remark.isNotEmpty()) remark.append(", ")
                            remark.append(flagNames[i])
                        }
                    }
                    remark.append(" 수기 입력")
                    if (remark.isNotEmpty()) {
                        footer.tvPurchaseConfirmFooterHandWrite.text = remark.toString()
                        ViewUtils.show(footer.tvPurchaseConfirmFooterHandWrite)
                        // Padding is dropped only when the remark line is shown.
                        footer.clPurchaseConfirmFooterContent.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * Width 4 border in primaryColor with corner radius 0.
     */
    private fun setFooterBackground() {
        binding.layoutPurchaseConfirmFooter.clPurchaseConfirmFooterBorder.background =
            BorderDrawables.createCornerDrawable(0f, 4, primaryColor, null)
    }

    /**
     * The header boxes, pink borders, optional etc-detail border and footer border are set in that
     * order. Each sets a different view, so only applyBorderLines depends on earlier state.
     */
    private fun applyBackgrounds() {
        setBoxBackgrounds()
        applyBorderLines()
        // The etc-detail border is drawn only when detail rows exist.
        if (etcDetailDataList.isNotEmpty()) setEtcDetailBackground()
        setFooterBackground()
    }

    /**
     * One drawable instance, rounded by each_item_space_higher with width 2 in borderColor, is
     * assigned to all four header boxes.
     */
    private fun setBoxBackgrounds() {
        val header = binding.layoutPurchaseConfirmHeader
        val bordered = BorderDrawables.createCornerDrawable(
            resources.getDimension(R.dimen.each_item_space_higher),
            2, borderColor, null
        )
        header.clNewPrintHeaderCustomerBox.background = bordered
        header.clNewPrintHeaderDateBox.background = bordered
        header.clNewPrintHeaderStoreBox.background = bordered
        header.clNewPrintHeaderSupportTypeBox.background = bordered
    }

    /**
     * Fills the plan section from detailMobileData: name, description, monthly total, fee line,
     * discount rows and total. buildPriceSummaryWithPlan later reads which rows this method made
     * visible.
     */
    private fun bindPaymentDetails(plan: PlanSummary?) {
        val content = binding.layoutPurchaseConfirmContent
        // A null plan leaves the whole section untouched.
        plan?.let {
            content.tvPurchaseConfirmYogumjeName.text = plan.yogumjeName
            content.tvPurchaseConfirmYogumjeInfo.text = plan.yogumje.description
            content.tvPurchaseConfirmYogumjeMonthlyPrice.text = "${StringUtil.formatNumber(plan.getMonthlyTotal(true))}원"

            // The extra fee line appears only for a non-zero fee, prefixed with the carrier label.
            if (plan.additionalFee != 0) {
                content.tvPurchaseConfirmYogumjeAdditionalPrice.text =
                    "+ ${Formatters.carrierLabel(plan.telecom)} ${StringUtil.setWonformat(plan.additionalFee, false)}"
            }

            val yogRow = content.itemPurchaseConfirmYogumjeContract
            // Each discount row below follows the same rule: a zero amount leaves the row as it
            // was, and a non-zero amount fills it and shows it.
            val yogsejeAmount = plan.getDiscountAmount(true)
            if (yogsejeAmount != 0) {
                yogRow.tvItemPurchaseConfirmDiscountTitle.text = "요금약정"
                yogRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(yogsejeAmount)}원"
                ViewUtils.show(yogRow.root)
            }

            val seonRow = content.itemPurchaseConfirmSelectContract
            val seonAmount = plan.getSelectContractDiscount(true)
            if (seonAmount != 0) {
                seonRow.tvItemPurchaseConfirmDiscountTitle.text = "선택약정"
                seonRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(seonAmount)}원"
                // The total is the monthly amount times the number of months. For example, 5000 ×
                // 24 gives 120,000.
                val totalAmount = seonAmount * plan.selectContractMonths
                seonRow.tvItemPurchaseConfirmDiscountTotalPrice.text = "(총 -${StringUtil.formatNumber(totalAmount)}원)"
                ViewUtils.show(seonRow.tvItemPurchaseConfirmDiscountTotalPrice)
                ViewUtils.show(seonRow.root)
            }

            val promoDiscounts = plan.promotionDataList
            if (promoDiscounts.isNotEmpty()) {
                // The promotion list is shown as soon as any promotion exists, even if every
                // amount later turns out to be 0.
                ViewUtils.show(content.llPurchaseConfirmDiscountPromotion)
                // The index passed to getPromotionDiscount follows promotionDataList order.
                // Promotions whose amount is 0 get no row.
                plan.promotionDataList.forEachIndexed { index, discount ->
                    val afterDiscount = plan.getPromotionDiscount(index, true)
                    if (afterDiscount != 0) {
                        // Inflated against the discount content container for its layout params,
                        // then attached to the promotion list.
                        val promoRow = ItemPurchaseConfirmDiscountBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            content.clPurchaseConfirmSectionYogumjeDiscountContent, false
                        )
                        promoRow.tvItemPurchaseConfirmDiscountTitle.text = when {
                            // Special promotions share one fixed title instead of using their own
                            // label.
                            discount.isSpecial -> "수기 프로모션"
                            else -> discount.label
                        }
                        promoRow.tvItemPurchaseConfirmDiscountPrice.text = StringUtil.setWonformat(afterDiscount, true)
                        // getPromotionNote may return an empty string, and the info line is shown
                        // only when it does not.
                        promoRow.tvItemPurchaseConfirmDiscountInfo.text = getPromotionNote(detailMobileData, discount)
                        if (promoRow.tvItemPurchaseConfirmDiscountInfo.text.isNotEmpty()) {
                            promoRow.tvItemPurchaseConfirmDiscountInfo.setTextColor(accentColor)
                            ViewUtils.show(promoRow.tvItemPurchaseConfirmDiscountInfo)
                        }
                        content.llPurchaseConfirmDiscountPromotion.addView(promoRow.root)
                    }
                }
            }

            // The combine, welfare and billing card rows each print their name in parentheses as
            // the info line.
            val cardRow = content.itemPurchaseConfirmCombineDiscount
            val cardAmount = plan.getCombineDiscount(true)
            if (cardAmount != 0) {
                cardRow.tvItemPurchaseConfirmDiscountTitle.text = "결합할인"
                cardRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(cardAmount)}원"
                cardRow.tvItemPurchaseConfirmDiscountInfo.text = "(${plan.combineDiscountName})"
                ViewUtils.show(cardRow.tvItemPurchaseConfirmDiscountInfo)
                ViewUtils.show(cardRow.root)
            }

            val supportRow = content.itemPurchaseConfirmWelfareDiscount
            val supportAmount = plan.getWelfareDiscount(true)
            if (supportAmount != 0) {
                supportRow.tvItemPurchaseConfirmDiscountTitle.text = "복지할인"
                supportRow.tvItemPurchaseConfirmDiscountPrice.text = "-${StringUtil.formatNumber(supportAmount)}원"
                supportRow.tvItemPurchaseConfirmDiscountInfo.text = "(${plan.welfareDiscountName})"
                ViewUtils.show(supportRow.tvItemPurchaseConfirmDiscountInfo)
                ViewUtils.show(supportRow.root)
            }

            val discountCardRow = content.itemPurchaseConfirmBillingCard
            val discountCardAmount = plan.billingCardDiscount
            if (discountCardAmount != 0) {
                discountCardRow.tvItemPurchaseConfirmDiscountTitle.text = "청구할인카드"
                discountCardRow.tvItemPurchaseConfirmDiscountPrice.text =
                    "-${StringUtil.formatNumber(discountCardAmount)}원"
                discountCardRow.tvItemPurchaseConfirmDiscountInfo.text = "(${plan.billingCardName})"
                ViewUtils.show(discountCardRow.tvItemPurchaseConfirmDiscountInfo)
                ViewUtils.show(discountCardRow.root)
            }

            val lifeServiceLayout = content.llPurchaseConfirmDiscountLifeService
            if (plan.getLifeServiceDiscount(true) != 0 || plan.telecom == Carrier.KT && plan.telecom == Carrier.LG) {
                // Each service with a non-zero account count gets its own inflated row in the
                // life-service list.
                val services = plan.lifeServiceList
                for (service in services) {
                    // Services with zero accounts get no row.
                    if (service.accountCount != 0) {
                        val svcRow = ItemPurchaseConfirmDiscountBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            content.clPurchaseConfirmSectionYogumjeDiscountContent, false
                        )
                        svcRow.tvItemPurchaseConfirmDiscountTitle.text = service.lifeService.title
                        svcRow.tvItemPurchaseConfirmDiscountPrice.text =
                            StringUtil.setWonformat(service.lifeService.price, true)
                        // The info line comes from formatLifeServiceLabel and is always shown in
                        // the accent colour.
                        svcRow.tvItemPurchaseConfirmDiscountInfo.text = formatLifeServiceLabel(service)
                        svcRow.tvItemPurchaseConfirmDiscountInfo.setTextColor(accentColor)
                        ViewUtils.show(svcRow.tvItemPurchaseConfirmDiscountInfo)
                        content.llPurchaseConfirmDiscountLifeService.addView(svcRow.root)
                    }
                }
                // The list is shown once this branch is entered, even if every service had zero
                // accounts.
                ViewUtils.show(lifeServiceLayout)
            }

            // getTotalPrice(true) supplies the printed total.
            val totalAmount = plan.getTotalPrice(true)
            content.tvPurchaseConfirmYogumjeTotalPrice.text = StringUtil.setWonformat(totalAmount, false)
        }
    }

    /**
     * A null maker name counts as excluded, as do names containing either marker text.
     */
    private fun isValvoriaExcluded(plan: PlanSummary): Boolean {
        // Used by initViews to hide the device groups and by applyBorderLines to remove the device
        // border.
        val maker = plan.valvoriaMakerName
        return maker == null || maker.contains("미구매") || maker.contains("단독")
    }

    /**
     * Returns the optional price after StringUtil.priceFor with calendar, converted to Int. The
     * same three conditions guard formatOptionalPrice and the two summaries that use it.
     */
    private fun getOptionalPriceAmount(): Int {
        // The return inside let leaves the whole function, so 0 is returned only when the
        // condition fails.
        detailMobileData?.takeIf {
            it.isOptionalPriceApplied && it.subscriptionInfo != null &&
                !it.subscriptionInfo.optionalPriceArr.isNullOrEmpty()
        }?.let { plan ->
            return StringUtil.priceFor(plan.subscriptionInfo.optionalPrice, false, calendar).toInt()
        }
        return 0
    }

    /**
     * Returns the label and the raw optionalPrice, formatted with formatNumber and "원". Unlike
     * buildPriceSummary, it neither passes the price through priceFor nor rounds it. It returns ""
     * when any condition fails.
     */
    private fun formatOptionalPrice(plan: PlanSummary?): String {
        if (plan != null && plan.isOptionalPriceApplied && plan.subscriptionInfo != null &&
            !plan.subscriptionInfo.optionalPriceArr.isNullOrEmpty()
        ) {
            // A blank optionalPriceName falls back to the carrier label from Plan.carrierLabel.
            val carrierName = if (StringUtil.isNullOrEmpty(plan.subscriptionInfo.optionalPriceName)) {
                Plan.carrierLabel(plan.telecom)
            } else {
                plan.subscriptionInfo?.optionalPriceName
            }
            return "$carrierName ${StringUtil.formatNumber(plan.subscriptionInfo.optionalPrice)}원"
        }
        return ""
    }

    /**
     * Called only from buildPriceSummary, and only outside sangdam mode.
     */
    private fun formatInstallmentPrice(plan: PlanSummary): String {
        return if (plan.telecom == Carrier.SKT || plan.telecom == Carrier.Hello && plan.subCarrier == Carrier.KT) {
            // Math.rint rounds halves to the even neighbour. For example, 12345 / 10.0 = 1234.5
            // rounds to 1234, giving 12340, while 12355 gives 1235.5, then 1236, then 12360.
            // Because && binds tighter than ||, this applies to SKT, or to Hello with KT as its
            // subCarrier.
            val price = StringUtil.setWonformat(
                (Math.rint(
                    StringUtil.priceFor(plan.monthlyHalbuPrice, false, calendar).toString().toDouble() / 10.0
                ) * 10).toInt(),
                false
            )
            price
        } else {
            // Other carriers print the preformatted monthlyHalbuPrice from deviceYogumjeData as it
            // stands.
            deviceYogumjeData?.monthlyHalbuPrice.toString()
        }
    }

    /**
     * Builds the keep-price line from detailMobileData: an optional "1구간 ", the installment term
     * outside sangdam mode, "월 요금" with supportMonthly, then an optional price term. For example,
     * in normal mode with no optional price it reads "월 할부금 <installment> + 월 요금
     * <supportMonthly>원".
     */
    private fun buildPriceSummary(): String {
        val out = StringBuilder()
        val yogumje = deviceYogumjeData
        // "1구간 " is prefixed only for LG plans that also have a second installment section.
        if (yogumje != null && yogumje.halbuPriceSection2 != noneText) {
            detailMobileData?.takeIf { it.telecom == Carrier.LG }?.let {
                out.append("1구간 ")
            }
        }
        if (!sangdamMode) {
            // Only this summary computes the installment through formatInstallmentPrice. The other
            // two print the text from deviceYogumjeData.
            detailMobileData?.let { plan ->
                out.append("월 할부금 ${formatInstallmentPrice(plan)} + ")
            }
        }
        out.append("월 요금 ${StringUtil.formatNumber(detailMobileData?.supportMonthly ?: 0)}원")
        // The same conditions as in formatOptionalPrice decide whether this value is non-zero.
        val optionPriceRaw = getOptionalPriceAmount()
        // Rounds to the nearest 10, with halves going up, by integer division. For example, 1234
        // becomes 1239 / 10 * 10 = 1230, and 1235 becomes 1240. Negative values truncate toward
        // zero, so -7 gives 0.
        val optionPrice = (optionPriceRaw + 5) / 10 * 10
        // A price that rounds to 0 adds no term at all.
        if (optionPrice != 0) {
            val carrierName = if (StringUtil.isNullOrEmpty(detailMobileData?.subscriptionInfo?.optionalPriceName))
                Plan.carrierLabel(detailMobileData?.telecom)
            else detailMobileData?.subscriptionInfo?.optionalPriceName
            out.append(" + $carrierName ${StringUtil.setWonformat(optionPrice, false)}")
        }
        return out.toString()
    }

    /**
     * Builds the change-price line from detailPriceData: the same prefix and installment term as
     * buildPriceSummary, the second plan's total, an optional breakdown in parentheses, and the
     * second plan's optional price.
     */
    private fun buildPriceSummaryWithPlan(): String {
        val out = StringBuilder()
        val yogumje = deviceYogumjeData
        if (yogumje != null && yogumje.halbuPriceSection2 != noneText) {
            detailMobileData?.takeIf { it.telecom == Carrier.LG }?.let {
                out.append("1구간 ")
            }
        }
        if (!sangdamMode) {
            // The installment term always uses the text from deviceYogumjeData, unlike
            // buildPriceSummary.
            out.append("월 할부금 ${deviceYogumjeData?.monthlyHalbuPrice} + ")
        }
        // A missing second plan prints a total of 0.
        out.append("월 요금 ${StringUtil.setWonformat(detailPriceData?.getTotalPrice(true) ?: 0, false)}")
        detailPriceData?.let { plan ->
            // The breakdown is shown when there is an additional fee or any visible discount row.
            var hasBreakdown = plan.additionalFee != 0
            val children = binding.layoutPurchaseConfirmContent.clPurchaseConfirmSectionYogumjeDiscountContent
            var n = 0
            // Any visible child of the discount container turns on the breakdown, so this depends
            // on bindPaymentDetails having already shown or hidden those rows.
            while (n < children.childCount) {
                if (children.getChildAt(n).visibility == View.VISIBLE) hasBreakdown = true
                n++
            }
            if (hasBreakdown) {
                out.append(" (")
                // Terms follow a fixed order: monthly total, 요금약정, fee, 선택약정, promotions, 결합할인,
                // 복지할인, 청구할인카드 and life services. Only the fee is added with " + ", and every
                // other term follows " - ".
                out.append("월정액 ${StringUtil.formatNumber(plan.getMonthlyTotal(true))}원")
                val yogsejeAmount = plan.getDiscountAmount(true)
                if (yogsejeAmount != 0) {
                    // Signs are stripped because the " - " before each label already shows the
                    // subtraction.
                    out.append(" - 요금약정 ${StringUtil.formatNumber(yogsejeAmount).replace("-", "")}원")
                }
                val feedbackAmount = plan.additionalFee
                if (feedbackAmount != 0) {
                    val feedbackLabel = Formatters.carrierLabel(plan.telecom)
                    out.append(" + $feedbackLabel ${StringUtil.formatNumber(feedbackAmount).replace("-", "")}원")
                }
                val seonsekjeAmount = plan.getSelectContractDiscount(true)
                if (seonsekjeAmount != 0) {
                    out.append(" - 선택약정 ${StringUtil.formatNumber(seonsekjeAmount).replace("-", "")}원")
                }
                val promoList = plan.promotionDataList
                for ((pi, promo) in promoList.withIndex()) {
                    val promoAmount = plan.getPromotionDiscount(pi, true)
                    if (promoAmount != 0) {
                        val promoLabel = if (promo.isSpecial) "수기 프로모션" else promo.label
                        // Promotion amounts use setWonformat instead of formatNumber plus "원", and
                        // also have any "-" removed.
                        out.append(" - $promoLabel ${StringUtil.setWonformat(promoAmount, false).replace("-", "")}")
                    }
                }
                val cardDiscountAmount = plan.getCombineDiscount(true)
                if (cardDiscountAmount != 0) {
                    out.append(" - 결합할인 ${StringUtil.formatNumber(cardDiscountAmount).replace("-", "")}원")
                }
                val bokjiDiscountAmount = plan.getWelfareDiscount(true)
                if (bokjiDiscountAmount != 0) {
                    out.append(" - 복지할인 ${StringUtil.formatNumber(bokjiDiscountAmount).replace("-", "")}원")
                }
                val cardDiscountAmount2 = plan.billingCardDiscount
                if (cardDiscountAmount2 != 0) {
                    out.append(" - 청구할인카드 ${StringUtil.formatNumber(cardDiscountAmount2).replace("-", "")}원")
                }
                val lifeServicesAmount = plan.getLifeServiceDiscount(true)
                if (lifeServicesAmount != 0) {
                    // Life-service discounts are listed only for KT and LG, each under its own
                    // fixed label.
                    if (plan.telecom == Carrier.KT || plan.telecom == Carrier.LG) {
                        // KT and LG each get one fixed label. Life-service discounts of other
                        // carriers are left out of the breakdown.
                        val lifeServicesLabel = if (plan.telecom == Carrier.KT) "교원라이프/보람" else "대명U라이프"
                        out.append(
                            " - $lifeServicesLabel ${StringUtil.formatNumber(lifeServicesAmount).replace("-", "")}원"
                        )
                    }
                }
                out.append(")")
            }
        }
        // The second plan's optional price is appended after the closing parenthesis through
        // formatOptionalPrice.
        detailPriceData?.let {
            if (it.isOptionalPriceApplied && it.subscriptionInfo != null &&
                !it.subscriptionInfo.optionalPriceArr.isNullOrEmpty()
            ) {
                out.append(" + ${formatOptionalPrice(it)}")
            }
        }
        return out.toString()
    }

    /**
     * Builds the keep-price sub line: the same prefix and installment term as
     * buildPriceSummaryWithPlan, then the first plan's total and its optional price. Unlike
     * buildPriceSummary, it has no breakdown and no rounding.
     */
    private fun buildPriceSummaryOptional(): String {
        val out = StringBuilder()
        val yogumje = deviceYogumjeData
        if (yogumje != null && yogumje.halbuPriceSection2 != noneText) {
            detailMobileData?.takeIf { it.telecom == Carrier.LG }?.let {
                out.append("1구간 ")
            }
        }
        if (!sangdamMode) {
            out.append("월 할부금 ${deviceYogumjeData?.monthlyHalbuPrice} + ")
        }
        // A missing plan prints a total of 0.
        val total = detailMobileData?.getTotalPrice(true) ?: 0
        out.append("월 요금 ${StringUtil.setWonformat(total, false)}")
        detailMobileData?.let { plan ->
            if (plan.isOptionalPriceApplied && plan.subscriptionInfo != null &&
                !plan.subscriptionInfo.optionalPriceArr.isNullOrEmpty()
            ) {
                out.append(" + ")
                out.append(formatOptionalPrice(plan))
            }
        }
        return out.toString()
    }

    private fun formatLifeServiceLabel(item: DataEntry): String {
        // The parenthesis opened here is closed after the optional count, so the label is balanced
        // in both cases.
        var label = "(${item.lifeService.months}개월 ${item.lifeService.description}"
        // The count is appended only above 1. For example, 36 months with a count of 2 gives
        // "(36개월 <description>, 2구좌)".
        if (item.accountCount > 1) {
            label += ", ${item.accountCount}구좌"
        }
        label += ")"
        return label
    }

    /**
     * Normalises the date text and substitutes placeholders for empty values. Both values are then
     * embedded in padded parentheses, which bindPriceViews later locates by index.
     */
    private fun buildPriceNotice(date: String, method: String): String {
        var changeDate = date
        // Parsed dates are printed again with the pattern from R.string.date_format in the default
        // locale.
        val dateInputFormat = SimpleDateFormat(getString(R.string.date_format), Locale.getDefault())
        when {
            // An empty date becomes the placeholder label and skips all parsing.
            changeDate.isEmpty() -> changeDate = "변경날짜"
            // Text containing "유지" is shown unchanged. An empty date falls back to a placeholder
            // label.
            !changeDate.contains("유지") -> {
                if (changeDate.contains("년")) {
                    // Expects "yy년 MM월 dd일" at the start, which is exactly 11 characters. The text
                    // is split on spaces and each token keeps its first 2 characters, giving yy,
                    // MM and dd, and the year becomes "20" + yy. Single-digit fields or a shorter
                    // string make substring or parseInt throw.
                    val datePortion = changeDate.substring(0, 11)
                    val parts = ArrayList<String>()
                    for (element in datePortion.split(" ")) {
                        parts.add(element.substring(0, 2))
                    }
                    val cal = Calendar.getInstance()
                    // Calendar months are zero-based, hence the - 1 on the month. Hour, minute and
                    // second are set to zero.
                    cal.set(
                        Integer.parseInt("20" + parts[0]), Integer.parseInt(parts[1]) - 1,
                        Integer.parseInt(parts[2]), 0, 0, 0
                    )
                    changeDate = dateInputFormat.format(cal.time)
                } else {
                    // Without "년", the first 7 characters must be "MM월 dd일", and the current year
                    // is used.
                    val datePortion = changeDate.substring(0, 7)
                    val parts = ArrayList<String>()
                    for (element in datePortion.split(" ")) {
                        parts.add(element.substring(0, 2))
                    }
                    // Only the month and day are parsed here. The year comes from the current
                    // date.
                    val cal = Calendar.getInstance()
                    cal.set(
                        cal.get(Calendar.YEAR), Integer.parseInt(parts[0]) - 1,
                        Integer.parseInt(parts[1]), 0, 0, 0
                    )
                    changeDate = dateInputFormat.format(cal.time)
                }
            }
        }
        // An empty method becomes the placeholder label, which bindPriceViews then colours with
        // discountColor.
        val methodText = if (method.isEmpty()) "변경방법" else method
        return "요금제는 (                      ${changeDate}                      ) " +
            "이후 (                      ${methodText}                      )을 " +
            "통해 변경 가능합니다."
    }

    /**
     * Returns a fixed note for two carrier and label combinations, matched by a substring of the
     * label, and "" otherwise. An empty note keeps the promotion's info line hidden.
     */
    private fun getPromotionNote(plan: PlanSummary?, discount: DiscountItem): String {
        if (plan == null) return ""
        if (plan.telecom == Carrier.KT && discount.label.contains("우리아이")) {
            return "(만 13세 도래 시까지 할인)"
        } else if (plan.telecom == Carrier.LG && discount.label.contains("시그니처")) {
            return "(만 20세 도래 시까지 할인)"
        }
        return ""
    }

    /**
     * A null result gives an empty customer line.
     */
    private fun formatPersonInfo(result: ApiResult?): String {
        if (result == null) return ""
        return formatPersonLabel(result.customerType, result.activationType, result.name)
    }

    /**
     * Joins the prefix, a space, the name and the activation label, with no separator between the
     * last two. For example, ADULT with name "A" and label "B" gives "성인 AB".
     */
    private fun formatPersonLabel(group: FormGroup, activation: ActivationType?, name: String?): String {
        val prefix = when (group) {
            // Groups other than these get an empty prefix, leaving a leading space before the
            // name.
            FormGroup.ADULT, FormGroup.CHANGE -> "성인"
            FormGroup.YOUTH, FormGroup.YOUTH_CHANGE -> "청소년"
            else -> ""
        }
        return "$prefix ${name ?: ""}${activation?.label}"
    }

    /**
     * Holds the argument keys, the factory method and read-only accessors for the keys.
     */
    companion object {
        /**
         * javaClass inside the companion object resolves to the companion's class. The suffix only
         * has to be identical in newInstance and restoreState, which both use these keys.
         */
        private val CLASS_NAME = javaClass.name
        /**
         * Every key ends with the same CLASS_NAME suffix.
         */
        private val HEADER_DATA_KEY = "PURCHASE_CONFIRM_HEADER_DATA_KEY_$CLASS_NAME"
        private val DETAIL_MOBILE_DATA_KEY = "PURCHASE_CONFIRM_DETAIL_MOBLE_DATA_KEY_$CLASS_NAME"
        private val SUB_DETAIL_DATA_KEY = "PURCHASE_CONFIRM_SUB_DETAIL_MOBILE_DATA_KEY_$CLASS_NAME"
        private val ETC_LIST_KEY = "PURCHASE_CONFIRM_ETC_LIST_KEY_$CLASS_NAME"
        private val ETC_DETAIL_LIST_KEY = "PURCHASE_CONFIRM_ETC_DETAIL_LIST_KEY_$CLASS_NAME"
        private val NOTICE_LIST_KEY = "PURCHASE_CONFIRM_NOTICE_LIST_KEY_$CLASS_NAME"
        private val MEMO_KEY = "PURCHASE_CONFIRM_MEMO_KEY_$CLASS_NAME"
        private val USER_FORM_DATA_KEY = "PURCHASE_CONFIRM_USER_FORM_DATA_KEY_$CLASS_NAME"
        private val DEVICE_YOGUMJE_DATA_KEY = "PURCHASE_CONFIRM_DEVICE_YOGUMJE_DATA_KEY_$CLASS_NAME"
        private val SANGDAM_MODE_KEY = "PURCHASE_CONFIRM_DEVICE_SANGDAM_MODE_KEY_$CLASS_NAME"
        private val CALENDAR_KEY = "PURCHASE_CONFIRM_CALENDAR_KEY_$CLASS_NAME"
        private val USER_PHONE_NUMBER_KEY = "PURCHASE_CONFIRM_USER_PHONE_NUMBER_$CLASS_NAME"

        /**
         * Packs every value into the arguments under the keys that restoreState reads. Only
         * header, data2, calendar and userPhoneNumber may be null, and the parameter types require
         * all the rest.
         */
        fun newInstance(
            header: ApiResult?, detailMobileData: PlanSummary,
            data2: PlanSummary?, etcList: List<EtcItem>,
            etcDetailList: List<EtcDetailItem>, noticeDataList: List<PlanInfo2>,
            memo: String, userFormData: UserFormData,
            deviceYogumjeData: DeviceYogumjeData, sangdam: Boolean,
            calendar: Calendar?, userPhoneNumber: String?
        ): PurchaseConfirmFragment {
            val f = PurchaseConfirmFragment()
            // Null values are stored as entries too, and restoreState reads them back as null.
            val b = bundleOf(
                HEADER_DATA_KEY to header,
                DETAIL_MOBILE_DATA_KEY to detailMobileData,
                SUB_DETAIL_DATA_KEY to data2,
                ETC_LIST_KEY to etcList,
                ETC_DETAIL_LIST_KEY to etcDetailList,
                NOTICE_LIST_KEY to noticeDataList,
                MEMO_KEY to memo,
                USER_FORM_DATA_KEY to userFormData,
                DEVICE_YOGUMJE_DATA_KEY to deviceYogumjeData,
                SANGDAM_MODE_KEY to sangdam,
                CALENDAR_KEY to calendar,
                USER_PHONE_NUMBER_KEY to userPhoneNumber
            )
            // The arguments are attached before the fragment is returned, so onCreate finds them
            // when restoreState runs.
            f.arguments = b
            return f
        }

        /**
         * Exposes the same key strings so other code can read or write this fragment's arguments.
         */
        val detailMobileKey get() = DETAIL_MOBILE_DATA_KEY
        val subDetailKey get() = SUB_DETAIL_DATA_KEY
        val userFormKey get() = USER_FORM_DATA_KEY
        val deviceYogumjeKey get() = DEVICE_YOGUMJE_DATA_KEY
        val headerDataKey get() = HEADER_DATA_KEY
        val noticeListKey get() = NOTICE_LIST_KEY
        val etcDetailListKey get() = ETC_DETAIL_LIST_KEY
        val calendarKey get() = CALENDAR_KEY
        val sangdamModeKey get() = SANGDAM_MODE_KEY
        val etcListKey get() = ETC_LIST_KEY
        val memoKey get() = MEMO_KEY
        val userPhoneKey get() = USER_PHONE_NUMBER_KEY
    }
}
