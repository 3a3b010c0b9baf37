package sjw.core.monkeysphone.ui.screen.contact

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** The side panels' inquiry (문의하기) button: opens the contact screen and closes itself. */
class ContactFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContactActivity.start(requireContext())
        dismissAllowingStateLoss()
    }
}
