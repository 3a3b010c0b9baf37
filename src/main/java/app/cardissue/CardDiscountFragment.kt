/*
 * Runs a dialog where the user picks a discount tier for a card, sets the installment months and,
 * for light cards, a paid amount, then hands the finished cardInfo to cardTypeCallback.
 * onViewCreated makes sure cardInfo exists, sets up the views and draws the first price.
 * fetchCardData fills in the card details once nData is loaded. Each later choice in onClick
 * writes fields on cardInfo and calls refreshPriceInfo, which recomputes amounts and then redraws
 * the period breakdown through updateDiscountDetail. The host calls the setters before the dialog
 * is shown, and validateInput decides whether Apply commits the card or first asks the user how to
 * resolve the amount.
 */
package app.cardissue

import app.core.monkeysphone.R
import app.card.model.CardData
import app.card.model.CardInfo
import app.card.model.CardLevel
import app.card.model.Promotion
import app.carrier.Carrier
import app.dialog.BasePlanFragment
import app.dialog.MessageDialog
import app.dialog.PrintFormFragment
import extensions.hide
import extensions.setVisible
import extensions.show
import app.layout.binding.CardDialogBinding
import picker.ListDialog
import app.model.Plan
import app.plan.ArrayUtil
import app.plan.BannerItem
import app.ui.LoanSchedule
import app.ui.MessageDialog as NoticeDialog
import app.ui.StringUtil
import app.ui.ToastUtil
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import java.util.Locale

class CardDiscountFragment : CardIssueFragment() {

    /**
     * Checked only for emptiness and, on KT, for whether it contains nData.cardGroup. Until
     * setCardId is called, none of the carrier-specific guards in onDiscountOptionSelected run.
     */
    private var cardId: String? = null
    private var cardName: String? = null
    /**
     * Searched by hasCardName. The SKT add-on checks in onDiscountOptionSelected use it.
     */
    private var cardNames: Array<String>? = null
    private var discountInfo: Plan? = null
    /**
     * Stays -1 until setFeeInfo is called. refreshPriceInfo swaps any value of 0 or below for 24
     * when it works out the base months.
     */
    private var installmentMonths = -1
    private var interestRate = -1
    /**
     * The KT double-discount warning runs only when this is above -1. It also serves as the
     * starting principal: the amount already entered is subtracted from it.
     */
    private var limitAmount = -1
    private var maxEnabled = false
    private var maxButtonText: String? = null
    /**
     * Amount applied when the max button is selected. It is also the third choice in the option
     * dialog, and the one amount that skips that dialog in validateInput.
     */
    private var maxDiscountAmount = 0
    /**
     * Supplied by the host. When it is null, validateInput commits directly even if the amount is
     * over the cap.
     */
    private var optionDialog: MessageDialog? = null
    /**
     * Holds the option dialog that already has its three buttons, so repeated Apply taps don't add
     * them again.
     */
    private var optionButtonsDialog: MessageDialog? = null
    private var confirmRequired = false
    /**
     * Set through setPromotionEnabled. It is read only as one of the conditions for the KT warning
     * in refreshPriceInfo.
     */
    private var checkAvailable = false
    private var printDialog: PrintFormFragment? = null

    /**
     * The order matters. initCardViews must run first, because refreshPriceInfo dereferences
     * cardInfo with !!. updateMaxButton may select the max button before the first price is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardViews()
        updateMaxButton()
        refreshPriceInfo(false)
    }

    /**
     * Switches backgrounds and paddings between update mode and normal mode. padEmpty becomes the
     * edge length of the three row icons, which is 4 in update mode and 15_5 otherwise.
     */
    override fun updateUiState(isUpdateMode: Boolean) {
        super.updateUiState(isUpdateMode)
        val pad4 = resources.getDimensionPixelSize(R.dimen.space_16)
        val pad8 = resources.getDimensionPixelSize(R.dimen.space_8)
        val pad0 = resources.getDimensionPixelSize(R.dimen.space_____)
        val pad6 = resources.getDimensionPixelSize(R.dimen.space_6_5)
        val padEmpty = resources.getDimensionPixelSize(if (isUpdateMode) R.dimen.space_4 else R.dimen.space_15_5)
        // The detail block is visible only once a tier condition has been chosen.
        b.llDiscountDetail.setVisible(!StringUtil.isEmpty(cardInfo?.condition))
        val bgWithStroke = if (isUpdateMode) R.drawable.half_round_rect_border0_with_stroke else R.drawable.button_half_round_rect_f8_with_bordered
        b.tvCardOption.setBackgroundResource(bgWithStroke)
        b.tvCardOption.setPadding(pad8, 0, pad8, 0)
        b.tvCardSelect.setBackgroundResource(if (isUpdateMode) R.drawable.half_round_rect_border0_with_stroke else R.drawable.button_half_round_rect_f8_with_bordered)
        b.tvCardSelect.setPadding(pad4, 0, if (isUpdateMode) pad4 else pad0, 0)
        // Only light cards show the amount field, so only they restyle it here.
        if (cardType == CardData.CardKind.LIGHTCARD) {
            b.tvAmount.setBackgroundResource(if (isUpdateMode) R.drawable.half_round_rect_border0_with_stroke else R.drawable.button_half_round_rect_f8_with_bordered)
            b.tvAmount.setPadding(pad8, 0, if (isUpdateMode) pad8 else pad6, 0)
        }
        setImageSize(b, padEmpty)
    }

    /**
     * Routes taps from the dialog's views. The month picker hands back an index, which
     * onPaymentMonthSelected turns into a month count.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view) {
            b.btnDownload -> openPrintDialog()
            b.tvCardOption -> showDiscountOptions()
            b.tvAmount -> onPaymentAmountClick()
            b.tvCardSelect -> showInstallmentDialog(false) { _, _, index, _ -> onPaymentMonthSelected(index) }
            b.btnApply -> validateInput()
            // On a service card, Back commits null, so the callback receives a cleared selection
            // rather than the dialog just closing.
            b.btnBack -> if (cardType == CardData.CardKind.SERVICECARD) {
                commitCardInfo(null)
            } else {
                dismiss()
            }
            b.tvAmountEdit -> toggleMaxSelection()
        }
    }

    /**
     * Wraps the base loader so that, once nData is ready, the name, summary, note, default months
     * and picker state are filled in.
     */
    override fun fetchCardData(idx: String, onSuccess: Runnable?, onError: CardDataCallback?) {
        super.fetchCardData(idx, onSuccess, object : CardDataCallback {
            override fun onCardData(cardData: CardData) {
                // The fragment's own card data is shown, not the callback argument
                val data = this@CardDiscountFragment.nData
                b.tvCardName.text = data.name
                cardInfo?.name = data.name
                cardInfo?.cardNumber = data.cardGroup
                b.tvCardSummary.text = data.titleText
                // The note row is shown only when at least one promotion exists.
                if (data.promotions != null && data.promotions!!.isNotEmpty()) {
                    b.llNote.show()
                    b.tvNote.text = data.noteText
                } else {
                    b.llNote.hide()
                }
                // A months value of 0 means unset, so the card's default months are used.
                if (cardInfo != null && cardInfo!!.installmentMonths == 0) {
                    cardInfo?.installmentMonths = data.baseSelectMonth
                    b.tvCardSelect.text = data.baseSelectMonth.toString() + "개월"
                }
                // The long-term notice shows only for a 48-month term on the after-card kinds.
                b.tvLongTermNotice.setVisible(
                    cardInfo != null && cardInfo!!.installmentMonths == 48 && (cardType == CardData.CardKind.AFTERCARD || cardType == CardData.CardKind.AFTERCARD_MOB)
                )
                // The tier picker is enabled as soon as any promotion has at least one item.
                // Otherwise updateDiscountButtonState decides from the banners. A non-null but
                // empty promotions list also falls back to the banners.
                var hasPromotionItems = false
                if (data.promotions != null) {
                    for (promotion in data.promotions!!) {
                        if (promotion.items != null && promotion.items!!.iterator().hasNext()) {
                            hasPromotionItems = true
                        }
                    }
                    if (hasPromotionItems) {
                        b.tvCardOption.isEnabled = true
                        b.tvDiscountAmount.isEnabled = true
                        b.tvDiscountAmount.setTextColor(-0xaaaaaa)
                    } else {
                        updateDiscountButtonState(data)
                    }
                } else {
                    updateDiscountButtonState(data)
                }
                // On every load of a card marked confirm-required, a one-button notice about the
                // automatic-transfer condition is shown, except on KT.
                if (isConfirmRequired() && telecomInfo != Carrier.KT) {
                    val warningDialog = NoticeDialog(requireContext())
                    warningDialog.setTopText("선택하신 카드는 자동이체 조건부 카드로 상담 전 반드시 자동이체 필수/미필수 여부를 확인해주세요.")
                    warningDialog.setPositiveButton(null)
                    warningDialog.show()
                }
            }
        })
    }

    /**
     * Used when no promotion item exists. The tier picker and the discount text are enabled only
     * if nData has at least one banner, and each state gets its own text color.
     */
    private fun updateDiscountButtonState(cardData: CardData) {
        val hasBanners = cardData.banners != null && !cardData.banners!!.isEmpty()
        if (hasBanners) {
            b.tvCardOption.isEnabled = true
            b.tvDiscountAmount.isEnabled = true
            b.tvDiscountAmount.setTextColor(-0xaaaaaa)
        } else {
            b.tvCardOption.isEnabled = false
            b.tvDiscountAmount.isEnabled = false
            b.tvDiscountAmount.setTextColor(-0x333333)
        }
    }

    /**
     * Guarantees cardInfo is non-null for every later !! access. An existing value is replaced by
     * the result of its copy(). Light cards show the warning, payment title and amount field and
     * pin the discount text to vLightEnd. Other kinds hide the month row and pin it to vCardEnd.
     */
    private fun initCardViews() {
        if (cardInfo == null) {
            cardInfo = CardInfo()
        } else {
            cardInfo = cardInfo!!.copy()
        }
        val bgWithStroke = resources.getDimensionPixelSize(R.dimen.space_8)
        val pad8 = resources.getDimensionPixelSize(R.dimen.space_6_5)
        if (cardType == CardData.CardKind.LIGHTCARD) {
            b.tvCardWarning.show()
            updateWarningText()
            b.tvPaymentTitle.show()
            b.tvAmount.show()
            if (telecomInfo != null) {
                // The payment title carries the carrier's name only when a carrier is set.
                // Otherwise it keeps its layout text.
                b.tvPaymentTitle.text = CardData.CARRIER_NAMES.getName(telecomInfo!!) + " 결제금액"
            }
            b.tvAmount.setPadding(bgWithStroke, 0, pad8, 0)
            b.tvAmount.setBackgroundResource(R.drawable.button_half_round_rect_f8_with_bordered)
            b.tvCardSelect.show()
            (b.tvDiscountAmount.getLayoutParams() as ConstraintLayout.LayoutParams).endToEnd = b.vLightEnd.id
        } else {
            b.tvMonthTitle.hide()
            b.vMonthDivider.hide()
            b.tvCardWarning.hide()
            b.tvCardSelect.hide()
            (b.tvDiscountAmount.getLayoutParams() as ConstraintLayout.LayoutParams).endToEnd = b.vCardEnd.id
        }
        b.llDiscountDetail.setVisible(!StringUtil.isEmpty(cardInfo?.condition))
        b.tvConditionTitle.text = "전월 실적"
        b.tvCardOption.hint = "사용 금액을 선택 해주세요."
        b.tvCardOption.setPadding(bgWithStroke, 0, bgWithStroke, 0)
        b.tvCardOption.setHintTextColor(-0x555556)
        b.tvCardOption.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        b.tvCardOption.setBackgroundResource(R.drawable.button_half_round_rect_f8_with_bordered)
        (b.tvCardOption.getLayoutParams() as ConstraintLayout.LayoutParams).endToEnd = b.vCardEnd.id
        b.ivOptionArrow.hide()
        b.tvOptionUnit.hide()
        b.tvDiscountTitle.text = "월 할인금액"
        b.tvDiscountAmount.setTextColor(-0xcccccd)
        b.tvDiscountAmount.setHintTextColor(-0xcccccd)
    }

    /**
     * SKT and KT each get their own notice text. Any other carrier, including none, hides the
     * warning that initCardViews just showed.
     */
    private fun updateWarningText() {
        when {
            telecomInfo === Carrier.SKT -> {
                b.tvCardWarning.text = "※ 개통일 포함 14일 이내 등록 필수"
            }
            telecomInfo === Carrier.KT -> {
                b.tvCardWarning.text = "※ 더블할인은 슈퍼할부 수납 후 남은 잔여 할부원금에서 청구할인 됩니다."
            }
            else -> {
                b.tvCardWarning.hide()
            }
        }
    }

    /**
     * If the stored amount already equals maxDiscountAmount, the button is clicked
     * programmatically. That runs toggleMaxSelection, which selects it and locks the tier picker.
     * The toggle returns early with a toast when no condition has been chosen yet.
     */
    private fun updateMaxButton() {
        if (maxEnabled) {
            b.tvAmountEdit.show()
            b.tvAmountEdit.text = maxButtonText
            if (cardInfo != null && cardInfo!!.amount == maxDiscountAmount) {
                b.tvAmountEdit.performClick()
            }
        } else {
            b.tvAmountEdit.hide()
        }
    }

    /**
     * Stamps the card code, name, minimum and auto-pay type from nData onto a non-null info before
     * handing it to the callback. A null argument is passed through unchanged. The dialog is
     * dismissed in both cases.
     */
    private fun commitCardInfo(cardInfo: CardInfo?) {
        if (cardInfo != null) {
            cardInfo.cardCode = nData.idx
            cardInfo.name = nData.name
            cardInfo.minimum = nData.minimumAmount
            cardInfo.autoPayType = nData.autoTransfer
        }
        cardTypeCallback?.onCardTypeSelected(cardInfo)
        dismiss()
    }

    /**
     * Checks run in order and the first failure shows a toast. A light card with an enabled
     * picker, no condition and amount 0 fails. An after or service card with benefitValue 0 fails.
     * A light card below nData.minimumAmount fails. After that, an amount over the cap either
     * opens the option dialog or the info is committed.
     */
    private fun validateInput() {
        val paidAmount: Int? = cardInfo?.amount
        if (b.tvCardOption.isEnabled && cardType == CardData.CardKind.LIGHTCARD &&
            StringUtil.isEmpty(cardInfo?.condition) && paidAmount != null && paidAmount == 0) {
            ToastUtil.showToast(requireContext(), "할인금액이 입력되지 않았습니다.")
            return
        }

        val aftercardCardInfo = cardInfo
        val serviceCardInfo = cardInfo
        if ((cardType == CardData.CardKind.AFTERCARD || cardType == CardData.CardKind.AFTERCARD_MOB) && aftercardCardInfo != null && aftercardCardInfo.benefitValue == 0 ||
            cardType == CardData.CardKind.SERVICECARD && serviceCardInfo != null && serviceCardInfo.benefitValue == 0) {
            ToastUtil.showToast(requireContext(), "할인금액이 입력되지 않았습니다.")
            return
        }

        // paidAmount must be non-null here, which holds only while cardInfo is set.
        if (cardType == CardData.CardKind.LIGHTCARD && paidAmount!! < nData.minimumAmount) {
            ToastUtil.showToast(requireContext(), "최소 " + StringUtil.format(nData.minimumAmount) + "원 이상 입력해주세요.")
            return
        }

        // selectedIndex works as an amount cap here, with -1 meaning no cap. For example, with a
        // cap of 300000, paid 350000 and maxDiscountAmount 500000, the option dialog opens. A paid
        // amount of exactly 500000 would commit instead.
        if (selectedIndex != -1 && paidAmount!! > selectedIndex && paidAmount != maxDiscountAmount && optionDialog != null) {
            if (optionButtonsDialog !== optionDialog) {
                optionButtonsDialog = optionDialog
                // The three choices are: re-enter the amount, clamp it to the cap, or use
                // maxDiscountAmount. Each ends in commitCardInfo.
                optionDialog!!.addButton("직접 입력") { onDirectInputClick() }
                optionDialog!!.addButton(("최대 가능 금액 적용(" + StringUtil.format(selectedIndex) + "원)").trimIndent()) {
                    applyMaxAmount()
                }
                optionDialog!!.addButton(("1구간 전액 적용(" + StringUtil.format(maxDiscountAmount) + "원)").trimIndent()) {
                    applyMonthlyAmount()
                }
            }
            optionDialog!!.show(parentFragmentManager, MessageDialog::class.java.getName())
        } else {
            commitCardInfo(cardInfo)
        }
    }

    /**
     * The amount typed in is committed directly, without another validateInput pass.
     */
    private fun onDirectInputClick() {
        showAmountInputDialog { amount -> applyDirectAmount(amount) }
    }

    private fun applyDirectAmount(amount: Int) {
        cardInfo?.amount = amount
        commitCardInfo(cardInfo)
    }

    /**
     * These commit immediately. refreshPriceInfo is not rerun, so benefitValue keeps its last
     * computed value.
     */
    private fun applyMaxAmount() {
        cardInfo?.amount = selectedIndex
        commitCardInfo(cardInfo)
    }

    private fun applyMonthlyAmount() {
        cardInfo?.amount = maxDiscountAmount
        commitCardInfo(cardInfo)
    }

    /**
     * Builds one flat menu with every promotion item first, in promotion then item order, followed
     * by all banners. promotionIndices and itemIndices run parallel to the promotion part and map
     * each position back to its promotion and item. totalCount is the number of promotion entries,
     * so later positions are banners. For example, promotions with 2 and 1 items plus 3 banners
     * give totalCount 3, and position 4 maps to banners[1].
     */
    private fun showDiscountOptions() {
        val promotions = nData.promotions
        val banners = nData.banners
        var totalCount = 0
        val menuItems = ArrayList<ArrayUtil>()
        val optionItems = ArrayList<List<ArrayUtil>>()
        val headerItems = ArrayList<ArrayUtil>()
        val promotionIndices = ArrayList<Int>()
        val itemIndices = ArrayList<Int>()
        if (promotions != null) {
            for (i in promotions.indices) {
                val promotion = promotions[i]
                val promoItems = ArrayList<ArrayUtil>()
                if (promotion.items != null) {
                    var itemIndex = 0
                    for (item in promotion.items!!) {
                        promoItems.add(ArrayUtil("전월실적 " + item.url + " 사용 시", "{월 " + StringUtil.format(item.width) + "원 할인}"))
                        // The promotion number is appended only when there is more than one
                        // promotion.
                        val promoLabel = "★프로모션" + if (promotions.size > 1) i + 1 else ""
                        menuItems.add(ArrayUtil(promoLabel + " " + item.url, StringUtil.format(item.width) + "원 할인"))
                        promotionIndices.add(i)
                        itemIndices.add(itemIndex)
                        totalCount++
                        itemIndex++
                    }
                    // A promotion with a non-null but empty items list still adds an empty group,
                    // which counts toward opening the dialog below.
                    headerItems.add(ArrayUtil("프로모션" + if (promotions.size > 1) (i + 1).toString() else "", promotion.simpleText))
                    optionItems.add(promoItems)
                }
            }
        }
        if (banners != null) {
            val bannerItems = ArrayList<ArrayUtil>()
            for (banner in banners) {
                bannerItems.add(ArrayUtil("전월실적 " + banner.url + " 사용 시", "월 " + StringUtil.format(banner.width) + "원 할인"))
                menuItems.add(ArrayUtil(banner.url, StringUtil.format(banner.width) + "원 할인"))
            }
            headerItems.add(ArrayUtil("기본할인", ""))
            optionItems.add(bannerItems)
        }
        // With no groups at all, a toast is shown instead. After and service cards get a message
        // that no discount info is registered; other kinds are asked to enter the amount directly.
        if (optionItems.size > 0) {
            val builder = ListDialog.Builder(menuItems.toTypedArray())
            val listDialog = builder.build()
            listDialog.setOnItemClickListener { _, _, position, _ ->
                onDiscountOptionSelected(totalCount, menuItems, promotions, promotionIndices, banners, listDialog, itemIndices, position)
            }
            listDialog.show(parentFragmentManager, ListDialog::class.java.getName())
        } else {
            var message = "초기 사용가능 금액이 설정되지 않았습니다.\n직접 입력해주세요."
            if (cardType == CardData.CardKind.AFTERCARD || cardType == CardData.CardKind.AFTERCARD_MOB || cardType == CardData.CardKind.SERVICECARD) {
                message = "등록된 할인 정보가 없습니다."
            }
            ToastUtil.showToast(requireContext(), message)
        }
    }

    /**
     * Applies a tapped menu entry. The position is a promotion when it is below promotionCount,
     * and otherwise a banner at position minus promotionCount. A guard toast returns without
     * changes and leaves the list open.
     */
    private fun onDiscountOptionSelected(
        promotionCount: Int,
        menuItems: List<ArrayUtil>,
        promotions: List<Promotion>?,
        promotionIndices: List<Int>,
        banners: List<BannerItem>?,
        listDialog: ListDialog,
        itemIndices: List<Int>,
        position: Int
    ) {
        val isPromotion = promotionCount - 1 >= position
        // On KT, a promotion whose title mentions a rate plan is allowed only when cardId contains
        // nData.cardGroup.
        if (!StringUtil.isEmpty(cardId) && telecomInfo === Carrier.KT) {
            if (menuItems[position].title.contains("프로모션") && promotions != null) {
                val promotion = promotions[promotionIndices[position]]
                if (promotion.title.contains("요금제") && !cardId!!.contains(nData.cardGroup)) {
                    ToastUtil.showToast(requireContext(), "해당 프로모션은 초이스 (" + nData.cardGroup + "카드) 요금제만 적용 가능합니다.")
                    return
                }
            }
        }
        // On SKT, cards whose names match these two checks require the matching add-on to appear
        // among cardNames.
        if (!StringUtil.isEmpty(cardId) && telecomInfo === Carrier.SKT && nData.name!!.contains("Wavve 카드") && !hasCardName("WAVVE")) {
            ToastUtil.showToast(requireContext(), "해당 카드는 Wavve 부가서비스 적용 시 선택 가능 합니다.")
            return
        }
        if (!StringUtil.isEmpty(cardId) && telecomInfo === Carrier.SKT && nData.name!!.contains("T우주 신한카드") && !hasCardName("우주.패스")) {
            ToastUtil.showToast(requireContext(), "해당 카드는 우주.패스 부가서비스 적용 시  선택 가능 합니다.")
            return
        }
        val discountItem: BannerItem
        val price: Int
        lateinit var condition: String
        // A promotion records its extra per-month part (benefitDetail), its promotion months
        // (discount), its title and its model list. A banner first clears these through reset().
        if (isPromotion) {
            val promotion = promotions!![promotionIndices[position]]
            if (!isCardAllowed(promotion)) {
                ToastUtil.showToast(requireContext(), "프로모션 대상 단말기가 아닙니다. (대상 단말기 : " + promotion.valvoriaText + ")")
                return
            }
            discountItem = promotion.items!![itemIndices[position]]
            price = discountItem.width
            condition = menuItems[position].subtitle
            if (cardInfo != null) {
                cardInfo!!.benefitDetail = promotion.items!![itemIndices[position]].height
                cardInfo!!.discount = promotion.discountTerm
                cardInfo!!.discountKind = promotion.title
                cardInfo!!.restrictedModels = promotion.listName
            }
        } else {
            if (cardInfo != null) {
                cardInfo!!.reset()
            }
            discountItem = banners!![position - promotionCount]
            price = discountItem.width
            condition = discountItem.url
        }
        // Every path sets the monthly limit to the tier's price and resets the amount to 0.
        // refreshPriceInfo(true) then recomputes from the monthly value and may show the KT
        // warning.
        if (cardInfo != null) {
            cardInfo!!.condition = condition
            cardInfo!!.benefitValue = price
            cardInfo!!.monthlyLimit = price
            cardInfo!!.amount = 0
        }
        refreshPriceInfo(true)
        b.llDiscountDetail.show()
        listDialog.dismiss()
    }

    /**
     * Each entry is upper-cased with Locale.ROOT before the substring check, so a Latin name only
     * matches when the caller passes it in upper case, as "WAVVE" is. A null array gives false.
     */
    fun hasCardName(name: String): Boolean {
        val names = cardNames
        if (names != null) {
            for (entry in names) {
                if (entry.uppercase(Locale.ROOT).contains(name)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true when the promotion has no model list. Otherwise it returns true if any listed
     * name is empty, if this dialog's cardName is empty, or if the names match exactly. For
     * example, with list ["A","B"], cardName "B" passes and "C" fails. An empty list always fails.
     */
    private fun isCardAllowed(promotion: Promotion): Boolean {
        var allowed = true
        if (promotion.listName != null) {
            for (cardName in promotion.listName!!) {
                if (StringUtil.isEmpty(cardName) || StringUtil.isEmpty(this.cardName) ||
                    !StringUtil.isEmpty(this.cardName) && this.cardName == cardName) {
                    return allowed
                }
            }
            allowed = false
        }
        return allowed
    }

    /**
     * Requires a chosen condition. Selecting the button sets the amount to maxDiscountAmount and
     * deselecting sets it to 0, and the price is redrawn without the KT warning. While the button
     * is selected the tier picker is disabled, so the tier cannot change under the max amount.
     */
    private fun toggleMaxSelection() {
        if (StringUtil.isEmpty(cardInfo?.condition)) {
            ToastUtil.showToast(requireContext(), "전월 실적을 선택해주세요")
            return
        }
        b.tvAmountEdit.setSelected(!b.tvAmountEdit.isSelected)
        if (b.tvAmountEdit.isSelected) {
            cardInfo?.amount = maxDiscountAmount
        } else {
            cardInfo?.amount = 0
        }
        refreshPriceInfo(false)
        b.tvCardOption.setEnabled(!b.tvAmountEdit.isSelected)
        if (b.tvAmountEdit.isSelected) {
            b.tvCardOption.setTextColor(-0x333333)
        } else {
            b.tvCardOption.setTextColor(-0xaaaaaa)
        }
    }

    private fun onPaymentMonthSelected(months: Int) {
        // The dialog gives an index into the card's offered months, not a month count.
        cardInfo?.installmentMonths = nData.installmentMonths[months]
        // Without a selected max, a light card's amount is cleared so that refreshPriceInfo
        // rebuilds it from monthly value times months.
        if (cardType == CardData.CardKind.LIGHTCARD && !b.tvAmountEdit.isSelected) {
            cardInfo?.amount = 0
        }
        refreshPriceInfo(true)
    }

    /**
     * Ignored while the max button is selected. Entering exactly maxDiscountAmount while
     * maxEnabled selects the button instead, so the picker gets locked the same way it is for a
     * button tap.
     */
    private fun onPaymentAmountClick() {
        if (!b.tvAmountEdit.isSelected) {
            showAmountInputDialog { amount ->
                if (amount == maxDiscountAmount && maxEnabled) {
                    b.tvAmountEdit.performClick()
                } else {
                    cardInfo?.amount = amount
                    refreshPriceInfo(false)
                }
            }
        }
    }

    /**
     * Builds a second CardDiscountFragment through create with the same arguments and copies the
     * current selection onto it. The print form then receives it through the setter that matches
     * the card kind: card print data for light cards, an additional-card list for service cards,
     * and a sub plan otherwise.
     */
    private fun openPrintDialog() {
        val builder = PrintFormFragment.Companion.PrintFormFactory(true) as BasePlanFragment.BasePlanBuilder
        builder.setTelecom(telecomInfo)
        builder.setSubTelecom(subTelecomInfo)
        val template = create(telecomInfo, subTelecomInfo, indexString, cardType)
        template.cardInfo = cardInfo
        template.selectedIndex = selectedIndex
        if (cardType == CardData.CardKind.LIGHTCARD) {
            template.maxEnabled = maxEnabled
            template.maxButtonText = maxButtonText
            template.maxDiscountAmount = maxDiscountAmount
            template.optionDialog = optionDialog
        }
        val dialog = builder.build()
        printDialog = dialog as PrintFormFragment
        if (cardType == CardData.CardKind.LIGHTCARD) {
            printDialog!!.setCardPrintData(template, indexString)
        } else if (cardType == CardData.CardKind.SERVICECARD) {
            printDialog!!.setAdditionalCards(arrayListOf(template), arrayListOf(indexString))
        } else {
            printDialog!!.setSubPlan(template, indexString)
        }
        printDialog!!.show(parentFragmentManager, PrintFormFragment::class.java.getName())
    }

    /**
     * Gives the condition, month and amount icons the same square size and asks each to lay out
     * again.
     */
    private fun setImageSize(binding: CardDialogBinding, imageSize: Int) {
        val imageViews = listOf(binding.ivConditionIcon, binding.ivMonthIcon, binding.ivAmountIcon)
        for (imageView in imageViews) {
            val params = imageView.getLayoutParams()
            params.width = imageSize
            params.height = imageSize
            imageView.requestLayout()
        }
    }

    /**
     * By default the total is benefitValue times months. When a promotion part exists and 0 <
     * discount < months, the promotion months count at the full price and the rest at price minus
     * benefitDetail. For example, 15000 with detail 5000 over 24 months with 12 promotion months
     * gives 12*15000 + 12*10000 = 300000.
     */
    private fun refreshPriceInfo(showWarning: Boolean) {
        val info = cardInfo!!
        val price = info.benefitValue
        val months = info.installmentMonths
        var totalAmount = calcTotalAmount(price)
        val promotionMonths = info.discount
        // When the whole monthly value is the promotion part, the months after the promotion add
        // nothing. For example, 5000 == 5000 gives 12*5000 + 0 = 60000.
        val isPromotionOnly = price == info.benefitDetail
        // Promotion months use the full discount, the remaining months only the base part
        if (info.benefitDetail > 0 && months > info.discount && info.discount > 0) {
            totalAmount = promotionMonths * price + (months - promotionMonths) * (if (isPromotionOnly) 0 else price - info.benefitDetail)
        }
        // For light cards, an entered amount wins over the computed total. Either value is capped
        // at selectedIndex when a cap exists and the max is neither enabled nor selected. The
        // result is stored as the amount.
        if (cardType == CardData.CardKind.LIGHTCARD) {
            if (info.amount > 0) {
                totalAmount = if (selectedIndex != -1 && !maxEnabled && !b.tvAmountEdit.isSelected) {
                    info.amount.coerceAtMost(selectedIndex)
                } else {
                    info.amount
                }
            } else if (selectedIndex != -1 && !maxEnabled && !b.tvAmountEdit.isSelected) {
                totalAmount = totalAmount.coerceAtMost(selectedIndex)
            }
            info.amount = totalAmount
            // The monthly value is then worked back from the amount. On BASIC cards, a limit of
            // 15000, detail 5000, 24 months and amount 120000 give 120000 < 240000, so the value
            // becomes 120000/24 + 5000 = 10000. Integer division drops remainders. An amount at or
            // over the bound uses the full limit.
            if (nData.cardLevel == CardLevel.BASIC) {
                cardInfo?.benefitValue = if (info.amount < (info.monthlyLimit - info.benefitDetail) * months) {
                    info.amount / months + info.benefitDetail
                } else {
                    cardInfo?.monthlyLimit!!
                }
            } else if (nData.cardLevel == CardLevel.PROMOTION) {
                cardInfo?.benefitValue = if (info.amount < (info.monthlyLimit - info.benefitDetail) * info.installmentMonths) {
                    info.amount / info.installmentMonths
                } else {
                    info.monthlyLimit
                }
            }
        }
        val monthlyPrice = cardInfo?.benefitValue!!
        val priceText = StringUtil.format(monthlyPrice) + "원"
        // Shows two month groups with their monthly values when a promotion split applies, and a
        // single monthly value otherwise.
        val discountText = if (info.benefitDetail > 0 && months > info.discount && info.discount > 0) {
            "[{(" + promotionMonths + "개월)}] " + StringUtil.format(monthlyPrice) + " / [{(" + (months - promotionMonths) + "개월)}] " +
                StringUtil.format(monthlyPrice - info.benefitDetail) + "원"
        } else {
            priceText
        }
        StringUtil.setHighlightText(
            b.tvDiscountAmount, discountText,
            ResourcesCompat.getColor(requireContext().resources, R.color.text_highlight, null),
            resources.getDimensionPixelSize(R.dimen.detail_text_progress)
        )
        b.tvCardOption.typeface = if (info.condition.length > 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        b.tvCardOption.text = info.condition
        b.tvCardSelect.text = if (months == 1) "일시불" else months.toString() + "개월"
        b.tvAmount.text = StringUtil.format(info.amount) + "원"
        // The KT warning runs only on light cards, only when the caller asked for warnings and
        // checkAvailable is set, and only when the auto-pay type is not the one literal excluded
        // here and limitAmount is set. The schedule is built from limitAmount minus the entered
        // amount.
        if (telecomInfo == Carrier.KT && showWarning && checkAvailable && cardType == CardData.CardKind.LIGHTCARD) {
            if (!cardInfo?.autoPayType.equals("미필수") && limitAmount > -1) {
                val schedule = LoanSchedule(telecomInfo, discountInfo, installmentMonths, interestRate, limitAmount - info.amount)
                var baseMonths = installmentMonths
                if (baseMonths <= 0) {
                    baseMonths = 24
                }
                val remainingPrincipal = schedule.remainingAmount()
                val requiredPrincipal = monthlyPrice * baseMonths
                // It warns when the principal the schedule reports is below monthly value times
                // base months, or when installmentMonths is 0 and an amount exists. For example,
                // 15000*24 = 360000 against 300000 warns.
                if (remainingPrincipal < requiredPrincipal || installmentMonths == 0 && info.amount > 0) {
                    val recommendedAmount = limitAmount - requiredPrincipal
                    val noticeDialog = NoticeDialog(requireContext())
                    val windowManager = dialog?.window?.windowManager
                    noticeDialog.setWidth((StringUtil.getScreenWidth(windowManager) * 0.7f).toInt())
                    val message = SpannableString(
                        "※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다."
                    )
                    // The first six characters get one highlight color, and the text from the
                    // double-discount sentence to the end gets another.
                    message.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.detail_highlight_text, null)), 0, 6, 0)
                    message.setSpan(
                        ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.text_highlight, null)),
                        message.indexOf("더블할인으로"), message.length, 0
                    )
                    noticeDialog.setTopText(message)
                    // The recommended amount, limitAmount minus the required principal, is quoted
                    // only when it is positive and the installment months are set. Otherwise the
                    // required principal and base months are quoted.
                    noticeDialog.setBottomText(
                        if (recommendedAmount > 0 && installmentMonths > 0) {
                            "적용 된 슈퍼할부 결제금액(" + StringUtil.formatWon(info.amount, false) +
                                ")으로 더블할인을 진행하는 경우\n월 " + StringUtil.formatWon(monthlyPrice, false) +
                                " 할인보다 할인액이 적을 수 있습니다.\n더블할인으로 진행하시는 경우\n{슈퍼할부 결제금액을 " +
                                StringUtil.formatWon(recommendedAmount, false) + " 이하로 변경}하는 것을 권장합니다."
                        } else {
                            "더블할인으로 진행 시\n{잔여 할부원금이 " + StringUtil.formatWon(requiredPrincipal, false) + " 미만(" + baseMonths +
                                "개월 기준)}인 경우\n월 " + StringUtil.formatWon(monthlyPrice, false) +
                                " 할인보다 할인액이 적거나 없을 수 있습니다."
                        }
                    )
                    noticeDialog.setPositiveButton(null)
                    noticeDialog.show()
                }
            }
        }
        updateDiscountDetail()
    }

    /**
     * Splits the term into periods for display. The first period covers months 1 to discount when
     * 0 < discount < months, and every month otherwise. For example, discount 12 and 24 months at
     * 15000 with detail 5000 give 1~12 at 180000 and 13~24 at the base value 10000, for 120000.
     */
    private fun updateDiscountDetail() {
        val info = cardInfo!!
        if (info.benefitDetail > 0) {
            val months = info.installmentMonths
            val promotionMonths = info.discount
            if (promotionMonths in 1 until months) {
                b.tvSecondPeriodTitle.show()
                b.llSecondPeriod.show()
                b.tvSecondPeriodTitle.text = "${info.discount + 1}~${info.installmentMonths}개월간 할인 내역"
                b.tvSecondPrice.text = StringUtil.format(info.benefitValue - info.benefitDetail) + "원"
                b.tvSecondPriceNote.text = "(기본할인 " + StringUtil.format(info.benefitValue - info.benefitDetail) + "원)"
                b.tvSecondMonths.text = "${info.installmentMonths - info.discount}개월"
                b.tvSecondTotal.text = StringUtil.format((info.benefitValue - info.benefitDetail) * (info.installmentMonths - info.discount)) + "원"
                b.tvFirstPeriodTitle.hint = b.tvSecondPeriodTitle.text
            } else if (info.discount > info.installmentMonths) {
                b.tvSecondPeriodTitle.show()
                b.llSecondPeriod.show()
                b.tvSecondPeriodTitle.text = "${info.installmentMonths + 1}~${info.discount}개월간 할인 내역"
                b.tvSecondPrice.text = StringUtil.format(info.benefitValue) + "원"
                b.tvSecondPriceNote.text = "(기본할인 " + StringUtil.format(info.benefitValue - info.benefitDetail) + "원" +
                    (if (info.benefitDetail > 0) " + " + info.discountKind + " " + StringUtil.format(info.benefitDetail) + "원" else "") + ")"
                b.tvSecondMonths.text = "${info.discount - info.installmentMonths}개월"
                b.tvSecondTotal.text = StringUtil.format(info.benefitValue * (info.discount - info.installmentMonths)) + "원"
                b.tvFirstPeriodTitle.hint = b.tvSecondPeriodTitle.text
            } else {
                b.tvSecondPeriodTitle.hide()
                b.llSecondPeriod.hide()
                b.tvFirstPriceNote.hint = ""
            }
        } else {
            b.tvSecondPeriodTitle.hide()
            b.llSecondPeriod.hide()
        }
        val firstMonths = if (info.discount in 1 until info.installmentMonths) info.discount else info.installmentMonths
        b.tvFirstPeriodTitle.show()
        b.tvFirstPeriodTitle.text = "1~${firstMonths}개월간 할인 내역"
        b.tvFirstPrice.text = StringUtil.format(info.benefitValue) + "원"
        b.tvFirstPriceNote.text = if (info.benefitDetail > 0) {
            "(기본할인 " + StringUtil.format(info.benefitValue - info.benefitDetail) + "원 + " + info.discountKind + " " +
                StringUtil.format(info.benefitDetail) + "원)"
        } else {
            ""
        }
        b.tvFirstMonths.text = "${firstMonths}개월"
        b.tvFirstTotal.text = StringUtil.format(info.benefitValue * firstMonths) + "원"
    }

    private fun calcTotalAmount(paidAmount: Int): Int {
        // Total for the term is the monthly amount times months, for example 10000*24 = 240000.
        // cardInfo must be set.
        return paidAmount * cardInfo?.installmentMonths!!
    }

    fun setCardId(cardId: String?) {
        this.cardId = cardId
    }

    fun setCardName(cardName: String?) {
        this.cardName = cardName
    }

    /**
     * The four arguments are stored in order into the fields that feed LoanSchedule in the KT
     * warning.
     */
    fun setFeeInfo(info: Plan?, feeMonths: Int, gap: Int, duration: Int) {
        discountInfo = info
        installmentMonths = feeMonths
        interestRate = gap
        limitAmount = duration
    }

    fun setMaxEnabled(enabled: Boolean) {
        maxEnabled = enabled
    }

    fun setMaxButtonText(buttonText: String?) {
        maxButtonText = buttonText
    }

    fun setMaxDiscountAmount(maxAmount: Int) {
        maxDiscountAmount = maxAmount
    }

    fun setOptionDialog(optionDialog: MessageDialog?) {
        this.optionDialog = optionDialog
    }

    fun setCardNames(cardNames: Array<String>?) {
        this.cardNames = cardNames
    }

    fun setConfirmRequired(required: Boolean) {
        confirmRequired = required
    }

    fun setPromotionEnabled(enabled: Boolean) {
        checkAvailable = enabled
    }

    fun isConfirmRequired(): Boolean {
        return confirmRequired
    }

    companion object {
        /**
         * Puts carrier, sub carrier, card index and card kind into the arguments under the base
         * class keys. openPrintDialog also uses it to build its template copy.
         */
        fun create(telecomInfo: Carrier?, subTelecomInfo: Carrier?, cardIdx: String, cardType: CardData.CardKind?): CardDiscountFragment {
            val fragment = CardDiscountFragment()
            fragment.arguments = bundleOf(
                CardIssueFragment.getTelecomKey() to telecomInfo,
                CardIssueFragment.getSubTelecomKey() to subTelecomInfo,
                CardIssueFragment.getCardIdxKey() to cardIdx,
                CardIssueFragment.getCardTypeKey() to cardType
            )
            return fragment
        }
    }
}
