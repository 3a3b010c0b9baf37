/*
 * createIntent packs the message and both button labels as extras, onCreate puts them into the
 * popup layout, and each button sets its result before finishing.
 */
package sjw.core.monkeysphone.ui.screen.recorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.monkeysphone.R

/** Dialog-styled question with two buttons: OK returns RESULT_OK, cancel or back RESULT_CANCELED. */
class RecorderDiscardConfirmActivity : AppCompatActivity() {
    companion object {
        /**
         * The keys are private, so callers build the intent through createIntent.
         */
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_OK = "ok"
        private const val EXTRA_CANCEL = "cancel"

        fun createIntent(context: Context, message: String, ok: String, cancel: String): Intent =
            Intent(context, RecorderDiscardConfirmActivity::class.java)
                .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_OK, ok).putExtra(EXTRA_CANCEL, cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and setContentView, since window features must be set
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.difficulty_recorder_popup)
        // A touch outside the popup does not close it, so only the two buttons or back end the
        // screen.
        setFinishOnTouchOutside(false)
        findViewById<TextView>(R.id.text_1).text = intent.getStringExtra(EXTRA_MESSAGE)
        findViewById<TextView>(R.id.btn_ok).apply {
            text = intent.getStringExtra(EXTRA_OK)
            setOnClickListener { setResult(RESULT_OK); finish() }
        }
        findViewById<TextView>(R.id.btn_cancel).apply {
            text = intent.getStringExtra(EXTRA_CANCEL)
            setOnClickListener { setResult(RESULT_CANCELED); finish() }
        }
    }
}
