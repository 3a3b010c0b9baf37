package app.telecom.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.AppRun
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.MonkeyApplication
import app.core.monkeysphone.R
import app.picker.ModelPickerDialog
import app.ui.PrefStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal
import standin.StandInServer

/**
 * The phone search as the price compare's slot opens it: a carrier picked, the search lists that
 * carrier's switch (MNP) devices, typed text keeps the matching ones, and the row tapped fills the slot with
 * the device as the carrier sells it, whose instalment months are then picked from the carrier's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class DeviceSearchTest {
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    private fun listIn(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /** The price compare's slot 0 search, opened for KT, once it lists the carrier's switch (MNP) devices. */
    private fun openSlotSearch(): Pair<ActCompareTotal, ValvoriaSearchFragment> {
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), AppRun.signUp("shop@shop.example", "secret"))
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider::class.java).create() // the slot shows the device picture
        val compare = Robolectric.buildActivity(ActCompareTotal::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the slot's buttons ignore taps within 400 ms of boot
        compare.getGroups()[0].findViewById<View>(R.id.compare_change_phone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val carriers = compare.supportFragmentManager.findFragmentByTag(ModelPickerDialog::class.java.simpleName) as ModelPickerDialog
        listIn(carriers.requireDialog().window!!.decorView)!!.performItemClick(null, Carrier.getMainCarriers().indexOf(Carrier.KT), 0)

        waitFor { compare.supportFragmentManager.findFragmentByTag(ValvoriaSearchFragment::class.java.simpleName) != null }
        val search = compare.supportFragmentManager.findFragmentByTag(ValvoriaSearchFragment::class.java.simpleName) as ValvoriaSearchFragment
        val rows = search.requireView().findViewById<RecyclerView>(R.id.rvValvoria)!!
        waitFor { names(rows) == listOf("갤럭시 S24", "갤럭시 Z 플립6") } // switch (MNP) devices only, as the slot asks
        return Pair(compare, search)
    }

    private fun names(rows: RecyclerView) = (rows.adapter as? app.ui.adapter.ValvoriaListAdapter)?.currentList?.map { it.modelName }

    private fun laidOut(rows: RecyclerView) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2000)
    }

    @Test
    fun theSlotsSearchFindsTypedPhonesAndThePickFillsTheSlot() {
        val (compare, search) = openSlotSearch()
        val rows = search.requireView().findViewById<RecyclerView>(R.id.rvValvoria)!!
        fun names() = names(rows)

        val text = search.requireView().findViewById<TextView>(R.id.etSearch)!!
        text.text = "플립"
        search.requireView().findViewById<View>(R.id.btnSearch)!!.performClick()
        waitFor { names() == listOf("갤럭시 Z 플립6") }

        laidOut(rows)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutContent)!!.performClick()
        val slotName = compare.getGroups()[0].findViewById<TextView>(R.id.tv_title_mobile)!!
        waitFor { slotName.text.toString() == "갤럭시 Z 플립6" }
        assertTrue(!search.isAdded)

        // The slot's instalment months: the carrier's list once the model's 48-month check answers.
        val months = compare.getGroups()[0].findViewById<TextView>(R.id.tv_selectMonth)!!
        waitFor { compare.getGroups()[0].findViewById<TextView>(R.id.compare_fee_label)!!.text.toString() != "미적용" }
        // The card's price rows: each label beside the value it names.
        fun row(id: Int) = (compare.getGroups()[0].findViewById<View>(id)!!.parent as ViewGroup).let { r -> (0 until r.childCount).joinToString(" ") { (r.getChildAt(it) as TextView).text } }
        assertEquals(listOf("출고가 1,485,000원", "공시지원 -500,000원", "할부원금 985,000원"), listOf(R.id.compare_factory_price, R.id.tv_wired_price, R.id.tv_presentprice).map { row(it) })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        months.performClick()
        waitFor { compare.supportFragmentManager.findFragmentByTag(picker.ListDialog::class.java.simpleName) != null }
        val monthList = compare.supportFragmentManager.findFragmentByTag(picker.ListDialog::class.java.simpleName) as picker.ListDialog
        listIn(monthList.requireDialog().window!!.decorView)!!.performItemClick(null, 0, 0) // 36개월
        assertTrue(months.text.toString(), months.text.toString() == "36개월")
    }

    /** Two phones starred in the search, its 즐겨찾기 category lists those two and no other (the spec list also has 아이폰 15). */
    @Test
    fun theFavouritesCategoryListsTheStarredPhones() {
        val (_, search) = openSlotSearch()
        val rows = search.requireView().findViewById<RecyclerView>(R.id.rvValvoria)!!
        laidOut(rows)
        for (i in 0..1) rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.btnCheck)!!.performClick()
        val categories = search.requireView().findViewById<RecyclerView>(R.id.rvCategory)!!
        laidOut(categories)
        fun favourites() = (rows.adapter as? app.ui.adapter.FavoriteItemAdapter)?.currentList?.map { it.name }
        waitFor {
            // 즐겨찾기, before the makers: tapped again until the stars' saves (each its own request) have landed
            categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.listItemLayout)!!.performClick()
            favourites() == listOf("갤럭시 S24", "갤럭시 Z 플립6")
        }
    }
}
