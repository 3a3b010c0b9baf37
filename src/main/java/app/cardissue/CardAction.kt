/*
 * Lists the carrier's add-on discount cards and lets the user choose among them. A dialog made by
 * Options.Builder loads the carrier's card list and the member's bookmarked cards in the view's
 * lifecycle scope. It shows only the cards whose name is among the add-on codes and marks those
 * already chosen. A separate add-on request fills addonNames, which each card sheet is given. A
 * card sheet's callback edits options.selectedList in place, and confirm hands that same list to
 * the listener.
 */
package app.cardissue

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
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.dialog.BaseDialog
import app.plan.PlanInfo3
import app.plan.parser.PlanResponse
import app.plan.parser.CardViewKind
import app.ui.PrefStore
import app.ui.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import remote.CardRemoteDataSource

/**
 * The quote's add-on service cards: the carrier's cards of a kind that its add-ons name, the chosen ones marked. A
 * tapped card opens its sheet; the sheet's result replaces that card among the chosen ones (a sheet
 * closed with back drops it), and confirm hands the chosen cards on.
 */
class CardAction : BaseDialog() {

    /** Hears the chosen cards when confirmed. */
    fun interface OnConfirmListener {
        fun onConfirm(list: ArrayList<CardInfo>)
    }

    /** The cards already chosen, and the card codes of the quote's add-ons (their notes): the cards offered. */
    class Options {
        var selectedList: ArrayList<CardInfo> = ArrayList()
        var items: ArrayList<String> = ArrayList()

        class Builder {
            private val options = Options()

            // A null list gives an empty selection; each element is cast to CardInfo, so an
            // element of any other type throws ClassCastException.
            fun setSelectedList(list: ArrayList<*>?) = apply { options.selectedList = ArrayList(list.orEmpty().map { it as CardInfo }) }
            // Each item's toString becomes a code. These codes filter the add-ons by their note
            // and the cards by their name.
            fun setItems(items: ArrayList<*>) = apply { options.items = ArrayList(items.map { it.toString() }) }

            // carrier, subCarrier and kind are set as plain fields on the new dialog rather than
            // passed as arguments; the dialog keeps its defaults for any it is not given.
            fun build(carrier: Carrier?, subCarrier: Carrier?, kind: CardData.CardKind): CardAction {
                val dialog = CardAction()
                dialog.carrier = carrier
                dialog.subCarrier = subCarrier
                dialog.kind = kind
                dialog.options = options
                return dialog
            }
        }
    }

    private var carrier: Carrier? = null
    private var subCarrier: Carrier? = null
    private var kind = CardData.CardKind.SERVICECARD
    private var options = Options()
    /**
     * With no listener, confirm still closes the dialog.
     */
    private var onConfirm: OnConfirmListener? = null
    /** The names of the add-ons that those codes serve, which the sheets check cards against (a Wavve card wants a Wavve add-on). */
    private var addonNames = emptyArray<String>()
    /**
     * The repository is built on first use, which happens inside the loading coroutine.
     */
    private val repository: CardRepository by lazy {
        CardRepositoryImpl(CardRemoteDataSource(DatabaseModule.create(RestClientFactory.create(
            HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))))
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        onConfirm = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_card_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.card_list_title).text = "부가서비스 할인카드"
        view.findViewById<View>(R.id.card_list_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.card_list_sort).visibility = View.GONE
        val confirm = view.findViewById<View>(R.id.card_list_confirm)
        confirm.visibility = View.VISIBLE
        confirm.setOnClickListener {
            // This passes the live selection list, the same object the sheet callbacks change, not
            // a copy.
            onConfirm?.onConfirm(options.selectedList)
            dismiss()
        }
        val list = view.findViewById<RecyclerView>(R.id.card_list_recycler)
        list.layoutManager = LinearLayoutManager(requireContext())
        val memberIdx = PrefStore.getMIdx(requireContext())
        val addons = object : CardViewKind(requireContext(), CardViewKind.ViewMode.BUGA_LIST) {
            override fun onResponse(code: Int, response: PlanResponse) {
                // Takes the keywords of the add-ons whose note is among the codes. Until this
                // runs, addonNames stays empty, and a sheet opened before then gets the empty
                // array.
                addonNames = response.items.map { it as PlanInfo3 }.filter { it.note in options.items }.map { it.keyword }.toTypedArray()
            }
        }
        addons.setCarrier(carrier, subCarrier)
        addons.execute(true, false)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val cards = repository.loadCardList(Carrier.getNumericCodeForPair(carrier, subCarrier).toInt(), kind.code) as SimpleCardDataList
                val favorites = repository.requestPromotion(memberIdx, kind.code) as FavoriteCardDataList
                // If the codes are A and B and the carrier's cards are named A and C, only card A
                // is listed.
                val adapter = CardListAdapter(ArrayList(cards.list.filter { (it as CardData2).name in options.items }))
                adapter.setBookmarks(HashSet(favorites.list.map { (it as FavoriteCardData).idx }))
                // Toggles the bookmark on the server. On failure it shows a toast and reloads the
                // bookmarks, so the stars match the server again.
                adapter.setFavoriteListener { userIdx: Any?, cardId: Any?, _: Any? ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        runCatching { repository.sendCardSwitch(userIdx as String, cardId as String) }.onFailure { e ->
                            if (e is CancellationException) throw e
                            ToastUtil.showToast(requireContext(), "즐겨찾기를 변경하지 못했습니다.")
                            // If this reload also fails, the adapter keeps the bookmarks it
                            // already had.
                            runCatching { repository.requestPromotion(memberIdx, kind.code) as FavoriteCardDataList }.onSuccess { latest ->
                                adapter.setBookmarks(HashSet(latest.list.map { (it as FavoriteCardData).idx }))
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // Marks the cards already chosen, using the same list that confirm returns.
                adapter.setFilteredList(options.selectedList)
                // Only the card id is used; the list's other texts for the card are ignored.
                adapter.setCardListener(CardListCallback { cardId, _, _, _, _ -> openSheet(cardId, adapter) })
                list.adapter = adapter
                if (adapter.itemCount == 0) ToastUtil.showToast(requireContext(), "등록된 카드가 없습니다.")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast(requireContext(), "카드 목록을 불러오지 못했습니다.")
            }
        }
    }

    private fun openSheet(cardId: String, adapter: CardListAdapter) {
        val sheet = CardDiscountFragment.create(carrier, subCarrier, cardId, kind)
        // The position is read once when the sheet opens, and the callback later reuses it; -1
        // means the card is not yet chosen.
        val chosen = options.selectedList.indexOfFirst { it.cardCode == cardId }
        sheet.cardInfo = if (chosen >= 0) options.selectedList[chosen] else null
        sheet.setCardNames(addonNames)
        sheet.cardTypeCallback = object : CardIssueFragment.CardTypeListener {
            override fun onCardTypeSelected(info: CardInfo?) {
                // With [X, Y, Z] chosen and Y tapped (chosen = 1), a result Y2 gives [X, Y2, Z]
                // and a null result gives [X, Z]. A card not yet chosen is appended at the end.
                if (chosen >= 0) options.selectedList.removeAt(chosen)
                if (info != null) options.selectedList.add(if (chosen >= 0) chosen else options.selectedList.size, info)
                adapter.notifyDataSetChanged()
            }
        }
        sheet.show(parentFragmentManager, CardDiscountFragment::class.java.name)
    }

    /**
     * Width and height both fill the parent, so the list takes the whole screen.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
