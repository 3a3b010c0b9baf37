package app.core.monkeysphone

import app.plan.UiState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity

/** A Hilt screen opened in the app gets its view model from the application's component, wired to the server. */
@RunWith(RobolectricTestRunner::class)
class HiltScreenTest {
    @get:Rule val server = StandInRule()

    @Test
    fun contactGetsItsViewModelFromTheComponent() {
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        val faq = activity.viewModel.faqState()
        MainLooperWait.waitFor { faq.value is UiState.Success }
        assertTrue(faq.value.toString(), (faq.value as UiState.Success).value.items.isNotEmpty())
    }
}
