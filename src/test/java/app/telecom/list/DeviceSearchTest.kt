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

    @Test
    fun theSlotsSearchFindsTypedPhonesAndThePickFillsTheSlot() {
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
        fun names() = (rows.adapter as? app.ui.adapter.ValvoriaListAdapter)?.currentList?.map { it.modelName }
        waitFor { names() == listOf("갤럭시 S24", "갤럭시 Z 플립6") } // switch (MNP) devices only, as the slot asks

        val text = search.requireView().findViewById<TextView>(R.id.etSearch)!!
        text.text = "플립"
        search.requireView().findViewById<View>(R.id.btnSearch)!!.performClick()
        waitFor { names() == listOf("갤럭시 Z 플립6") }

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutContent)!!.performClick()
        val slotName = compare.getGroups()[0].findViewById<TextView>(R.id.tv_title_mobile)!!
        waitFor { slotName.text.toString() == "갤럭시 Z 플립6" }
        assertTrue(!search.isAdded)

        // The slot's instalment months: the carrier's list once the model's 48-month check answers.
        val months = compare.getGroups()[0].findViewById<TextView>(R.id.tv_selectMonth)!!
        waitFor { compare.getGroups()[0].findViewById<TextView>(R.id.compare_fee_label)!!.text.toString() != "미적용" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        months.performClick()
        waitFor { compare.supportFragmentManager.findFragmentByTag(picker.ListDialog::class.java.simpleName) != null }
        val monthList = compare.supportFragmentManager.findFragmentByTag(picker.ListDialog::class.java.simpleName) as picker.ListDialog
        listIn(monthList.requireDialog().window!!.decorView)!!.performItemClick(null, 0, 0) // 36개월
        assertTrue(months.text.toString(), months.text.toString() == "36개월")
    }
}
