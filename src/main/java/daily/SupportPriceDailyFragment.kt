/*
 * date is the state everything here reads: it starts at today, is restored from the saved bundle
 * in onViewCreated, and is replaced by pickDate. reload shows that day in the header, fetches its
 * changes through the lazily built repository, and fills the adapter and the empty-message view. A
 * tapped change is passed with the current date to the activity-scoped view model. reload does
 * nothing while there is no view.
 */
package daily

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pricechange.PriceNoticeBinder
import app.core.monkeysphone.R
import app.midano.notice.NoticeAdapter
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
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The support-price and release-price changes of one day (today on the Korean clock at the start,
 * another day picked on the calendar): a tapped change opens its detail through the screen's view
 * model. The component hands this list nothing, so it reaches the price API itself.
 */
class SupportPriceDailyFragment : Fragment() {
    /**
     * Scoped to the activity, so this instance is shared with the activity and its other
     * fragments.
     */
    private val changeViewModel: MidaNoChangeViewModel by activityViewModels()
    /**
     * Built on first use, which is the first reload.
     */
    private val repository by lazy {
        PriceRepository(DatabaseModule.create(
            RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create())
        ))
    }
    private val adapter = NoticeAdapter()
    private var date: CalendarDate = CalendarDate(DateTimeUtils.toKoreaTime(LocalDateTime.now()).toLocalDate())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_support_price_daily, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored before reload runs below, so a recreated screen loads the day that was shown
        // instead of today.
        savedInstanceState?.getParcelable<CalendarDate>(KEY_DATE)?.let { date = it }
        adapter.onItemClick = { change: PriceChange -> changeViewModel.saveDailyChange(change, date) }
        view.findViewById<RecyclerView>(R.id.rvSupportPriceDaily).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SupportPriceDailyFragment.adapter
        }
        view.findViewById<TextView>(R.id.tvSupportPriceDailyDate).setOnClickListener { pickDate() }
        reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_DATE, date)
    }

    /** Loads the shown day's changes again. */
    fun reload() {
        val view = view ?: return
        val day = date.toLocalDate()
        view.findViewById<TextView>(R.id.tvSupportPriceDailyDate).text =
            PriceNoticeBinder.formatDateWithDayOfWeek(day.atStartOfDay())
        val empty = view.findViewById<TextView>(R.id.tvSupportPriceDailyEmpty)
        // Tied to the view's lifecycle, so a load still running when the view is destroyed is
        // cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                // The day is sent in ISO form, yyyy-MM-dd.
                val changes = repository.fetchDailyChanges(DateTimeFormatter.ISO_LOCAL_DATE.format(day)).changes
                adapter.submitList(changes)
                // A null message hides the empty view; an empty result shows the no-changes text
                // instead.
                if (changes.isEmpty()) "변동 사항이 없습니다." else null
            } catch (e: Exception) {
                // Any failure clears the list and shows the connection-problem text, so the
                // previous day's rows are not left on screen.
                adapter.submitList(emptyList<PriceChange>())
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            }
            empty.text = message
            empty.visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    /** Picks another day, up to today. */
    private fun pickDate() {
        val picker = DatePickerDialog(requireContext(), { _, year, month, day ->
            date = CalendarDate(year, month + 1, day)
            reload()
        }, date.year, date.month - 1, date.day)
        // The start of today in the device's zone, plus 86,400,000 ms, minus 1 is the last
        // millisecond of today, so today can still be picked but no later day.
        picker.datePicker.maxDate = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + DAY_MILLIS - 1
        picker.show()
    }

    private companion object {
        const val KEY_DATE = "support_price_daily_date"
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
