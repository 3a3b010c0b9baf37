/*
 * A custom layout that records audio into a file in the app's storage folder and drives a
 * two-button control for it. The first button cycles through start, pause and resume according to
 * `state`. The second button stops a recording, or offers to close when none is going on.
 * `MediaRecorder` setup runs on the IO dispatcher under `job`, and the UI changes run on the main
 * thread. A runnable refreshes the elapsed time and file size once a second while recording, and a
 * successful stop hands the file path to the save screen.
 */
package sjw.core.monkeysphone.ui.screen.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import anim.startViewAnimation
import anim.stopViewAnimation
import app.ui.DebouncedClickListener
import app.ui.ToastUtil
import app.layout.binding.OverlayBinding
import app.recorder.RecordingState
import app.core.monkeysphone.R
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity
import util.storage.StorageUtils

import java.io.File
import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {
    /**
     * Created only on first use, and can be null if the vector cannot be loaded; shown while
     * recording is paused or not yet started.
     */
    private val recordDrawable: VectorDrawableCompat? by lazy {
        VectorDrawableCompat.create(
            context.resources,
            R.drawable.rec_control_s,
            null
        )
    }

    private val pauseDrawable: VectorDrawableCompat? by lazy {
        VectorDrawableCompat.create(
            context.resources,
            R.drawable.rec_control_p,
            null
        )
    }

    /**
     * Non-null only between a started recorder and the next stop or failed start.
     */
    private var recorder: MediaRecorder? = null
    private lateinit var folder: File
    /**
     * Supplied from outside; run when a recording stops, when a start fails, and when closing
     * without recording is confirmed.
     */
    private var stopRunnable: Runnable? = null
    /**
     * Set by `createOutputFile` or `setFileName`, so code that reads it before either has run must
     * check `isInitialized`.
     */
    private lateinit var file: File
    /**
     * Holds two meanings: while ticking it is a start timestamp in the `elapsedRealtime` timebase;
     * while stopped or paused it is the elapsed duration in milliseconds.
     */
    private var elapsedStartTime = 0L
    private lateinit var binding: OverlayBinding

    /**
     * Reposts itself every second until `pauseTimer` removes it; `handler` is null when the view
     * is not attached, and then nothing is scheduled.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Without an output file there is nothing to measure, and returning before the repost
            // ends the loop.
            if (!this@RecorderView::file.isInitialized) return
            updateTimer()
            updateFileSize()
            handler?.postDelayed(this, 1000)
        }
    }

    /**
     * The getter reads `job` on each call, and `job` is set before the `init` block runs, so
     * `launch` calls are children of `job` and can be cancelled together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private val job: Job = Job()
    private var state: RecordingState = RecordingState.BEFORE_RECORDING

    init {
        inflateBinding()
        setupClickListeners()
    }

    fun setStopRunnable(runnable: Runnable?) {
        this.stopRunnable = runnable
    }

    /** A recording is going on, paused or not. */
    fun isRunning(): Boolean = state != RecordingState.BEFORE_RECORDING

    /** Pauses or resumes the recording that is going on, as its pause button does. */
    fun setPaused(paused: Boolean) {
        // Each branch acts only in the matching state, so repeated or mismatched calls do nothing.
        if (paused && state == RecordingState.ON_RECORDING) pauseRecording(binding.firstImage)
        else if (!paused && state == RecordingState.PAUSE_RECORDING) resumeRecording(binding.firstImage)
    }

    /** The file the recording going on is written to; none keeps the current one. */
    fun setFileName(name: String?) {
        if (name == null) return
        val target = File(name)
        // While recording, the file being written is moved so the recorder keeps writing to it.
        if (!isRunning() || file.renameTo(target)) file = target
    }

    /** Stops the recording going on, as its stop button does. */
    fun setStopped(stopped: Boolean) {
        // Passing false, or calling when no recording exists, is a no-op.
        if (stopped && state != RecordingState.BEFORE_RECORDING) stopRecording()
    }

    /** Starts a recording when none is going on, as its record button does. */
    fun start() {
        if (state == RecordingState.BEFORE_RECORDING) startRecording(binding.firstImage)
    }

    private fun createFolder() {
        this.folder = File(StorageUtils.getAppDirPath(this.context))
        this.folder.mkdirs()
    }

    /**
     * `createTempFile` generates a new unique name with the given prefix and suffix, and creates
     * the file empty, in `folder`.
     */
    private fun createOutputFile() {
        try {
            this.file = File.createTempFile("monkey_", ".mp3", this.folder)
        } catch (e: IOException) {
            // On failure `file` may still point at an earlier recording's file, which is then
            // deleted.
            if (this::file.isInitialized) this.file.delete()
            e.printStackTrace()
        }
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching and then added explicitly, so `binding.root` becomes this
        // layout's only added child.
        binding = OverlayBinding.inflate(inflater, this, false)
        addView(binding.root)
    }

    private fun setupClickListeners() {
        binding.firstImage.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                when (state) {
                    RecordingState.BEFORE_RECORDING -> startRecording(view)
                    RecordingState.ON_RECORDING -> pauseRecording(view)
                    RecordingState.PAUSE_RECORDING -> resumeRecording(view)
                }
            }
        })
        // Plain listener, unlike the debounced first button.
        binding.secondImage.setOnClickListener(View.OnClickListener { view -> handleToggleClick(view) })
    }

    private fun handleToggleClick(view: View?) {
        when (state) {
            RecordingState.BEFORE_RECORDING -> showDiscardDialog()
            RecordingState.ON_RECORDING -> stopRecording()
            RecordingState.PAUSE_RECORDING -> stopRecording()
        }
    }

    private fun startRecording(view: View?) {
        createFolder()
        createOutputFile()
        // Gives up silently when no output file could be created.
        if (!this::file.isInitialized || !file.exists()) return
        // The recorder is prepared off the main thread; only after it has started are the timer,
        // animations, icon and state updated on Main.
        launch(coroutineContext) {
            startRecorder()
            withContext(Dispatchers.Main) {
                resumeTimer()
                startCircleAnimations()
                (view as AppCompatImageView).setImageDrawable(pauseDrawable)
                state = RecordingState.ON_RECORDING
            }
        }
    }

    // Turns the stored elapsed duration back into a start timestamp and restarts the ticking.
    private fun resumeTimer() {
        // Example: with a stored duration of 15 000 ms and the clock at 40 000, the start becomes
        // 25 000, so a tick at 41 000 shows 16 seconds.
        elapsedStartTime = SystemClock.elapsedRealtime() - elapsedStartTime
        handler?.post(timerRunnable)
    }

    private fun startCircleAnimations() {
        startViewAnimation(binding.firstIcon)
        startViewAnimation(binding.secondIcon)
    }

    private fun startRecorder() {
        var mAr: MediaRecorder
        // `MediaRecorder(Context)` exists from API 31; older levels only offer the no-argument
        // constructor.
        if (Build.VERSION.SDK_INT >= 31) {
            mAr = MediaRecorder(this.context)
        } else {
            mAr = MediaRecorder()
        }
        recorder = mAr
        // Source and format must be set before the output file and encoder, and all four before
        // `prepare`, as `MediaRecorder`'s state machine requires.
        mAr.setAudioSource(1)
        mAr.setOutputFormat(2)
        mAr.setOutputFile(this.file.getAbsolutePath())
        mAr.setAudioEncoder(1)
        // This block runs on the IO dispatcher inside the coroutine started by `startRecording`.
        try {
            recorder?.prepare()
            recorder?.start()
        } catch (e: Exception) {
            recorder?.reset()
            recorder?.release()
            pauseTimer()
            stopRunnable?.run()
            state = RecordingState.BEFORE_RECORDING
            // Deletes the empty output so a failed start leaves no file behind.
            file.delete()
            this.recorder = null
            // Cancelling the job's children makes the following withContext in startRecording throw
            // CancellationException, so the recording UI and ON_RECORDING state are never applied
            // after a failed start.
            job.cancelChildren()
            e.printStackTrace()
        }
    }

    private fun showDiscardDialog() {
        val layoutPopularView = LayoutInflater.from(context).inflate(R.layout.difficulty_recorder_popup, null)
        // Passing true makes the popup focusable, so it takes input until one of its buttons
        // dismisses it.
        val exitPopup = PopupWindow(layoutPopularView, -2, -2, true)
        exitPopup.isClippingEnabled = false
        exitPopup.showAtLocation(binding.root, 17, 0, 0)
        layoutPopularView.findViewById<TextView>(R.id.text_1).text = "녹음하지 않고 닫으시겠습니까?"

        val layoutPlaceSheetReport = layoutPopularView.findViewById<TextView>(R.id.btn_cancel)
        layoutPlaceSheetReport.text = "취소"
        layoutPlaceSheetReport.setOnClickListener {
            exitPopup.dismiss()
        }

        val tReportContents = layoutPopularView.findViewById<TextView>(R.id.btn_ok)
        tReportContents.text = "확인"
        // Confirming runs the external stop callback and then opens the recorder menu screen with
        // the button's context.
        tReportContents.setOnClickListener {
            exitPopup.dismiss()
            stopRunnable?.run()
            val intent = RecorderMenuContainerActivity.createIntent(tReportContents.context)
            val context = tReportContents.context
            context.startActivity(intent)
        }

    }


    private fun stopRecording() {
        val currentRecorder = recorder
        if (currentRecorder != null) {
            // Whether stopping succeeds or throws, the `finally` block returns the view to its
            // idle state and frees the recorder.
            try {
                try {
                    currentRecorder.stop()
                    openSaveScreen()
                } catch (e: RuntimeException) {
                    ToastUtil.showToast(context, "녹음종료 시 오류가 발생했습니다.")
                    file.delete()
                }
            } finally {
                resetRecordingUi()
                currentRecorder.release()
                recorder = null
                state = RecordingState.BEFORE_RECORDING
                binding.firstImage.setImageDrawable(recordDrawable)
                // Cancels a start coroutine that is still pending, so it cannot reapply the
                // recording UI after this stop.
                job.cancelChildren()
            }
        }
    }

    /**
     * The save screen receives the file's absolute path as a string.
     */
    private fun openSaveScreen() {
        context.startActivity(
            RecorderSaveActivity.Companion.createIntent(context, file.absoluteFile.toString())
        )
    }

    private fun resetRecordingUi() {
        // Animations are stopped only when both icons currently have one.
        if (binding.firstIcon.getAnimation() != null && binding.secondIcon.getAnimation() != null) {
            stopCircleAnimations()
        }
        pauseTimer()
        stopRunnable?.run()
    }

    // Turns the stored start timestamp into the elapsed duration and stops the ticking.
    private fun pauseTimer() {
        // Example: started at 10 000 and paused at 25 000, the stored value becomes 15 000 ms of
        // recorded time.
        elapsedStartTime = SystemClock.elapsedRealtime() - elapsedStartTime
        handler?.removeCallbacks(timerRunnable)
    }

    private fun pauseRecording(view: View?) {
        // `MediaRecorder.pause` and `resume` exist only from API 24; below that a toast is shown
        // and the state stays `ON_RECORDING`.
        if (Build.VERSION.SDK_INT >= 24) {
            this.recorder?.pause()
            pauseTimer()
            stopCircleAnimations()
            (view as AppCompatImageView).setImageDrawable(recordDrawable)
            this.state = RecordingState.PAUSE_RECORDING
            return
        }
        ToastUtil.showToast(context, "현재 단말기에서는 일시정지할 수 없습니다.")
    }

    private fun resumeRecording(view: View?) {
        // Below API 24 nothing happens, but `PAUSE_RECORDING` is never reached there, because
        // pausing is refused.
        if (Build.VERSION.SDK_INT >= 24) {
            this.recorder?.resume()
            resumeTimer()
            startCircleAnimations()
            (view as AppCompatImageView).setImageDrawable(pauseDrawable)
            this.state = RecordingState.ON_RECORDING
        }
    }

    private fun stopCircleAnimations() {
        stopViewAnimation(binding.firstIcon)
        stopViewAnimation(binding.secondIcon)
    }

    private fun updateTimer() {
        // Whole seconds since the start timestamp; for example 125 s gives 2 minutes and 5
        // seconds, shown as "02:05".
        val elapsed = ((SystemClock.elapsedRealtime() - elapsedStartTime) / 1000).toInt()
        val minutes = elapsed / 60
        val seconds = elapsed % 60
        binding.subtitleText.text = String.format("%02d:%02d", minutes, seconds)
    }

    private fun updateFileSize() {
        // Reads the current length of the file being written and formats it for display as a
        // human-readable size.
        val sizeLimitText = Formatter.formatFileSize(context, file.length())
        binding.titleText.text = sizeLimitText
    }

    companion object
}
