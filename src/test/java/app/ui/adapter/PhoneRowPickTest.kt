/*
 * Puts four phone rows into a ValvoriaListAdapter on a real RecyclerView and taps each row. It
 * records the psIdx and the DiscountType that the click listener hands on for each tap. It then
 * taps the heart on the second row, checks the favourite callback and polls until that row's
 * checked flag is set.
 */
package app.ui.adapter

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.MonkeyApplication
import app.core.monkeysphone.R
import app.plan.DiscountType
import app.telecom.list.ValvoriaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tapped row of the phone search hands on the discount its prices choose: the fee discount
 * where the subsidy can't be checked or is smaller, the subsidy otherwise, and a row showing one
 * kind only that kind; the heart marks a favourite and reports it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class PhoneRowPickTest {
    /**
     * Only psIdx, the show type and the two price strings vary between rows; every other field is
     * fixed.
     */
    private fun row(psIdx: String, showType: String, gongsi: String, choice: String) =
        ValvoriaItem("1$psIdx", psIdx, "폰 $psIdx", "SM-$psIdx", "1000000", "5G 프라임", listOf(""), emptyList(), "N", "N",
            gongsi, "0", choice, "60000", false, showType, "KT", 0)

    @Test
    fun aTappedRowHandsOnTheDiscountItsPricesChoose() {
        val favourites = mutableListOf<Pair<Boolean, String>>()
        // The constructor's lambda receives each favourite toggle as its on flag and id.
        val adapter = ValvoriaListAdapter { on: Boolean, id: String -> favourites.add(on to id) }
        val picks = mutableListOf<Pair<String, DiscountType>>()
        adapter.setItemClickListener { item, _, option -> picks.add(item.psIdx to option) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitList(listOf(
            row("1", "GONGSI_CHOICE", "500000", "22250"),
            row("2", "GONGSI_CHOICE", "18", "22250"),
            row("3", "ALL", "10000", "22250"),
            row("4", "CHOICE", "500000", "22250"),
        ))
        // submitList compares lists off the main thread and applies the result through the main
        // looper, so idling is needed before any view holder exists.
        shadowOf(Looper.getMainLooper()).idle()
        // A 4000-pixel height lets all four rows be laid out, so each position has a view holder
        // to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        for (i in 0..3) list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.layoutContent)!!.performClick()
        // Row 1 has the larger subsidy, 500000 against 22250, and gets GONGSI. Row 2's subsidy
        // text "18" gives CHOICE, row 3 with show type ALL gets CHOICE, and row 4, which shows
        // CHOICE only, gets CHOICE despite its 500000.
        assertEquals(listOf("1" to DiscountType.GONGSI, "2" to DiscountType.CHOICE, "3" to DiscountType.CHOICE, "4" to DiscountType.CHOICE), picks)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnCheck)!!.performClick()
        assertEquals(listOf(true to "2"), favourites)
        // The checked flag is updated asynchronously, so the loop runs main-looper work every 20
        // ms for up to five seconds before the final check.
        val end = System.currentTimeMillis() + 5_000
        while (!adapter.currentList[1].checked && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, adapter.currentList[1].checked)
    }
}
