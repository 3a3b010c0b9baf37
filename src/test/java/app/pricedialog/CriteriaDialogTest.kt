/*
 * Shows the criteria dialog for a default PriceGijunSetting, taps its carrier chips, and checks
 * the selected states and what the listener receives on apply. Every listener call is recorded, so
 * single() also checks that apply reports exactly once. Each tap goes through click, which spaces
 * taps out on the clock and runs pending main-looper work before the next check.
 */
package app.pricedialog

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import support.setting.PriceGijunSetting

/** The support-price criteria dialog: carrier picks, and what it hands on. */
@RunWith(RobolectricTestRunner::class)
class CriteriaDialogTest {
    private lateinit var root: View

    private fun click(id: Int) {
        // Advances the clock by 600 ms before each tap, so no two taps are close together.
        SystemClock.sleep(600)
        root.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theLastCarrierStaysPickedAllEightFallBackToAllAndThePickIsHandedOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = MidaNoDialogFragment.newInstance(PriceGijunSetting())
        val results = mutableListOf<Pair<PriceGijunSetting, Boolean>>()
        dialog.setListener { setting, recentYear -> results += setting to recentYear }
        dialog.show(activity.supportFragmentManager, "criteria")
        ShadowLooper.idleMainLooper()
        root = dialog.requireView()

        val carriers = listOf(R.id.tvMidaNoTelSk, R.id.tvMidaNoTelKt, R.id.tvMidaNoTelLg, R.id.tvMidaNoTel7m,
            R.id.tvMidaNoTelMm, R.id.tvMidaNoTelUm, R.id.tvMidaNoTelHkt, R.id.tvMidaNoTelHlg)
        // Picking all eight carriers one by one is expected to fall back to the All chip: it turns
        // selected and every carrier chip is cleared.
        carriers.forEach { click(it) }
        assertTrue(root.findViewById<View>(R.id.tvMidaNoTelAll)!!.isSelected)
        assertTrue(carriers.none { root.findViewById<View>(it)!!.isSelected })

        click(R.id.tvMidaNoTelKt)
        // A second tap on the only picked carrier does not clear it, so KT stays selected.
        click(R.id.tvMidaNoTelKt)
        assertTrue(root.findViewById<View>(R.id.tvMidaNoTelKt)!!.isSelected)
        assertFalse(root.findViewById<View>(R.id.tvMidaNoTelAll)!!.isSelected)

        click(R.id.tvGongsiDetailApply)
        assertEquals(listOf("KT"), results.single().first.telecomSetting.selectedOnly().items.map { it.name })
        // Apply also passes true as the second argument and dismisses the dialog.
        assertTrue(results.single().second)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theClearButtonDropsTheEarlierCarrierPick() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = MidaNoDialogFragment.newInstance(PriceGijunSetting())
        val results = mutableListOf<PriceGijunSetting>()
        dialog.setListener { setting, _ -> results += setting }
        dialog.show(activity.supportFragmentManager, "criteria")
        ShadowLooper.idleMainLooper()
        root = dialog.requireView()

        click(R.id.tvMidaNoTelKt)
        // Clear drops the KT pick, so only the LG tap after it reaches the listener.
        click(R.id.ivGongsiDetailClear)
        click(R.id.tvMidaNoTelLg)
        click(R.id.tvGongsiDetailApply)
        assertEquals(listOf("LG"), results.single().telecomSetting.selectedOnly().items.map { it.name })
    }
}
