/*
 * Lets the quote pick a card of one kind for a carrier pair and hands the applied card back. A
 * Params.Builder gathers the sheet's settings, and build places them, the carriers and the kind
 * into a new dialog; the caller must then set the applied listener before the dialog is created,
 * or onCreate closes it. On view creation it loads the card list and the member's bookmarks and
 * wires sorting and bookmark toggles to the adapter. A tapped card opens CardDiscountFragment,
 * whose confirmed card is forwarded before this dialog closes.
 */
package cardissue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.model.CardData
import app.card.model.CardData2
import app.card.model.CardInfo
import app.card.model.FavoriteCardData
import app.card.model.FavoriteCardDataList
import app.card.model.SimpleCardDataList
import app.card.repository.CardRepository
import app.card.repository.CardRepositoryImpl
import app.cardissue.CardDiscountFragment
import app.cardissue.CardIssueFragment
import app.cardissue.CardListAdapter
import app.cardissue.CardListCallback
import app.cardissue.SortType
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.dialog.BaseDialog
import app.dialog.MessageDialog
import app.model.Plan
import app.plan.ArrayUtil
import app.ui.PrefStore
import app.ui.StringUtil
import app.ui.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import picker.ListDialog
import remote.CardRemoteDataSource

/**
 * The quote's card chooser for its light or billing-discount card: the carrier's cards of that
 * kind, sortable and bookmarkable; a picked card opens its sheet (CardDiscountFragment) set up by
 * the Params, and the sheet's result is handed to the applied listener.
 */
class CardBenefitDialog : BaseDialog() {

    /** What the picked card's sheet is set up with, and the card applied beside it. */
    class Params {
        /**
         * The card currently applied; only the sheet of the card with the same code receives it.
         */
        var card: CardInfo? = null
        var planCode: String? = null
        var modelName: String? = null
        var hasOption = false
        var addons: Array<String>? = null
        var otherCardCondition: String? = null
        var otherCardDescription: String? = null
        var otherCardName: String? = null
        var installmentPlan: Plan? = null
        /**
         * -1 marks installment info as unset; openSheet skips setFeeInfo then, and
         * setInstallmentInfo sets months, price and balance together.
         */
        var installmentMonths = -1
        var devicePrice = -1
        var balance = -1
        /**
         * Handed straight to the sheet's selectedIndex, so the -1 default goes through unchanged
         * when never set.
         */
        var maxAmount = -1
        var resellRental = false
        var fullAmountLabel: String? = null
        var fullAmount = 0
        var noticeDialog: MessageDialog? = null

        /**
         * Each setter writes into one Params and returns the builder; build hands that same object
         * to the dialog, so using the builder after build changes the earlier dialog's params too.
         */
        class Builder {
            private val params = Params()

            fun setCard(card: CardInfo?) = apply { params.card = card }
            fun setPlanCode(planCode: String?) = apply { params.planCode = planCode }
            fun setModelName(modelName: String?) = apply { params.modelName = modelName }
            fun setHasOption(hasOption: Boolean) = apply { params.hasOption = hasOption }
            fun setAddons(addons: Array<String>?) = apply { params.addons = addons }
            fun setOtherCardCondition(condition: String?) = apply { params.otherCardCondition = condition }
            fun setOtherCardDescription(description: String?) = apply { params.otherCardDescription = description }
            fun setOtherCardName(name: String?) = apply { params.otherCardName = name }
            fun setInstallmentInfo(plan: Plan?, months: Int, price: Int, balance: Int) = apply {
                params.installmentPlan = plan; params.installmentMonths = months; params.devicePrice = price; params.balance = balance
            }
            fun setMaxAmount(maxAmount: Int) = apply { params.maxAmount = maxAmount }
            fun setResellRental(resellRental: Boolean) = apply { params.resellRental = resellRental }
            fun setFullAmountLabel(label: String?) = apply { params.fullAmountLabel = label }
            fun setFullAmount(amount: Int) = apply { params.fullAmount = amount }
            fun setNoticeDialog(dialog: MessageDialog?) = apply { params.noticeDialog = dialog }

            /**
             * The values are set on fields rather than passed as arguments, so they live only in
             * this instance and are not restored when the framework recreates the dialog.
             */
            fun build(carrier: Carrier?, subCarrier: Carrier?, kind: CardData.CardKind): CardBenefitDialog {
                val dialog = CardBenefitDialog()
                dialog.carrier = carrier
                dialog.subCarrier = subCarrier
                dialog.kind = kind
                dialog.params = params
                return dialog
            }
        }
    }

    private var carrier: Carrier? = null
    private var subCarrier: Carrier? = null
    private var kind = CardData.CardKind.LIGHTCARD
    private var params = Params()
    private var onCardApplied: CardIssueFragment.CardTypeListener? = null
    /**
     * Built on first access, which is the first loadCards run, from the network module's
     * factories.
     */
    private val repository: CardRepository by lazy {
        CardRepositoryImpl(CardRemoteDataSource(DatabaseModule.create(RestClientFactory.create(
            HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))))
    }

    fun setOnCardAppliedListener(listener: CardIssueFragment.CardTypeListener) {
        onCardApplied = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the framework rebuilds (after a rotation) has lost its carrier, kind, params and listener, so it closes.
        if (onCardApplied == null)
            dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_card_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only LIGHTCARD gets the partner-card title; every other kind is titled as a
        // billing-discount card chooser.
        view.findViewById<TextView>(R.id.card_list_title).text = if (kind == CardData.CardKind.LIGHTCARD) "제휴카드 선택" else "청구할인카드 선택"
        view.findViewById<View>(R.id.card_list_close).setOnClickListener { dismiss() }
        val note = view.findViewById<TextView>(R.id.card_list_note)
        // The note shows only when another card is applied; its empty parts are dropped before
        // joining, e.g. name A, condition 조건부 and no description give "함께 적용 중인 카드: A · 조건부".
        if (!StringUtil.isEmpty(params.otherCardName)) {
            note.text = listOf("함께 적용 중인 카드: " + params.otherCardName, params.otherCardCondition, params.otherCardDescription)
                .filter { !StringUtil.isEmpty(it) }.joinToString(" · ")
            note.visibility = View.VISIBLE
        }
        val list = view.findViewById<RecyclerView>(R.id.card_list_recycler)
        list.layoutManager = LinearLayoutManager(requireContext())
        loadCards(view, list)
    }

    private fun loadCards(view: View, list: RecyclerView) {
        // Read before the coroutine starts; the same index is reused for the bookmark reload after
        // a failed toggle.
        val memberIdx = PrefStore.getMIdx(requireContext())
        // Scoped to the view's lifecycle, so the loads are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The list and the bookmarks are fetched one after the other; a failure of either
                // skips the whole list.
                val cards = repository.loadCardList(Carrier.getNumericCodeForPair(carrier, subCarrier).toInt(), kind.code) as SimpleCardDataList
                // The repository's results are cast to the expected list types; a reply of another
                // shape throws ClassCastException into the generic catch.
                val favorites = repository.requestPromotion(memberIdx, kind.code) as FavoriteCardDataList
                val adapter = CardListAdapter(ArrayList(cards.list))
                // Bookmarks are held as a set of card indexes, so duplicate favourites collapse
                // into one.
                adapter.setBookmarks(HashSet(favorites.list.map { (it as FavoriteCardData).idx }))
                // Each toggle is sent in its own coroutine; on failure the bookmark set is
                // reloaded from the server and redrawn, so the shown bookmarks return to what the
                // server holds.
                adapter.setFavoriteListener { userIdx: Any?, cardId: Any?, _: Any? ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        runCatching { repository.sendCardSwitch(userIdx as String, cardId as String) }.onFailure { e ->
                            if (e is CancellationException) throw e
                            ToastUtil.showToast(requireContext(), "즐겨찾기를 저장하지 못했습니다.")
                            // If the reload also fails, that error is dropped and the list stays
                            // as it is.
                            runCatching { repository.requestPromotion(memberIdx, kind.code) as FavoriteCardDataList }.onSuccess { latest ->
                                adapter.setBookmarks(HashSet(latest.list.map { (it as FavoriteCardData).idx }))
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // Only the card ID of the callback's five values is used.
                adapter.setCardListener(CardListCallback { cardId, _, _, _, _ -> openSheet(cardId) })
                list.adapter = adapter
                view.findViewById<View>(R.id.card_list_sort).setOnClickListener { chooseSort(adapter) }
                // An empty list still installs the adapter and the sort button, and only adds a
                // toast.
                if (cards.list.isEmpty()) ToastUtil.showToast(requireContext(), "등록된 카드가 없습니다.")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast(requireContext(), "카드 목록을 불러오지 못했습니다.")
            }
        }
    }

    private fun chooseSort(adapter: CardListAdapter) {
        // The sort types and the labels share positions: the clicked row's position picks the
        // SortType at the same index, so both arrays must keep the same order and length.
        val sorts = arrayOf(SortType.BASIC, SortType.BOOKMARK, SortType.FAVOR, SortType.DISCOUNT, SortType.PROMOTION, SortType.CARD_NAME)
        val dialog = ListDialog.Builder(ArrayUtil.listOf("기본순", "즐겨찾기순", "인기순", "할인율순", "프로모션순", "카드이름순")).build()
        dialog.setOnItemClickListener { _, _, position, _ ->
            adapter.setSortType(sorts[position])
            adapter.sortCards(sorts[position])
        }
        dialog.show(parentFragmentManager, ListDialog::class.java.name)
    }

    /** The picked card's sheet, set up by the Params (the held card when it is the one picked); its result is the applied card. */
    private fun openSheet(cardId: String) {
        // The sheet is built for the tapped card and then set up from the shared Params.
        val sheet = CardDiscountFragment.create(carrier, subCarrier, cardId, kind)
        // The held card's tier and amounts go only to its own sheet; another card's starts afresh.
        val card = params.card?.takeIf { it.cardCode == cardId }
        sheet.setCardId(params.planCode)
        sheet.setCardName(params.modelName)
        sheet.cardInfo = card
        sheet.setPromotionEnabled(params.hasOption)
        sheet.setCardNames(params.addons)
        // For a carrier other than the excluded one, a held condition of 필수 with the other card's
        // 조건부 gives true; both 미필수 give false.
        sheet.setConfirmRequired(isConditional(card?.condition, params.otherCardCondition))
        // Fee info reaches the sheet only when setInstallmentInfo gave a month count other than
        // -1.
        if (params.installmentMonths != -1) sheet.setFeeInfo(params.installmentPlan, params.installmentMonths, params.devicePrice, params.balance)
        sheet.selectedIndex = params.maxAmount
        sheet.setMaxEnabled(params.resellRental)
        sheet.setMaxButtonText(params.fullAmountLabel)
        sheet.setMaxDiscountAmount(params.fullAmount)
        sheet.setOptionDialog(params.noticeDialog)
        // The confirmed card is forwarded first, then this chooser closes, so the caller gets the
        // card before the dialog goes.
        sheet.cardTypeCallback = object : CardIssueFragment.CardTypeListener {
            override fun onCardTypeSelected(info: CardInfo?) {
                onCardApplied?.onCardTypeSelected(info)
                dismiss()
            }
        }
        // Shown on the parent's manager as a separate dialog above this one.
        sheet.show(parentFragmentManager, CardDiscountFragment::class.java.name)
    }

    /**
     * As the quote marks its light card: outside KT, with both cards' conditions set, one card not
     * free of auto-transfer ("미필수") while the other's is conditional ("조건부").
     */
    private fun isConditional(condition: String?, otherCondition: String?): Boolean =
        carrier != Carrier.KT && !StringUtil.isEmpty(condition) && !StringUtil.isEmpty(otherCondition) &&
            (condition != "미필수" && otherCondition!!.contains("조건부") || otherCondition != "미필수" && condition!!.contains("조건부"))

    /**
     * Both width and height fill the window, so the chooser takes the whole screen.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
