/*
 * Checks PriceNoticeBinder's static helpers on plain TextViews created from the application
 * context: the three price binders, the notice binder and the month offset of a formatted date. A
 * changed price is expected as the old value, a line break and ➞ followed by the new one. An
 * unchanged price is expected as its value alone, in the text2 colour. The notice test gives one
 * PriceChange several flags at once and checks the notice text each view ends up with. The
 * month-offset test reads the current clock, so its dates are built relative to now.
 */
package app.pricechange

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import app.carrier.Carrier
import app.support.price.PriceChange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/** A support-price change row's prices and notices: what changed shows before ➞ after, with the notice of the change. */
@RunWith(RobolectricTestRunner::class)
class PriceNoticeBinderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A fresh view for each binding, so no text, colour or visibility carries over from an earlier
     * call.
     */
    private fun view() = TextView(context)

    @Test
    fun changedPricesShowBeforeAndAfterAndUnchangedOnlyTheirValue() {
        val change = PriceChange(
            Carrier.KT, chulgoPrice = "1200000", prevChulgoPrice = "1250000",
            gongsiPrice = "500000", prevGongsiPrice = "500000", conversionPrice = "8", prevConversionPrice = "100000",
        )
        val chulgo = view().also { PriceNoticeBinder.bindChulgoPrice(context, change, it) }
        assertEquals("1,250,000원\n➞ 1,200,000원", chulgo.text.toString())
        // Collects every foreground colour span over the whole text; the last span found is
        // expected in the change4 colour.
        val spans = (chulgo.text as Spanned).getSpans(0, chulgo.text.length, ForegroundColorSpan::class.java)
        assertEquals(ContextCompat.getColor(context, R.color.change4), spans.last().foregroundColor)

        val gongsi = view().also { PriceNoticeBinder.bindGongsiPrice(context, change, it) }
        assertEquals("500,000원", gongsi.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.text2), gongsi.currentTextColor)

        val conversion = view().also { PriceNoticeBinder.bindConversionPrice(context, change, it) }
        // A current conversion price of "8" shows as 미지원 after the arrow instead of as an amount.
        assertEquals("100,000원\n➞ 미지원", conversion.text.toString())
    }

    @Test
    fun newModelWhosePriceWasUnconfirmedShowsOnlyItsPrice() {
        val change = PriceChange(Carrier.SKT, chulgoPrice = "990000", prevChulgoPrice = "18", isNew = true)
        val chulgo = view().also { PriceNoticeBinder.bindChulgoPrice(context, change, it) }
        // With isNew set and a previous price of "18", only the new price is shown, with no arrow
        // line.
        assertEquals("990,000원", chulgo.text.toString())
    }

    @Test
    fun laterNoticeFlagsWin() {
        val change = PriceChange(
            Carrier.LG, isNew = true, chulgoDown = true, gongsiPrice = "1", prevGongsiPrice = "2",
            gongsiDown = true, chulgoUnconfirmed = true, conversionPrice = "3", prevConversionPrice = "3",
        )
        val chulgo = view()
        val gongsi = view()
        val conversion = view()
        PriceNoticeBinder.bindNotices(change, chulgo, gongsi, conversion)
        assertEquals("출고가 인하", chulgo.text.toString())
        assertEquals(View.VISIBLE, chulgo.visibility)
        assertEquals("공시확인불가", gongsi.text.toString())
        // Equal conversion prices before and after give no conversion notice, so that view is
        // hidden.
        assertEquals(View.GONE, conversion.visibility)

        // An unconfirmed release price of a model that is not new hides the release notice.
        PriceNoticeBinder.bindNotices(change.copy(isNew = false, chulgoDown = false), chulgo, gongsi, conversion)
        assertEquals(View.GONE, chulgo.visibility)
    }

    @Test
    fun monthOffsetCountsBackTwelveMonthsAtMost() {
        val now = LocalDateTime.now()
        assertEquals(0, PriceNoticeBinder.findMonthOffset(PriceNoticeBinder.formatDate(now.year, now.monthValue, 1)))
        val before = now.minusMonths(12)
        // Every month has a 28th day, so formatDate gets a real day whatever month lies twelve
        // back; twelve months is the oldest offset still counted.
        assertEquals(12, PriceNoticeBinder.findMonthOffset(PriceNoticeBinder.formatDate(before.year, before.monthValue, 28)))
        val tooOld = now.minusMonths(13)
        // Thirteen months back is outside the window, so the offset is null instead of 13.
        assertNull(PriceNoticeBinder.findMonthOffset(PriceNoticeBinder.formatDate(tooOld.year, tooOld.monthValue, 1)))
    }
}
