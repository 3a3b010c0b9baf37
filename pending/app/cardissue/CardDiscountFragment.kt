package app.cardissue

import app.R
import app.card.model.CardData
import app.card.model.CardInfo
import app.card.model.CardLevel
import app.card.model.Promotion
import app.carrier.Carrier
import app.dialog.BasePlanFragment
import app.dialog.MessageDialog
import app.dialog.PrintDialogFragment
import app.ext.hide
import app.ext.show
import app.ext.visibleIf
import app.layout.binding.CardDialogBinding
import picker.ListDialog
import app.model.Plan
import app.plan.ArrayUtil
import app.plan.BannerItem
import app.ui.LoanSchedule
import app.ui.NoticeDialog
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

    private var cardId: String? = null
    private var cardName: String? = null
    private var cardNames: Array<String>? = null
    private var discountInfo: Plan? = null
    /**
     * A value of -1 means not supplied. setFeeInfo sets these four together.
     */
    private var installmentMonths = -1
    private var interestRate = -1
    private var limitAmount = -1
    private var maxEnabled = false
    private var maxButtonText: String? = null
    private var maxDiscountAmount = 0
    private var optionDialog: MessageDialog? = null
    private var confirmRequired = false
    private var checkAvailable = false
    private var printDialog: PrintDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardViews()
        updateMaxButton()
        refreshPriceInfo(false)
    }

    override fun updateUiState(isUpdateMode: Boolean) {
        super.updateUiState(isUpdateMode)
        val pad4 = resources.getDimensionPixelSize(R.dimen.space_16)
        val pad8 = resources.getDimensionPixelSize(R.dimen.space_8)
        val pad0 = resources.getDimensionPixelSize(R.dimen.space_____)
        val pad6 = resources.getDimensionPixelSize(R.dimen.space_6_5)
        val padEmpty = resources.getDimensionPixelSize(if (isUpdateMode) R.dimen.space_4 else R.dimen.space_15_5)
        binding!!.k.visibleIf(!StringUtil.isEmpty(cardTypeCallback?.condition))
        val bgWithStroke = if (isUpdateMode) R.drawable.half_round_rect_border0_with_stroke else R.drawable.button_half_round_rect_f8_with_bordered
        binding!!.R0.setBackgroundResource(bgWithStroke)
        binding!!.R0.setPadding(pad8, 0, pad8, 0)
        binding!!.W0.setBackgroundResource(if (isUpdateMode) R.drawable.half_round_rect_border0_with_stroke else R.drawable.button_half_round_rect_f8_with_bordered)
        binding!!.W0.setPadding(pad4, 0, if (isUpdateMode) pad4 else pad0, 0)
        if (cardType == CardData.CardKind.LIGHTCARD) {
            binding!!.s0.setBackgroundResource(if (isUpdateMode) R.drawable.half_round_rect_border0_with_stroke else R.drawable.button_half_round_rect_f8_with_bordered)
            binding!!.s0.setPadding(pad8, 0, if (isUpdateMode) pad8 else pad6, 0)
        }
        setImageSize(binding!!, padEmpty)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            binding!!.f -> openPrintDialog()
            binding!!.R0 -> showDiscountOptions()
            binding!!.s0 -> onPaymentAmountClick()
            binding!!.W0 -> showMonthPicker(false) { _, _, index, _ -> onPaymentMonthSelected(index) }
            binding!!.e -> validateInput()
            // SERVICECARD commits null to the listener rather than just closing.
            binding!!.b -> if (cardType == CardData.CardKind.SERVICECARD) {
                commitCardInfo(null)
            } else {
                dismiss()
            }
            binding!!.c -> toggleMaxSelection()
        }
    }

    override fun fetchCardData(idx: String, onSuccess: Runnable?, onError: CardDataCallback?) {
        super.fetchCardData(idx, onSuccess, object : CardDataCallback {
            override fun onCardLoaded(cardData: CardData) {
                // The fragment's own card data is shown, not the callback argument
                val data = this@CardDiscountFragment.cardData!!
                binding!!.u0.text = data.displayName
                cardTypeCallback?.cardName = data.displayName!!
                cardTypeCallback?.cardTypeCode = data.type
                binding!!.x0.text = data.subTitle
                if (data.promotions != null && data.promotions!!.isNotEmpty()) {
                    binding!!.v.show()
                    binding!!.E0.text = data.note
                } else {
                    binding!!.v.hide()
                }
                // A months value of 0 means unset, so the card's maxMonths is used.
                if (cardTypeCallback != null && cardTypeCallback!!.months == 0) {
                    cardTypeCallback?.months = data.maxMonths
                    binding!!.W0.text = data.maxMonths.toString() + "개월"
                }
                // r0 shows only for a 48-month term on the after-card kinds.
                binding!!.r0.visibleIf(
                    cardTypeCallback != null && cardTypeCallback!!.months == 48 && (cardType == CardData.CardKind.AFTERCARD || cardType == CardData.CardKind.AFTERCARD_MOB)
                )
                // The discount selector is enabled when any promotion has at least one item.
                // Otherwise it depends on whether banners exist.
                var hasPromotionItems = false
                if (data.promotions != null) {
                    for (promotion in data.promotions!!) {
                        if (promotion.items != null && promotion.items!!.iterator().hasNext()) {
                            hasPromotionItems = true
                        }
                    }
                    if (hasPromotionItems) {
                        binding!!.R0.isEnabled = true
                        binding!!.X0.isEnabled = true
                        binding!!.X0.setTextColor(-0xaaaaaa)
                    } else {
                        updateDiscountButtonState(data)
                    }
                } else {
                    updateDiscountButtonState(data)
                }
                // This notice appears on every load for confirm-required cards, except with
                // Carrier.KT.
                if (isConfirmRequired() && telecomInfo != Carrier.KT) {
                    val warningDialog = NoticeDialog(mContext)
                    warningDialog.setTopText("선택하신 카드는 자동이체 조건부 카드로 상담 전 반드시 자동이체 필수/미필수 여부를 확인해주세요.")
                    warningDialog.setPositiveButton(null)
                    warningDialog.show()
                }
            }
        })
    }

    private fun updateDiscountButtonState(cardData: CardData) {
        val hasBanners = cardData.banners != null && !cardData.banners!!.isEmpty()
        if (hasBanners) {
            binding!!.R0.isEnabled = true
            binding!!.X0.isEnabled = true
            binding!!.X0.setTextColor(-0xaaaaaa)
        } else {
            binding!!.R0.isEnabled = false
            binding!!.X0.isEnabled = false
            binding!!.X0.setTextColor(-0x333333)
        }
    }

    private fun initCardViews() {
        // Edits go to the object returned by copy() or a new CardInfo, and only commitCardInfo
        // hands it to the listener.
        if (cardTypeCallback == null) {
            cardTypeCallback = CardInfo()
        } else {
            cardTypeCallback = cardTypeCallback!!.copy()
        }
        val bgWithStroke = resources.getDimensionPixelSize(R.dimen.space_8)
        val pad8 = resources.getDimensionPixelSize(R.dimen.space_6_5)
        if (cardType == CardData.CardKind.LIGHTCARD) {
            updateWarningText()
            binding!!.I0.show()
            binding!!.t0.show()
            binding!!.s0.show()
            if (telecomInfo != null) {
                binding!!.t0.text = CardData.carrierLabel(telecomInfo!!) + " 결제금액"
            }
            binding!!.s0.setPadding(bgWithStroke, 0, pad8, 0)
            binding!!.s0.setBackgroundResource(R.drawable.button_half_round_rect_f8_with_bordered)
            binding!!.W0.show()
            (binding!!.X0.getLayoutParams() as ConstraintLayout.LayoutParams).endToEnd = binding!!.A.id
        } else {
            binding!!.r.hide()
            binding!!.q.hide()
            binding!!.I0.hide()
            binding!!.W0.hide()
            (binding!!.X0.getLayoutParams() as ConstraintLayout.LayoutParams).endToEnd = binding!!.B.id
        }
        binding!!.k.visibleIf(!StringUtil.isEmpty(cardTypeCallback?.condition))
        binding!!.S0.text = "전월 실적"
        binding!!.R0.hint = "사용 금액을 선택 해주세요."
        binding!!.R0.setPadding(bgWithStroke, 0, bgWithStroke, 0)
        binding!!.R0.setHintTextColor(-0x555556)
        binding!!.R0.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding!!.R0.setBackgroundResource(R.drawable.button_half_round_rect_f8_with_bordered)
        (binding!!.R0.getLayoutParams() as ConstraintLayout.LayoutParams).endToEnd = binding!!.B.id
        binding!!.H.hide()
        binding!!.Q0.hide()
        binding!!.Y0.text = "월 할인금액"
        binding!!.X0.setTextColor(-0xcccccd)
        binding!!.X0.setHintTextColor(-0xcccccd)
    }

    private fun updateWarningText() {
        when {
            telecomInfo === Carrier.SKT -> {
                binding!!.I0.text = "※ 개통일 포함 14일 이내 등록 필수"
            }
            telecomInfo === Carrier.KT -> {
                binding!!.I0.text = "※ 더블할인은 슈퍼할부 수납 후 남은 잔여 할부원금에서 청구할인 됩니다."
            }
            else -> {
                binding!!.I0.hide()
            }
        }
    }

    private fun updateMaxButton() {
        if (maxEnabled) {
            binding!!.c.show()
            binding!!.c.text = maxButtonText
            // Restores the selected max state when the saved amount equals the max. The click goes
            // through toggleMaxSelection, which needs a condition.
            if (cardTypeCallback != null && cardTypeCallback!!.paidAmount == maxDiscountAmount) {
                binding!!.c.performClick()
            }
        } else {
            binding!!.c.hide()
        }
    }

    private fun commitCardInfo(cardInfo: CardInfo?) {
        // The card fields are filled only for a non-null result. A null is passed straight to the
        // listener.
        if (cardInfo != null) {
            cardInfo.cardCode = cardData!!.code
            cardInfo.cardTitle = cardData!!.name
            cardInfo.minPrice = cardData!!.minPrice
            cardInfo.autoTransfer = cardData!!.autoTransfer
        }
        cardSelectListener?.onCardSelected(cardInfo)
        dismiss()
    }

    private fun validateInput() {
        val paidAmount: Int? = cardTypeCallback?.paidAmount
        if (binding!!.R0.isEnabled && cardType == CardData.CardKind.LIGHTCARD &&
            StringUtil.isEmpty(cardTypeCallback?.condition) && paidAmount != null && paidAmount == 0) {
            ToastUtil.showToast(mContext, "할인금액이 입력되지 않았습니다.")
            return
        }

        val aftercardCardInfo = cardTypeCallback
        val serviceCardInfo = cardTypeCallback
        // && binds tighter than ||, so these are two separate clauses, one for the after-card
        // kinds and one for SERVICECARD.
        if ((cardType == CardData.CardKind.AFTERCARD || cardType == CardData.CardKind.AFTERCARD_MOB) && aftercardCardInfo != null && aftercardCardInfo.price == 0 ||
            cardType == CardData.CardKind.SERVICECARD && serviceCardInfo != null && serviceCardInfo.price == 0) {
            ToastUtil.showToast(mContext, "할인금액이 입력되지 않았습니다.")
            return
        }

        // paidAmount must be non-null here, which holds only while cardTypeCallback is set.
        if (cardType == CardData.CardKind.LIGHTCARD && paidAmount!! < cardData!!.minPrice) {
            ToastUtil.showToast(mContext, "최소 " + StringUtil.format(cardData!!.minPrice) + "원 이상 입력해주세요.")
            return
        }

        // An amount above selectedIndex that is not the max lets the user choose between a direct
        // entry, selectedIndex and maxDiscountAmount. Without optionDialog the amount is committed
        // as is.
        if (paidAmount!! > selectedIndex && paidAmount != maxDiscountAmount && optionDialog != null) {
            optionDialog!!.addButton("직접 입력") { onDirectInputClick() }
            optionDialog!!.addButton(("최대 가능 금액 적용(" + StringUtil.format(selectedIndex) + "원)").trimIndent()) {
                applyMaxAmount()
            }
            optionDialog!!.addButton(("1구간 전액 적용(" + StringUtil.format(maxDiscountAmount) + "원)").trimIndent()) {
                applyMonthlyAmount()
            }
            optionDialog!!.show(parentFragmentManager, MessageDialog::class.java.getName())
        } else {
            commitCardInfo(cardTypeCallback)
        }
    }

    private fun onDirectInputClick() {
        showAmountInputDialog { amount -> applyDirectAmount(amount) }
    }

    private fun applyDirectAmount(amount: Int) {
        cardTypeCallback?.paidAmount = amount
        commitCardInfo(cardTypeCallback)
    }

    private fun applyMaxAmount() {
        cardTypeCallback?.paidAmount = selectedIndex
        commitCardInfo(cardTypeCallback)
    }

    private fun applyMonthlyAmount() {
        cardTypeCallback?.paidAmount = maxDiscountAmount
        commitCardInfo(cardTypeCallback)
    }

    private fun showDiscountOptions() {
        val promotions = cardData!!.promotions
        val banners = cardData!!.banners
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
                // A promotion without items adds no header, so headerItems and optionItems stay
                // aligned one-to-one.
                if (promotion.items != null) {
                    var itemIndex = 0
                    for (item in promotion.items!!) {
                        promoItems.add(ArrayUtil("전월실적 " + item.name + " 사용 시", "{월 " + StringUtil.format(item.width) + "원 할인}"))
                        // The promotion number is appended only when there is more than one
                        // promotion.
                        val promoLabel = "★프로모션" + if (promotions.size > 1) i + 1 else ""
                        menuItems.add(ArrayUtil(promoLabel + " " + item.name, StringUtil.format(item.width) + "원 할인"))
                        promotionIndices.add(i)
                        itemIndices.add(itemIndex)
                        // This counts items, not promotions, and is later passed as promotionCount
                        // to split promotion rows from banner rows.
                        totalCount++
                        itemIndex++
                    }
                    headerItems.add(ArrayUtil("프로모션" + if (promotions.size > 1) (i + 1).toString() else "", promotion.label))
                    optionItems.add(promoItems)
                }
            }
        }
        if (banners != null) {
            val bannerItems = ArrayList<ArrayUtil>()
            for (banner in banners) {
                bannerItems.add(ArrayUtil("전월실적 " + banner.name + " 사용 시", "월 " + StringUtil.format(banner.width) + "원 할인"))
                menuItems.add(ArrayUtil(banner.name, StringUtil.format(banner.width) + "원 할인"))
            }
            headerItems.add(ArrayUtil("기본할인", ""))
            optionItems.add(bannerItems)
        }
        if (optionItems.size > 0) {
            val builder = ListDialog.Builder(headerItems)
            builder.setWidthRatio(1f)
            builder.setCancelable(false)
            builder.setCloseOnClick(true)
            builder.setItems(optionItems)
            val listDialog = builder.build()
            listDialog.setOnItemClick { _, _, position, _ ->
                onDiscountOptionSelected(totalCount, menuItems, promotions, promotionIndices, banners, listDialog, itemIndices, position)
            }
            listDialog.show(parentFragmentManager, ListDialog::class.java.getName())
        } else {
            var message = "초기 사용가능 금액이 설정되지 않았습니다.\n직접 입력해주세요."
            if (cardType == CardData.CardKind.AFTERCARD || cardType == CardData.CardKind.AFTERCARD_MOB || cardType == CardData.CardKind.SERVICECARD) {
                message = "등록된 할인 정보가 없습니다."
            }
            ToastUtil.showToast(mContext, message)
        }
    }

    private fun onDiscountOptionSelected(
        promotionCount: Int,
        menuItems: List<ArrayUtil>,
        promotions: Array<Promotion>?,
        promotionIndices: List<Int>,
        banners: Array<BannerItem>?,
        listDialog: ListDialog,
        itemIndices: List<Int>,
        position: Int
    ) {
        // The list is flat: promotion items come first, then banners, in the order
        // showDiscountOptions built them. With 3 promotion items, position 4 maps to banners[1].
        // This relies on position counting across all sections.
        val isPromotion = promotionCount - 1 >= position
        // For Carrier.KT, a promotion whose name marks it as plan-bound is accepted only when
        // cardId contains the card's kind.
        if (!StringUtil.isEmpty(cardId) && telecomInfo === Carrier.KT) {
            if (menuItems[position].mainText.contains("프로모션") && promotions != null) {
                val promotion = promotions[promotionIndices[position]]
                if (promotion.name.contains("요금제") && !cardId!!.contains(cardData!!.kind!!)) {
                    ToastUtil.showToast(requireContext(), "해당 프로모션은 초이스 (" + cardData!!.kind!! + "카드) 요금제만 적용 가능합니다.")
                    return
                }
            }
        }
        // These checks for Carrier.SKT require the matching entry in cardNames before the card can
        // be chosen.
        if (!StringUtil.isEmpty(cardId) && telecomInfo === Carrier.SKT && cardData!!.name!!.contains("Wavve 카드") && !hasCardName("WAVVE")) {
            ToastUtil.showToast(requireContext(), "해당 카드는 Wavve 부가서비스 적용 시 선택 가능 합니다.")
            return
        }
        if (!StringUtil.isEmpty(cardId) && telecomInfo === Carrier.SKT && cardData!!.name!!.contains("T우주 신한카드") && !hasCardName("우주.패스")) {
            ToastUtil.showToast(requireContext(), "해당 카드는 우주.패스 부가서비스 적용 시  선택 가능 합니다.")
            return
        }
        val discountItem: BannerItem
        val price: Int
        lateinit var condition: String
        if (isPromotion) {
            val promotion = promotions!![promotionIndices[position]]
            if (!isCardAllowed(promotion)) {
                ToastUtil.showToast(mContext, "프로모션 대상 단말기가 아닙니다. (대상 단말기 : " + promotion.terminal + ")")
                return
            }
            discountItem = promotion.items!![itemIndices[position]]
            price = discountItem.width
            condition = menuItems[position].x
            if (cardTypeCallback != null) {
                cardTypeCallback!!.discountRate = promotion.items!![itemIndices[position]].height
                cardTypeCallback!!.promotionMonths = promotion.months
                cardTypeCallback!!.discountCode = promotion.name
                cardTypeCallback!!.discountLevel = promotion.cardNames
            }
        } else {
            if (cardTypeCallback != null) {
                // A banner choice drops any promotion fields left from an earlier promotion
                // choice.
                cardTypeCallback!!.reset()
            }
            discountItem = banners!![position - promotionCount]
            price = discountItem.width
            condition = discountItem.name
        }
        if (cardTypeCallback != null) {
            cardTypeCallback!!.condition = condition
            cardTypeCallback!!.price = price
            cardTypeCallback!!.discountPrice = price
            // paidAmount is cleared so refreshPriceInfo recomputes the payment from the new price
            // and the current months.
            cardTypeCallback!!.paidAmount = 0
        }
        refreshPriceInfo(true)
        binding!!.k.show()
        listDialog.dismiss()
    }

    fun hasCardName(name: String): Boolean {
        val names = cardNames
        if (names != null) {
            for (entry in names) {
                // Only the entries are upper-cased, so callers must pass name already in upper
                // case for a match.
                if (entry.uppercase(Locale.ROOT).contains(name)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true when the promotion lists no names, when any listed name or this.cardName is
     * empty, or on an exact match. A non-null empty list returns false.
     */
    private fun isCardAllowed(promotion: Promotion): Boolean {
        var allowed = true
        if (promotion.cardNames != null) {
            for (cardName in promotion.cardNames!!) {
                if (StringUtil.isEmpty(cardName) || StringUtil.isEmpty(this.cardName) ||
                    !StringUtil.isEmpty(this.cardName) && this.cardName == cardName) {
                    return allowed
                }
            }
            allowed = false
        }
        return allowed
    }

    private fun toggleMaxSelection() {
        if (StringUtil.isEmpty(cardTypeCallback?.condition)) {
            ToastUtil.showToast(mContext, "전월 실적을 선택해주세요")
            return
        }
        // While max is selected, the payment is fixed at maxDiscountAmount and the condition field
        // is disabled. Deselecting resets the payment to 0.
        binding!!.c.setSelected(!binding!!.c.isSelected)
        if (binding!!.c.isSelected) {
            cardTypeCallback?.paidAmount = maxDiscountAmount
        } else {
            cardTypeCallback?.paidAmount = 0
        }
        refreshPriceInfo(false)
        binding!!.R0.setEnabled(!binding!!.c.isSelected)
        if (binding!!.c.isSelected) {
            binding!!.R0.setTextColor(-0x333333)
        } else {
            binding!!.R0.setTextColor(-0xaaaaaa)
        }
    }

    private fun onPaymentMonthSelected(months: Int) {
        // The dialog gives an index into cardData.months, not a month count.
        cardTypeCallback?.months = cardData!!.months[months]
        // A manual LIGHTCARD payment is cleared for the new term, but a selected max amount is
        // kept.
        if (cardType == CardData.CardKind.LIGHTCARD && !binding!!.c.isSelected) {
            cardTypeCallback?.paidAmount = 0
        }
        refreshPriceInfo(true)
    }

    private fun onPaymentAmountClick() {
        if (!binding!!.c.isSelected) {
            showAmountInputDialog { amount ->
                if (amount == maxDiscountAmount && maxEnabled) {
                    binding!!.c.performClick()
                } else {
                    cardTypeCallback?.paidAmount = amount
                    refreshPriceInfo(false)
                }
            }
        }
    }

    private fun openPrintDialog() {
        val builder = PrintDialogFragment.PrintFormFactory(true) as BasePlanFragment.BasePlanBuilder
        builder.setTelecom(telecomInfo)
        builder.setSubTelecom(subTelecomInfo)
        // The print dialog gets a new fragment with the same arguments and the current selection
        // state. LIGHTCARD also carries the max and option-dialog settings.
        val template = create(telecomInfo, subTelecomInfo, indexString, cardType)
        template.cardTypeCallback = cardTypeCallback
        template.selectedIndex = selectedIndex
        if (cardType == CardData.CardKind.LIGHTCARD) {
            template.maxEnabled = maxEnabled
            template.maxButtonText = maxButtonText
            template.maxDiscountAmount = maxDiscountAmount
            template.optionDialog = optionDialog
        }
        val dialog = builder.build()
        printDialog = dialog as PrintDialogFragment
        // The card kind decides which print dialog slot receives the template.
        if (cardType == CardData.CardKind.LIGHTCARD) {
            printDialog!!.setCardPrintData(template, indexString)
        } else if (cardType == CardData.CardKind.SERVICECARD) {
            printDialog!!.setAdditionalCards(arrayListOf(template), arrayListOf(indexString))
        } else {
            printDialog!!.setSubPlan(template, indexString)
        }
        printDialog!!.show(parentFragmentManager, PrintDialogFragment::class.java.getName())
    }

    private fun setImageSize(binding: CardDialogBinding, imageSize: Int) {
        val imageViews = listOf(binding.G, binding.J, binding.I)
        for (imageView in imageViews) {
            val params = imageView.getLayoutParams()
            params.width = imageSize
            params.height = imageSize
            imageView.requestLayout()
        }
    }

    private fun refreshPriceInfo(showWarning: Boolean) {
        val info = cardTypeCallback!!
        val price = info.price
        val months = info.months
        var totalAmount = calcTotalAmount(price)
        val promotionMonths = info.promotionMonths
        val isPromotionOnly = price == info.discountRate
        // Promotion months use the full discount, the remaining months only the base part
        if (info.discountRate > 0 && months > info.promotionMonths && info.promotionMonths > 0) {
            // Promotion months are charged the full price and the remaining months only the base
            // part, price minus discountRate. With price 30000, discountRate 10000, months 24 and
            // promotionMonths 12, the total is 12*30000 + 12*20000 = 600000. When price equals
            // discountRate, the remaining months add nothing.
            totalAmount = promotionMonths * price + (months - promotionMonths) * (if (isPromotionOnly) 0 else price - info.discountRate)
        }
        if (cardType == CardData.CardKind.LIGHTCARD) {
            if (info.paidAmount > 0) {
                // This cap applies only while the max option is off. Then the entered or computed
                // amount is limited to selectedIndex, and -1 there means no limit.
                totalAmount = if (selectedIndex != -1 && !maxEnabled && !binding!!.c.isSelected) {
                    info.paidAmount.coerceAtMost(selectedIndex)
                } else {
                    info.paidAmount
                }
            } else if (selectedIndex != -1 && !maxEnabled && !binding!!.c.isSelected) {
                totalAmount = totalAmount.coerceAtMost(selectedIndex)
            }
            // The LIGHTCARD payment is overwritten with the capped total. An unset amount (0)
            // becomes price*months, for example 10000*24 = 240000.
            info.paidAmount = totalAmount
            if (cardData!!.level == CardLevel.BASIC) {
                // BASIC spreads a short payment over the term and adds the promotion part back.
                // With discountPrice 15000, discountRate 5000, months 24 and paidAmount 120000:
                // 120000 < 10000*24, so price = 120000/24 + 5000 = 10000. Integer division
                // truncates, and months must not be zero here.
                cardTypeCallback?.price = if (info.paidAmount < (info.discountPrice - info.discountRate) * months) {
                    info.paidAmount / months + info.discountRate
                } else {
                    cardTypeCallback?.discountPrice!!
                }
            } else if (cardData!!.level == CardLevel.PROMOTION) {
                // PROMOTION spreads the payment without adding discountRate back. With the numbers
                // above, price = 120000/24 = 5000.
                cardTypeCallback?.price = if (info.paidAmount < (info.discountPrice - info.discountRate) * info.months) {
                    info.paidAmount / info.months
                } else {
                    info.discountPrice
                }
            }
        }
        val monthlyPrice = cardTypeCallback?.price!!
        val priceText = StringUtil.format(monthlyPrice) + "원"
        val discountText = if (info.discountRate > 0 && months > info.promotionMonths && info.promotionMonths > 0) {
            "[{(" + promotionMonths + "개월)}] " + StringUtil.format(monthlyPrice) + " / [{(" + (months - promotionMonths) + "개월)}] " +
                StringUtil.format(monthlyPrice - info.discountRate) + "원"
        } else {
            priceText
        }
        StringUtil.setHighlightText(
            binding!!.X0, discountText,
            ResourcesCompat.getColor(requireContext().resources, 2131100456, null),
            resources.getDimensionPixelSize(2131165382)
        )
        // Bold marks a chosen condition, and plain style leaves the hint look.
        binding!!.R0.typeface = if (info.condition.length > 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding!!.R0.text = info.condition
        // A 1-month term is labelled as a lump-sum payment.
        binding!!.W0.text = if (months == 1) "일시불" else months.toString() + "개월"
        binding!!.s0.text = StringUtil.format(info.paidAmount) + "원"
        // Only user-driven refreshes pass showWarning, so the first render and amount edits never
        // open this dialog.
        if (telecomInfo == Carrier.KT && showWarning && checkAvailable && cardType == CardData.CardKind.LIGHTCARD) {
            // limitAmount stays -1 until setFeeInfo supplies it, and the check is skipped until
            // then.
            if (!cardTypeCallback?.autoTransfer.equals("미필수") && limitAmount > -1) {
                val schedule = LoanSchedule(telecomInfo, discountInfo, installmentMonths, interestRate, limitAmount - info.paidAmount)
                var baseMonths = installmentMonths
                // Without installment months, the check assumes a 24-month term.
                if (baseMonths <= 0) {
                    baseMonths = 24
                }
                val remainingPrincipal = schedule.remainingPrincipal
                val requiredPrincipal = monthlyPrice * baseMonths
                // The warning shows when the remaining principal cannot cover the monthly discount
                // for baseMonths, or when there is no installment but an amount was paid. With
                // monthlyPrice 10000 and baseMonths 24, requiredPrincipal is 240000.
                if (remainingPrincipal < requiredPrincipal || installmentMonths == 0 && info.paidAmount > 0) {
                    // With limitAmount 1000000 this gives 760000. The recommendation text is used
                    // only when this is positive and installmentMonths is above zero.
                    val recommendedAmount = limitAmount - requiredPrincipal
                    val noticeDialog = NoticeDialog(requireContext())
                    val windowManager = dialog?.window?.windowManager
                    noticeDialog.setWidth((StringUtil.getScreenWidth(windowManager) * 0.7f).toInt())
                    val message = SpannableString(
                        "※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다."
                    )
                    // This span colours the first six characters, the heading before the first
                    // line break.
                    message.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, 2131100470, null)), 0, 6, 0)
                    // The anchor text must stay in the message. Otherwise indexOf returns -1 and
                    // setSpan rejects the negative start.
                    message.setSpan(
                        ForegroundColorSpan(ResourcesCompat.getColor(resources, 2131100456, null)),
                        message.indexOf("더블할인으로"), message.length, 0
                    )
                    noticeDialog.setTopText(message)
                    noticeDialog.setBottomText(
                        if (recommendedAmount > 0 && installmentMonths > 0) {
                            "적용 된 슈퍼할부 결제금액(" + StringUtil.formatWon(info.paidAmount, false) +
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

    private fun updateDiscountDetail() {
        val info = cardTypeCallback!!
        if (info.discountRate > 0) {
            val months = info.months
            val promotionMonths = info.promotionMonths
            // This handles a promotion shorter than the term. With months 24 and promotionMonths
            // 12, the second block covers months 13~24 at price minus discountRate each.
            if (promotionMonths in 1 until months) {
                binding!!.m0.show()
                binding!!.b0.show()
                binding!!.m0.text = "${info.promotionMonths + 1}~${info.months}개월간 할인 내역"
                binding!!.i0.text = StringUtil.format(info.price - info.discountRate) + "원"
                binding!!.Y.text = "(기본할인 " + StringUtil.format(info.price - info.discountRate) + "원)"
                binding!!.e0.text = "${info.months - info.promotionMonths}개월"
                binding!!.o0.text = StringUtil.format((info.price - info.discountRate) * (info.months - info.promotionMonths)) + "원"
                binding!!.l0.hint = binding!!.m0.text
            } else if (info.promotionMonths > info.months) {
                binding!!.m0.show()
                binding!!.b0.show()
                binding!!.m0.text = "${info.months + 1}~${info.promotionMonths}개월간 할인 내역"
                binding!!.i0.text = StringUtil.format(info.price) + "원"
                binding!!.Y.text = "(기본할인 " + StringUtil.format(info.price - info.discountRate) + "원" +
                    (if (info.discountRate > 0) " + " + info.discountCode + " " + StringUtil.format(info.discountRate) + "원" else "") + ")"
                binding!!.e0.text = "${info.promotionMonths - info.months}개월"
                binding!!.o0.text = StringUtil.format(info.price * (info.promotionMonths - info.months)) + "원"
                binding!!.l0.hint = binding!!.m0.text
            } else {
                binding!!.m0.hide()
                binding!!.b0.hide()
                binding!!.X.hint = ""
            }
        } else {
            binding!!.m0.hide()
            binding!!.b0.hide()
        }
        // The first block covers only the promotion months when the promotion is shorter than the
        // term, and otherwise the whole term.
        val firstMonths = if (info.promotionMonths in 1 until info.months) info.promotionMonths else info.months
        binding!!.l0.show()
        binding!!.l0.text = "1~${firstMonths}개월간 할인 내역"
        binding!!.h0.text = StringUtil.format(info.price) + "원"
        binding!!.X.text = if (info.discountRate > 0) {
            "(기본할인 " + StringUtil.format(info.price - info.discountRate) + "원 + " + info.discountCode + " " +
                StringUtil.format(info.discountRate) + "원)"
        } else {
            ""
        }
        binding!!.d0.text = "${firstMonths}개월"
        binding!!.n0.text = StringUtil.format(info.price * firstMonths) + "원"
    }

    private fun calcTotalAmount(paidAmount: Int): Int {
        // Total for the term is the monthly amount times months, for example 10000*24 = 240000.
        // cardTypeCallback must be set.
        return paidAmount * cardTypeCallback?.months!!
    }

    fun setCardId(cardId: String?) {
        this.cardId = cardId
    }

    fun setCardName(cardName: String?) {
        this.cardName = cardName
    }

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
        fun create(telecomInfo: Carrier?, subTelecomInfo: Carrier?, cardIdx: String, cardType: CardData.CardKind?): CardDiscountFragment {
            val fragment = CardDiscountFragment()
            fragment.arguments = bundleOf(
                CardIssueFragment.TELECOM_KEY to telecomInfo,
                CardIssueFragment.SUB_TELECOM_KEY to subTelecomInfo,
                CardIssueFragment.CARD_INDEX_KEY to cardIdx,
                CardIssueFragment.CARD_TYPE_KEY to cardType
            )
            return fragment
        }
    }
}
