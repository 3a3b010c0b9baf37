/*
 * Drives the frequent-text dialog through one round trip on a Robolectric activity. The dialog
 * opens with an empty list from the StandInServer. A text typed into the CodeInputDialog that the
 * add button opens becomes the only row, and selecting that row and pressing apply hands the text
 * to the result listener. The server's URL is set under ApiConfig.SERVER_PROPERTY while the field
 * is built, before any dialog exists, and the server is stopped after each test.
 */
package cb

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.MonkeyApplication
import app.core.monkeysphone.R
import app.dialog.CodeInputDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** The frequent-text dialog as the quote screen opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class FrequentTextDialogTest {
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anAddedTextIsListedAndTheSelectedOnesAreApplied() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val dialog = FrequentTextDialog.create("7")
        // Only the first value of each result is kept, so one apply call yields one entry.
        dialog.setResultListener { _, values -> results += values[0] }
        dialog.show(activity.supportFragmentManager, "texts")
        ShadowLooper.idleMainLooper()
        val root = dialog.requireView()
        val list = root.requireViewById<RecyclerView>(R.id.recyclerView)
        // The empty label becoming visible shows the first load has finished with no rows, so the
        // later count of one comes from the add alone.
        waitFor { root.requireViewById<View>(R.id.tvSangyongguEmpty).visibility == View.VISIBLE }

        root.requireViewById<View>(R.id.btnSangyongguAdd).performClick()
        ShadowLooper.idleMainLooper()
        // single() fails if the add button opened no input dialog or more than one.
        val input = activity.supportFragmentManager.fragments.filterIsInstance<CodeInputDialog>().single()
        val form = input.requireView() as LinearLayout
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>().single().setText("방문해 주셔서 감사합니다")
        ((form.getChildAt(form.childCount - 1) as ViewGroup).getChildAt(1)).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        // RecyclerView creates row views only during layout, so without this exact 600 by 800 pass
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)

        // Tapping the row's text selects it, and apply then reports the selection.
        list.getChildAt(0).requireViewById<TextView>(R.id.tvSangyongguText).performClick()
        root.requireViewById<View>(R.id.btnSangyongguApply).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("방문해 주셔서 감사합니다"), results)
    }
}
