/*
 * Binds one PriceChange at a time through a fresh MidaNoAdapter and reads the texts and
 * visibilities of the row it builds. The adapter gets the current date and the release date before
 * its items, because the gongsi notice changes when the two are the same day. Each case checks the
 * notice that follows from the subsidy and conversion prices before and after. The cases include
 * empty previous values and price codes that the row shows as words.
 */
package app.pricedetail

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.support.price.PriceChange
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A plan row of the support-price detail: its prices before ➞ after and the notice of each change. */
@RunWith(RobolectricTestRunner::class)
class MidaNoRowTest {
    /**
     * The two date defaults are different days, so only a caller that passes the current date as
     * the release date gets the release-day notice.
     */
    private fun bind(change: PriceChange, currentDate: String = "2026-12-15", chulgoDate: String = "2026-12-01"): View {
        val adapter = MidaNoAdapter()
        adapter.setCurrentDate(currentDate)
        adapter.setChulgoDate(chulgoDate)
        adapter.setItems(listOf(change))
        // A FrameLayout serves as the parent for inflation; view type 0 and position 0 pick the
        // single item set above.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    /**
     * Both helpers fail with a null-pointer error when the id is missing from the row, instead of
     * returning a default.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun droppedSubsidyShowsBeforeAndAfterWithItsNotice() {
        val row = bind(PriceChange(Carrier.SKT, dalmelinText = "5G 프라임", gongsiPrice = "400000", prevGongsiPrice = "500000",
            conversionPrice = "100000", prevConversionPrice = "100000"))
        assertEquals("5G 프라임", row.text(R.id.tvItemMidaNoDetailDalmelin))
        assertEquals("500,000원\n➞ 400,000원", row.text(R.id.tvItemMidaNoDetailGongsiPrice))
        assertEquals("공시하락", row.text(R.id.tvItemMidaNoDetailNoticeGongsi))
        assertEquals("100,000원", row.text(R.id.tvItemMidaNoDetailConversionPrice))
        // An unchanged conversion price shows its value alone and hides its notice.
        assertEquals(false, row.shown(R.id.tvItemMidaNoDetailNoticeConversion))
    }

    @Test
    fun noticesFollowTheCodesAndTheReleaseDay() {
        val unchanged = PriceChange(Carrier.KT, gongsiPrice = "300000", prevGongsiPrice = "300000", conversionPrice = "0", prevConversionPrice = "0")
        assertEquals("변경없음", bind(unchanged).text(R.id.tvItemMidaNoDetailNoticeGongsi))
        // The same unchanged prices give NEW 출시 once the release date equals the current date, so
        // the release day wins over 변경없음.
        assertEquals("NEW 출시", bind(unchanged, chulgoDate = "2026-12-15").text(R.id.tvItemMidaNoDetailNoticeGongsi))

        val confirmed = bind(PriceChange(Carrier.LG, gongsiPrice = "250000", prevGongsiPrice = "18", conversionPrice = "8", prevConversionPrice = "30000"))
        assertEquals("공시확인가능", confirmed.text(R.id.tvItemMidaNoDetailNoticeGongsi))
        assertEquals("전환미지원", confirmed.text(R.id.tvItemMidaNoDetailNoticeConversion))
        assertEquals("30,000원\n➞ 미지원", confirmed.text(R.id.tvItemMidaNoDetailConversionPrice))

        val supported = bind(PriceChange(Carrier.LG, gongsiPrice = "250000", prevGongsiPrice = "250000", conversionPrice = "20000", prevConversionPrice = "8"))
        assertEquals("전환지원", supported.text(R.id.tvItemMidaNoDetailNoticeConversion))
        // Only the conversion changed here, and the gongsi notice is hidden, unlike the fully
        // unchanged case above, where it reads 변경없음.
        assertEquals(false, supported.shown(R.id.tvItemMidaNoDetailNoticeGongsi))
    }

    @Test
    fun aConversionPriceWithoutItsPreviousOneCannotBeConfirmed() {
        val row = bind(PriceChange(Carrier.KT, gongsiPrice = "300000", prevGongsiPrice = "300000", conversionPrice = "20000", prevConversionPrice = ""))
        // An empty previous value cannot be compared, so the notice reads 확인불가 instead of naming a
        // change.
        assertEquals("확인불가", row.text(R.id.tvItemMidaNoDetailNoticeConversion))
    }

    @Test
    fun aSubsidyWithoutItsPreviousOneCannotBeConfirmed() {
        val row = bind(PriceChange(Carrier.KT, gongsiPrice = "300000", prevGongsiPrice = "", conversionPrice = "0", prevConversionPrice = "0"))
        assertEquals("확인불가", row.text(R.id.tvItemMidaNoDetailNoticeGongsi))
    }
}
