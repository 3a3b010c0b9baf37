/*
 * Runs a dialog-styled screen where the user names a finished recording and then saves or discards
 * it. Typing updates a preview label. The save button validates the name and asks the view model
 * for a scoped or legacy save, depending on the storage mode. Three view-model streams are
 * collected: save states that may start an overwrite or rename, the final save outcome that toasts
 * and closes the screen, and finish events that close it directly. Discarding goes through a
 * confirmation screen, and only its OK result tells the view model to discard.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.StringUtil
import app.ui.ToastUtil
import extensions.collectWithUiStateOnLifecycle
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import app.core.monkeysphone.R
import sjw.core.monkeysphone.databinding.DialogRecorderSaveBinding
import sjw.core.monkeysphone.ui.screen.recorder.RecorderDiscardConfirmActivity
import app.plan.UiState
import util.storage.StorageUtils

class RecorderSaveActivity : BaseSaveActivity<DialogRecorderSaveBinding>(DialogRecorderSaveBinding::inflate) {
    companion object {
        /**
         * Builds the launch intent with the recording path under the view model's extras key. The
         * new-task flag lets a non-activity context start it.
         */
        fun createIntent(context: Context, filePath: String): Intent =
            Intent(context, RecorderSaveActivity::class.java).apply {
                putExtra(RecorderSaveViewModel.extras.key(), filePath)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }

    protected val viewModel: RecorderSaveViewModel by viewModels()

    override fun setupListeners() {
        val b = binding

        // 파일명 입력 감지
        b.etFileName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Recomputes the preview on every edit. An empty field shows just the folder name, and
            // a name that isValidTag accepts shows "folder_name", e.g. folder "Rec" and input "a1"
            // give "Rec_a1". Anything else shows the invalid-filename message.
            override fun afterTextChanged(s: Editable) {
                val folder = StorageUtils.getFolderName()
                val ss = s
                val tag = when {
                    s.isNullOrEmpty()  -> folder
                    StorageUtils.isValidTag(ss.toString()) -> "${folder}_${ss}"
                    else -> getString(R.string.error_invalid_filename)
                }
                b.tvFileName.text = tag
            }
        })

        b.btnSave.setOnClickListener {
            // The name is checked again on click because the preview only displays validity. An
            // invalid name stops here with a toast and no save call.
            if (!StorageUtils.isValidTag(b.etFileName.text.toString())) {
                ToastUtil.showToast(it.getContext(), getString(R.string.error_invalid_filename))
                return@setOnClickListener
            }
            // Both save paths receive the raw field text, not the folder-prefixed preview.
            if (StorageUtils.isScopedStorage()) viewModel.saveScoped(b.etFileName.text.toString())
            else viewModel.saveLegacy(b.etFileName.text.toString())
        }
        b.btnDiscard.setOnClickListener { launchDiscardConfirm() }
    }

    override fun observeViewModel() {

        // 1. 파일명 중복 체크
        collectWithUiStateOnLifecycle(viewModel.uiState) { state ->
            when (state) {
                is UiState.Success ->
                    when (val saveState = state.data) {
                        is SaveState.SameFileState -> {
                            // If the state says the prompt was already shown, the same-file notice
                            // is hidden. Otherwise it is shown and the view model is asked to
                            // overwrite using the current folder and field text.
                            if (saveState.isAlreadyShown) {
                                binding.tvRecorderSameFile.hide()
                            } else {
                                binding.tvRecorderSameFile.show()
                                viewModel.overwriteFile(
                                    StorageUtils.getFolderName(),
                                    binding.etFileName.text.toString()
                                )
                            }
                        }

                        is SaveState.NewFileState -> {
                            // Follows the same pattern keyed on isNameTaken: true hides the
                            // notice, and false shows it and asks the view model to rename and
                            // save.
                            if (saveState.isNameTaken) {
                                binding.tvRecorderSameFile.hide()
                            } else {
                                binding.tvRecorderSameFile.show()
                                viewModel.renameAndSave(
                                    StorageUtils.getFolderName(),
                                    binding.etFileName.text.toString()
                                )
                            }
                        }
                    }
                is UiState.Error ->
                    ToastUtil.showToast(applicationContext, "오류가 발생했습니다. 다시 시도해 주세요.")

                UiState.Idle, UiState.Loading -> Unit
            }
        }

        // 2. 저장 결과 처리
        collectWithUiStateOnLifecycle(viewModel.navigation) { state ->
            when (state) {
                is UiState.Success -> {
                    // The toast and keyboard hiding are launched on lifecycleScope. finish() is
                    // called right after launching, without waiting for that coroutine.
                    lifecycleScope.launch {
                        if (state.data.isSuccess) {
                            ToastUtil.showToast(applicationContext, getString(R.string.storage_success_upload))
                        } else {
                            ToastUtil.showToast(applicationContext, getString(R.string.error_upload_to_cloud))
                        }
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(binding.etFileName.windowToken, 0)
                    }
                    finish()
                }

                is UiState.Error -> {
                    // An error in the save outcome shows the upload-failure toast and closes the
                    // screen, just as a completed save does.
                    lifecycleScope.launch {
                        ToastUtil.showToast(applicationContext, getString(R.string.error_upload_to_cloud))
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(binding.etFileName.windowToken, 0)
                    }

                    finish()
                }

                UiState.Idle, UiState.Loading -> Unit
            }
        }

        // 3. 이벤트 처리
        collectWithUiStateOnLifecycle(viewModel.finishEvents) { state ->
            when(state) {
                // Only Success and Error close the screen, and both finish regardless of payload.
                UiState.Idle -> {}
                UiState.Loading -> {}
                is UiState.Success -> {
                    finish()
                }
                is UiState.Error -> {
                    finish()
                }
            }
        }
    }

    /**
     * Resets the preview to the bare folder name, matching what an empty field shows.
     */
    override fun updateDefaultFileName() {
        binding.tvFileName.text = StorageUtils.getFolderName()
    }

    /**
     * Cancellation from the base class goes to the same confirmation as the discard button.
     */
    override fun onCancelRequested() {
        launchDiscardConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this precedes
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Touching outside does not close the dialog, so leaving needs a save or the discard
        // confirmation.
        setFinishOnTouchOutside(false)
        setDialogWidth()
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val saveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleDiscardResult(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        saveLauncher.unregister()
    }

    private fun launchDiscardConfirm() {
        val activityContext = this.baseContext
        // Opens the confirmation screen with a warning that the recording will not be saved, plus
        // OK and Cancel labels. The result comes back through saveLauncher.
        val intent = RecorderDiscardConfirmActivity.createIntent(
            activityContext,
            "녹음한 파일이 저장되지 않습니다. \n계속하시겠습니까?",
            "확인",
            "취소"
        )
        saveLauncher.launch(intent)
    }

    private fun handleDiscardResult(result: ActivityResult) {
        // Cancel or back returns another result code and leaves this screen unchanged.
        if (result.resultCode == RESULT_OK) {
            // [확인]
            viewModel.confirmDiscard()
        }
        // [취소] → 아무 일도 안 함 (기존 화면 계속 유지)
    }

    /**
     * Width is 45% of the screen width, e.g. 1080 px gives 486 px. Height wraps the content.
     */
    private fun setDialogWidth() {
        window.attributes.width = (StringUtil.getScreenWidth(windowManager) * 0.45f).toInt()
        window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
}
