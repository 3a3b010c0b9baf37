package app.core.monkeysphone

import android.os.Looper
import app.plan.UiState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity

/** A Hilt screen opened in the app gets its view model from the application's component, wired to the server. */
@RunWith(RobolectricTestRunner::class)
class HiltScreenTest {
    @get:Rule val server = StandInRule()

    @Test
    fun contactGetsItsViewModelFromTheComponent() {
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        val faq = activity.viewModel.faqState()
        val end = System.currentTimeMillis() + 10_000
        while (faq.value !is UiState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(faq.value.toString(), (faq.value as UiState.Success).value.items.isNotEmpty())
    }
}
