/*
 * Tests the app preview screen opened from the hub menu. Each test starts its own server and
 * stores a signed-up user before the hub is built, and the test itself installs the Picasso
 * singleton that the picture load needs. The list of screens is laid out by hand so that its view
 * holders exist. A tapped row shows a loading status until its picture arrives, and the confirm
 * button removes the preview fragment from the hub.
 */
package preview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.core.monkeysphone.AppRun
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.R
import app.ui.PrefStore
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import standin.StandInServer

/** The app preview from the hub: the screens listed under their app, a tapped one loading its picture, confirm closing it. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), AppRun.signUp("shop@shop.example", "secret"))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun listedScreenLoadsItsPictureAndConfirmCloses() {
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The host starts Picasso through its provider; here the test does.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(hub.applicationContext).build()) }
        val menu = hub.findViewById<ViewGroup>(R.id.main_menu)!!
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.single { it.text == hub.getString(R.string.main_preview) }.performClick()
        ShadowLooper.idleMainLooper()
        // The preview fragment is tagged by its simple class name.
        val preview = hub.supportFragmentManager.findFragmentByTag(PreviewFragment::class.java.simpleName) as PreviewFragment
        val list = preview.requireView().findViewById<RecyclerView>(R.id.rvList)!!
        waitFor { list.adapter?.itemCount == 3 }
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 300, 600)
        assertEquals("견적", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString())

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val status = preview.requireView().findViewById<TextView>(R.id.tvStatus)!!
        // The status reads as loading right after the tap, before any looper time has passed.
        assertEquals("이미지를 불러오는 중입니다.", status.text.toString())
        // the picture comes from the server (Picasso hands its results on in 200 ms batches)
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); status.visibility != android.view.View.VISIBLE }
        assertEquals("회원가입하기", preview.requireView().findViewById<TextView>(R.id.tvJoin)!!.text.toString())

        preview.requireView().findViewById<android.view.View>(R.id.btnConfirm)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Confirm is expected to remove the fragment, so the lookup by tag comes back null.
        assertTrue(hub.supportFragmentManager.findFragmentByTag(PreviewFragment::class.java.simpleName) == null)
    }
}
