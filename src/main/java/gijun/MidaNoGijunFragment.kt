/*
 * Shows one day's support-price changes, filtered to one change kind, and reloads whenever the
 * kind chip or the date changes. date and kind are the shared state that reload reads. reload
 * fetches the day's changes through a repository built here, filters them with isOfKind, then
 * fills the adapter and the empty-state text. Tapping a change passes it, with the date shown at
 * that moment, to the activity-scoped view model.
 */
package gijun

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.R
import app.midano.notice.NoticeAdapter
import app.pricechange.PriceNoticeBinder
import app.support.price.PriceChange
import calendar.CalendarDate
import datetime.DateTimeUtils
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import price.PriceRepository
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel
import support.pricegijun.PriceGijunChangeType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The changes by criterion (기준별): a day's support-price changes of the change kind picked
 * (subsidy up or down, release price cut, new release, conversion support up, down, offered or
 * not), the day picked on the calendar. A tapped change opens its detail through the screen's view
 * model. The component hands this list nothing, so it reaches the price API itself.
 */
class MidaNoGijunFragment : Fragment() {
    /**
     * Scoped to the host activity, so this fragment shares the instance rather than owning one.
     */
    private val changeViewModel: MidaNoChangeViewModel by activityViewModels()
    /**
     * Built on first use in reload from the network factories, since this fragment receives no
     * injected fields.
     */
    private val repository by lazy {
        PriceRepository(DatabaseModule.create(
            RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create())
        ))
    }
    private val adapter = NoticeAdapter()
    /**
     * Starts on today's date on the Seoul clock, so a device in another zone still opens on the
     * Korean day.
     */
    private var date = CalendarDate(DateTimeUtils.toKoreaTime(LocalDateTime.now()).toLocalDate())
    /**
     * GONGSI_UP stays selected until the user taps another chip.
     */
    private var kind = PriceGijunChangeType.GONGSI_UP

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mida_no_gijun, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda reads date when tapped, so the change is saved with the day shown then, not
        // the day at setup.
        adapter.onItemClick = { change: PriceChange -> changeViewModel.saveDailyChange(change, date) }
        view.findViewById<RecyclerView>(R.id.rvMidaNoGijun).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MidaNoGijunFragment.adapter
        }
        val kinds = view.findViewById<LinearLayout>(R.id.llMidaNoGijunKinds)
        // One chip per enum constant in declaration order; LABELS.getValue throws if a constant
        // has no label.
        PriceGijunChangeType.values().forEach { type ->
            kinds.addView(TextView(requireContext()).apply {
                text = LABELS.getValue(type)
                setPadding(24, 12, 24, 12)
                setBackgroundResource(R.drawable.gijun_kind_chip)
                isSelected = type == kind
                setOnClickListener {
                    kind = type
                    // Deselects every other chip by identity, so exactly one chip stays selected.
                    for (i in 0 until kinds.childCount) kinds.getChildAt(i).isSelected = kinds.getChildAt(i) === this
                    reload()
                }
            })
        }
        view.findViewById<TextView>(R.id.tvMidaNoGijunDate).setOnClickListener { pickDate() }
        reload()
    }

    /** Loads the shown day's changes again and keeps those of the kind picked. */
    fun reload() {
        // Returns without work once the view is gone, for example when a date is picked after the
        // view was destroyed.
        val view = view ?: return
        val day = date.toLocalDate()
        // The label is set before the fetch, so it already shows the requested day while loading.
        view.findViewById<TextView>(R.id.tvMidaNoGijunDate).text = PriceNoticeBinder.formatDateWithDayOfWeek(day.atStartOfDay())
        val empty = view.findViewById<TextView>(R.id.tvMidaNoGijunEmpty)
        // Launched in the view's lifecycle scope, so the fetch is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                // The day is sent in yyyy-MM-dd form; only PriceChange entries whose flag for the
                // chosen kind is true are kept.
                val changes = repository.fetchDailyChanges(DateTimeFormatter.ISO_LOCAL_DATE.format(day)).changes
                    .filterIsInstance<PriceChange>().filter { isOfKind(it, kind) }
                adapter.submitList(changes)
                // A null message means rows are showing, which hides the empty text below.
                if (changes.isEmpty()) "변동 사항이 없습니다." else null
            } catch (e: Exception) {
                // Any failure clears the list, so rows of the previous day or kind do not stay on
                // screen under the error.
                adapter.submitList(emptyList<PriceChange>())
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            }
            empty.text = message
            empty.visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    private fun pickDate() {
        // The platform picker counts months from 0 while CalendarDate counts from 1: picking March
        // yields 2 here, stored as 3, and the picker opens on date.month - 1.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            date = CalendarDate(year, month + 1, day)
            reload()
        }, date.year, date.month - 1, date.day).show()
    }

    private companion object {
        val LABELS = mapOf(
            PriceGijunChangeType.GONGSI_UP to "공시 상승", PriceGijunChangeType.GONGSI_DOWN to "공시 하락",
            PriceGijunChangeType.CHULGO_DOWN to "출고가 인하", PriceGijunChangeType.NEW to "신규 출시",
            PriceGijunChangeType.CONVERSION_UP to "전환 상승", PriceGijunChangeType.CONVERSION_DOWN to "전환 하락",
            PriceGijunChangeType.CONVERSION_NOT_SUPPORT to "전환 미지원", PriceGijunChangeType.CONVERSION_SUPPORT to "전환 지원",
        )

        /**
         * Maps each kind to its flag on the change; the when covers every constant, so a new enum
         * constant needs a branch here and a LABELS entry.
         */
        fun isOfKind(change: PriceChange, kind: PriceGijunChangeType): Boolean = when (kind) {
            PriceGijunChangeType.GONGSI_UP -> change.gongsiUp
            PriceGijunChangeType.GONGSI_DOWN -> change.gongsiDown
            PriceGijunChangeType.CHULGO_DOWN -> change.chulgoDown
            PriceGijunChangeType.NEW -> change.isNew
            PriceGijunChangeType.CONVERSION_UP -> change.conversionUp
            PriceGijunChangeType.CONVERSION_DOWN -> change.conversionDown
            PriceGijunChangeType.CONVERSION_NOT_SUPPORT -> change.conversionUnsupported
            PriceGijunChangeType.CONVERSION_SUPPORT -> change.conversionSupported
        }
    }
}
