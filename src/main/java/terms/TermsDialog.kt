/*
 * newInstance puts the title and message into the arguments bundle, and onCreateDialog reads them
 * back. The listener is held in a field rather than in the bundle.
 */
package terms

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** Shows a consent's terms; agreeing runs the agree listener, cancelling just closes. */
class TermsDialog : DialogFragment() {
    /**
     * Stays null until setOnAgreeListener runs; until then the agree button only closes the
     * dialog.
     */
    private var onAgree: (() -> Unit)? = null

    fun setOnAgreeListener(listener: () -> Unit) {
        onAgree = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setMessage(requireArguments().getString(MESSAGE))
            .setPositiveButton("동의") { _, _ -> onAgree?.invoke() }
            .setNegativeButton("취소", null)
            .create()

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        // The bundle keys must match the ones onCreateDialog reads, or the title and message come
        // back null.
        fun newInstance(title: String, message: String) = TermsDialog().apply { arguments = bundleOf(TITLE to title, MESSAGE to message) }
    }
}
