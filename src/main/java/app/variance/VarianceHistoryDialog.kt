/*
 * Shows a dialog listing how one item's price, identified by valvoriaIdx, changed over time for a
 * carrier. The price kind comes from the fragment tag, which must equal a
 * PriceHistoryRequest.PriceType name. setupBaseState reads the arguments from newInstance, then
 * setupListeners fills the titles and starts the request. Its response handler filters, orders and
 * trims the entries before handing them to a VarianceAdapter. Factory-price lists are shown as
 * received; the other kinds keep only entries near their change date, newest first, with runs of
 * equal amounts collapsed.
 */
package app.variance

import android.os.Build
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.carrier.Carrier
import app.layout.binding.DialogVarianceHistoryBinding
import app.plan.PriceItem
import app.plan.parser.PlanResponse
import app.plan.parser.PriceHistoryRequest
import app.ui.BottomDividerDecoration
import app.ui.StringUtil
import app.ui.dialog.SimpleBindingDialogFragment
import extensions.setVisible
import java.text.ParseException

class VarianceHistoryDialog : SimpleBindingDialogFragment<DialogVarianceHistoryBinding>(DialogVarianceHistoryBinding::inflate) {

    private var carrier: Carrier? = null
    private var subCarrier: Carrier? = null
    private var valvoriaIdx = ""
    private var valvoriaName = ""
    private var dalmelinIdx = ""
    private lateinit var varianceMode: PriceHistoryRequest.PriceType

    /**
     * Half the screen width, read through the dialog window's window manager.
     */
    override fun getDialogWidth(): Int {
            val d = dialog
            return (StringUtil.getScreenWidth(d?.window?.windowManager) * 0.5).toInt()
        }

    override fun getDialogHeight(): Int {
            val d = dialog
            return (StringUtil.getScreenHeight(d?.window?.windowManager) * 0.7).toInt()
        }

    /**
     * On API 33 and later the typed getSerializable is used; older releases cast with as?, so a
     * missing or mismatched value leaves the carrier null. Missing strings become empty, and
     * arguments must be set, as newInstance does, or the !! throws.
     */
    override fun setupBaseState() {
        val bundle = arguments!!

        carrier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                KEY_TELECOM,
                Carrier::class.java
            )
        } else {
            bundle.getSerializable(
                KEY_TELECOM
            ) as? Carrier
        }

        subCarrier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                KEY_SUB_TELECOM,
                Carrier::class.java
            )
        } else {
            bundle.getSerializable(
                KEY_SUB_TELECOM
            ) as? Carrier
        }

        valvoriaIdx = bundle.getString(KEY_VALVORIA_IDX) ?: ""
        valvoriaName = bundle.getString(KEY_NAME) ?: ""
        dalmelinIdx = bundle.getString(KEY_DALMELIN_IDX) ?: ""
    }

    override fun setupFragment() {
        binding.btnVarianceClose.setOnClickListener { dismiss() }
    }

    override fun setupListeners() {
        // Throws unless the dialog was shown with a tag equal to a PriceType constant name.
        varianceMode = PriceHistoryRequest.PriceType.valueOf(tag!!)
        binding.tvVarianceValvoriaName.text = valvoriaName

        // Only these three carriers get a plan note; any other carrier, or null, yields an empty
        // string, which hides the label below.
        val yakjungTypeText = when (carrier) {
            Carrier.SKT -> "* 프리미엄패스 가입기준"
            Carrier.KT  -> "* 심플코스 가입기준"
            Carrier.LG  -> "* 식스플랜 가입기준"
            else        -> ""
        }

        val historyTitleText: String
        val priceLabelText: String
        // Any mode other than factory price and GONGSI falls into the conversion titles.
        when (varianceMode) {
            PriceHistoryRequest.PriceType.FACTORY_PRICE -> {
                historyTitleText = "출고가 변동내역"
                priceLabelText = "출고가"
            }
            PriceHistoryRequest.PriceType.GONGSI -> {
                historyTitleText = "공시지원금 변동내역"
                priceLabelText = "공시지원"
            }
            else -> {
                historyTitleText = "전환지원금 변동내역"
                priceLabelText = "전환지원"
            }
        }

        binding.tvVarianceTitle.text = historyTitleText
        binding.tvVariancePriceType.text = priceLabelText
        binding.tvVarianceYakjungType.text = yakjungTypeText
        binding.tvVarianceYakjungType.setVisible(yakjungTypeText.isNotEmpty())

        loadVarianceHistory()
    }

    private fun loadVarianceHistory() {
        val context = requireContext()
        // Parses the tag again instead of reading varianceMode; both come from the same tag, so
        // they agree.
        object : PriceHistoryRequest(context, PriceHistoryRequest.PriceType.valueOf(tag!!)) {
            override fun onResponse(requestCode: Int, resultData: PlanResponse) {
                // The cast assumes the response items are PriceItem entries; for non-factory modes
                // priceList is later replaced by the filtered list.
                var priceList = resultData.items as ArrayList<PriceItem>
                var localSortedList: ArrayList<PriceItem> = ArrayList()
                val deduplicatedItems = ArrayList<PriceItem>()

                // For a non-factory mode other than GONGSI or CONVERSION nothing is collected, so
                // priceList ends up empty.
                if (varianceMode != PriceHistoryRequest.PriceType.FACTORY_PRICE) {
                    try {
                        if (varianceMode == PriceHistoryRequest.PriceType.GONGSI ||
                            varianceMode == PriceHistoryRequest.PriceType.CONVERSION
                        ) {
                            // Change dates use "yyyy. MM. dd", start and end dates "yyyy-MM-dd".
                            // calEnd is the change date plus one day, so with a change on day N an
                            // entry stays if its later date falls on or before day N+1.
                            // An entry whose dates fail to parse is left out.
                            priceList.forEachIndexed { index, _ ->
                                try {
                                    val tmpA = java.text.SimpleDateFormat("yyyy. MM. dd")
                                    val calEnd = java.util.Calendar.getInstance()
                                    calEnd.time = tmpA.parse(priceList[index].date)
                                    calEnd.add(java.util.Calendar.DATE, 1)

                                    val endFmt = java.text.SimpleDateFormat("yyyy-MM-dd")
                                    val calEnd2 = java.util.Calendar.getInstance()
                                    calEnd2.time = endFmt.parse(priceList[index].registerDate)

                                    val startFmt = java.text.SimpleDateFormat("yyyy-MM-dd")
                                    val calStart = java.util.Calendar.getInstance()
                                    calStart.time = startFmt.parse(priceList[index].releaseDate)

                                    // Keep the entry only if the later of the two dates is at most one day after the change date
                                    if (calEnd2.after(calStart)) {
                                        if (!calEnd2.after(calEnd)) {
                                            localSortedList.add(priceList[index])
                                        }
                                    } else {
                                        if (!calStart.after(calEnd)) {
                                            localSortedList.add(priceList[index])
                                        }
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            }
                            // Sorts ascending by change date and treats unparsable pairs as equal;
                            // the reverse below then puts the newest change first.
                            localSortedList.sortWith { first, second ->
                                val format = java.text.SimpleDateFormat("yyyy. MM. dd")
                                try {
                                    format.parse(first.date).compareTo(format.parse(second.date))
                                } catch (e: ParseException) {
                                    0
                                }
                            }
                            localSortedList.reverse()
                            // Keep an entry only when its amount differs from the next entry's
                            localSortedList.forEachIndexed { index, _ ->
                                if (index == localSortedList.size - 1) {
                                    deduplicatedItems.add(localSortedList[index])
                                } else {
                                    if (localSortedList[index].price == localSortedList[index + 1].price) {
                                        // 건너뜀
                                    } else {
                                        deduplicatedItems.add(localSortedList[index])
                                    }
                                }
                            }
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    priceList = deduplicatedItems
                }

                // Index 0 is the newest entry for filtered modes and the first entry as received
                // for factory price; an empty list leaves the header text unchanged.
                if (priceList.isNotEmpty()) {
                    binding.tvVariancePrice.text =
                        PriceLabelFormatter.formatStatusLabel(priceList[0].price)
                }

                // A fresh adapter is built on every response and fed the final list.
                val varianceAdapter = VarianceAdapter(varianceMode)
                val recyclerVariance = binding.rvVarianceList
                recyclerVariance.setLayoutManager(LinearLayoutManager(requireContext()))
                // Drops the one decoration added by an earlier response so repeated loads do not
                // stack dividers.
                if (recyclerVariance.getItemDecorationCount() > 0) {
                    recyclerVariance.removeItemDecorationAt(0)
                }
                recyclerVariance.addItemDecoration(
                    BottomDividerDecoration(
                        -0x282829,
                        1
                    )
                )
                recyclerVariance.setAdapter(varianceAdapter)
                varianceAdapter.setItems(priceList)
            }
        }.apply {
            // tk_idx is derived from both carriers together; p_idx is sent only for non-factory
            // modes.
            addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier))
            addParam("md_idx", valvoriaIdx)
            if (varianceMode != PriceHistoryRequest.PriceType.FACTORY_PRICE) {
                addParam("p_idx", dalmelinIdx)
            }
            execute(true, true)
        }
    }

    companion object {
        /**
         * All argument keys share this prefix, and setupBaseState reads them back under the same
         * names.
         */
        private val KEY_PREFIX: String = javaClass.name
        private val KEY_TELECOM = KEY_PREFIX + "_KEY_VARIANCE_HISTORY_TELECOM"
        private val KEY_SUB_TELECOM = KEY_PREFIX + "_KEY_VARIANCE_HISTORY_SUB_TELECOM"
        private val KEY_VALVORIA_IDX = KEY_PREFIX + "_KEY_VARIANCE_HISTORY_VALVORIA_IDX"
        private val KEY_NAME = KEY_PREFIX + "_KEY_VARIANCE_HISTORY_NAME"
        private val KEY_DALMELIN_IDX = KEY_PREFIX + "_KEY_VARIANCE_HISTORY_DALMELIN_IDX"

        /**
         * Packs the arguments setupBaseState reads; the caller must still show the dialog with a
         * PriceType name as its tag.
         */
        fun newInstance(
            telecom: Carrier?, subTelecom: Carrier?, valvoriaIdx: String,
            valvoriaName: String, dalmelinIdx: String
        ): VarianceHistoryDialog {
            return VarianceHistoryDialog().apply {
                arguments = bundleOf(
                    KEY_TELECOM to telecom,
                    KEY_SUB_TELECOM to subTelecom,
                    KEY_VALVORIA_IDX to valvoriaIdx,
                    KEY_NAME to valvoriaName,
                    KEY_DALMELIN_IDX to dalmelinIdx
                )
            }
        }
    }
}
