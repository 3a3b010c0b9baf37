/*
 * Opens the spec dialog for a KT device by its index and checks that the DeviceSpecView in its
 * container loads the model code and picks the first colour. The spec arrives after the dialog
 * shows, so the test polls the card until its data is set.
 */
package app.print

import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.StandInRule
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.carrier.Carrier
import app.core.monkeysphone.MonkeyApplication
import app.core.monkeysphone.R
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import widget.DeviceSpecView

/** The spec sheet opened for a device of the search or a compare card: its spec comes by the spec index, with the first colour picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class SpecSheetTest {
    @get:Rule val server = StandInRule()

    @Test
    fun showsTheSpecOfTheIndexedDevice() {
        // Creating PicassoProvider gives Picasso its context, which the card's image loading needs
        // under Robolectric.
        Robolectric.buildContentProvider(PicassoProvider::class.java).create()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SpecDialogFragment.newInstance(Carrier.KT, null, "2", "갤럭시 Z 플립6", true)
        dialog.show(activity.supportFragmentManager, "spec")
        shadowOf(Looper.getMainLooper()).idle()
        // The container holds the spec card as its first child.
        val card = dialog.requireView().findViewById<FrameLayout>(R.id.container)!!.getChildAt(0) as DeviceSpecView
        waitFor { card.specDataOrNull != null }
        assertEquals("SM-F741N", card.specDataOrNull.modelCode)
        assertEquals("블랙", card.specColorText)
    }
}
