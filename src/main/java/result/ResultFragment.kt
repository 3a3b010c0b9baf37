package result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialog
import sjw.core.monkeysphone.ui.screen.recorder.RecorderView

/** The consultation recorder the side panels open: a RecorderView that closes this dialog when it stops. */
class ResultFragment : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(): ResultFragment = ResultFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecorderView(requireContext()).apply { setStopRunnable { dismissAllowingStateLoss() } }
}
