/*
 * Checks urgent notices from fetch to confirmation. showForLocation fetches them from the
 * StandInServer for the "TEXT" location and hands back an ApiResult whose single model is still
 * flagged checked. The dialog built from those models lists them, and confirming dismisses it and
 * stores a value after which the same carriers come back with nothing checked. The server URL goes
 * into ApiConfig.SERVER_PROPERTY as the field is built, and the server stops after each test.
 */
package cyvovik

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.MonkeyApplication
import app.core.monkeysphone.R
import app.ui.PrefStore
import com.squareup.picasso.Picasso
import notice.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** Urgent notices as the compare screen fetches and shows them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class CyvoVikFragmentTest {
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anUnreadNoticeOpensFirstAndConfirmingStoresItAsRead() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Picasso.setSingletonInstance throws once a singleton exists, so runCatching lets the
        // first call in a process install it and otherwise keeps the existing instance.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity.applicationContext).build()) }
        val results = mutableListOf<ApiResult>()
        CyvoVikFragment.showForLocation(activity, "TEXT") { results += it }
        // The callback runs after the fetch, so the list stays empty until the notices have
        // arrived.
        waitFor { results.isNotEmpty() }
        val models = results.single().data!!
        assertTrue(models.single().isChecked)

        val dialog = CyvoVikFragment.newInstance(CompareType.COMPARE, models)
        dialog.show(activity.supportFragmentManager, "notice")
        ShadowLooper.idleMainLooper()
        val list = dialog.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Rows exist only after a layout pass, which getChildAt(1) below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        // One model gives two adapter rows, and the notice text is in the second.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("개통은 오후 8시까지 가능합니다.", list.getChildAt(1).requireViewById<TextView>(R.id.tvUrgentNoticeContent).text.toString())

        dialog.requireView().requireViewById<View>(R.id.confirmButton).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isAdded)
        assertEquals("1/", PrefStore.getCyvoVik(activity))
        // Models built anew for the same carriers after confirming must leave none checked, so
        // this checks what confirming stored rather than the models already in memory.
        assertTrue(CyvoVikFragment.noneChecked(CyvoVikFragment.prepareModels(activity, models.map { it.carrier })))
    }
}
