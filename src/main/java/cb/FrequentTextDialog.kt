/*
 * Shows a dialog listing saved text snippets, lets the user add, edit, delete and reorder them,
 * and returns them joined into one string to the registered result listener. Each user action
 * calls a method on the ShowToastEvent view model, and observeViewModel reacts to that model's
 * five state streams by updating the BaseRequest adapter, the empty-text view and a touch barrier.
 * Dragging goes through ItemMoveCallback, which also switches the dialog into editing mode; from
 * then on the apply and close buttons call saveEdit instead of returning the text or dismissing.
 */
package cb

import app.core.monkeysphone.R
import model.FrequentText
import extensions.Navigator
import extensions.gone
import extensions.resetSelected
import extensions.setClickListener
import extensions.setVisible
import extensions.updateSelected
import extensions.visible
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialog.CodeInputDialog
import app.layout.binding.DialogSangyongguBinding
import app.plan.DialogOptions
import app.plan.UiState
import app.ui.BottomDividerDecoration
import app.ui.StringUtil
import app.ui.dialog.BaseDialogFragment
import app.ui.MessageDialog
import app.ui.PermissionResultCallback
import app.ui.ToastUtil
import android.view.View

class FrequentTextDialog : BaseDialogFragment<DialogSangyongguBinding>(DialogSangyongguBinding::inflate) {

    protected val viewModel by viewModels<ShowToastEvent>()

    private val adapter by lazy { createAdapter() }

    private var editing = false

    /**
     * Receives the joined text on apply; while it is null the result is dropped silently but the
     * dialog still dismisses.
     */
    private var resultListener: PermissionResultCallback? = null

    private val onEditClick: (Int, FrequentText) -> Unit = { index, item -> onEditRequest(index, item) }

    private val onDeleteClick: (Int, FrequentText) -> Unit = { index, item -> onDeleteRequest(index, item) }

    /**
     * Passed to ItemMoveCallback, so the first drag move sets editing; nothing in this class sets
     * it back to false.
     */
    private val onEditEnabled: () -> Unit = { markEditable() }

    override fun observeViewModel() {
        Navigator.observe(this, viewModel.itemsState()) { state ->
            when (state) {
                UiState.Idle -> {}

                UiState.Loading ->
                    progressDialog.show()

                is UiState.Success -> {
                    // The list is sorted by sortKey here, so the adapter receives it in stored
                    // order whatever order the view model emits.
                    val items = state.value.items.sortedBy { it.sortKey }

                    adapter.setItems(items)

                    setEmptyViewVisible(items.isEmpty())

                    progressDialog.dismiss()
                }

                is UiState.Error -> {
                    // A failed load shows the empty text, so the list area is never left blank
                    // without explanation.
                    setEmptyViewVisible(true)

                    showToast("상용구를 불러올 수 없습니다.")

                    progressDialog.dismiss()
                }
            }
        }

        Navigator.observe(this, viewModel.addState()) { state ->
            when (state) {
                UiState.Idle,
                UiState.Loading -> {}

                is UiState.Success -> {
                    // A successful add appends the returned item, so the list can no longer be
                    // empty and the empty text is hidden.
                    adapter.addItem(state.value)

                    setEmptyViewVisible(false)
                }

                is UiState.Error -> {
                    MessageDialog(requireContext())
                        .setTopText(state.error.message)
                        .setPositiveButton(null)
                        .show()
                }
            }
        }

        Navigator.observe(this, viewModel.deleteState()) { state ->
            when (state) {
                UiState.Idle,
                UiState.Loading -> {}

                is UiState.Success -> {
                    // Removal uses both the index and the item captured when delete was requested.
                    adapter.removeItem(state.value.index, state.value.item)

                    showToast("성공적으로 삭제하였습니다.")

                    // Checked after the removal, so deleting the last entry brings the empty text
                    // back.
                    setEmptyViewVisible(adapter.isEmpty())
                }

                is UiState.Error -> {
                    MessageDialog(requireContext())
                        .setTopText(state.error.message)
                        .setPositiveButton(null)
                        .show()
                }
            }

            // Runs after every emission, Idle and Loading included, so the barrier is hidden as
            // soon as any delete state arrives.
            binding.viewSangyongguBarrier.gone()
        }

        Navigator.observe(this, viewModel.updateState()) { state ->
            when (state) {
                UiState.Idle,
                UiState.Loading -> {}

                is UiState.Success -> {
                    // Replaces the row in place; change animations are off, so the row does not
                    // flash.
                    adapter.updateItem(state.value.index, state.value.item)

                    showToast("성공적으로 수정하였습니다.")
                }

                is UiState.Error -> {
                    MessageDialog(requireContext())
                        .setTopText(state.error.message)
                        .setPositiveButton(null)
                        .show()
                }
            }

            // Hides the barrier that onEditRequest shows before calling updateText, releasing
            // touches once an update state arrives.
            binding.viewSangyongguBarrier.gone()
        }

        Navigator.observe(this, viewModel.applyState()) { state ->
            when (state) {
                UiState.Idle,
                UiState.Loading -> {}

                is UiState.Success -> {
                    // Joins the adapter's current order, so any drag reordering done before saving
                    // shows up in the returned text.
                    resultListener?.onPermissionsResult(
                        this@FrequentTextDialog,
                        arrayOf(joinSelectedLines(adapter.getItems()))
                    )

                    dismiss()
                }

                is UiState.Error -> {

                    // The dialog closes on failure as well, so the caller gets no result in that
                    // case.
                    showToast("상용구를 적용할 수 없습니다.")

                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so back presses and outside taps never close it; closing goes
        // through onCloseClick, which saves first while editing.
        isCancelable = false
    }

    override fun initViews() {
        // Starts each view setup with the interval toggle cleared, so joined text uses single line
        // breaks until the user selects it.
        binding.btnSangyongguInterval.resetSelected()

        binding.recyclerView.apply {
            itemAnimator?.let { animator ->
                if (animator is SimpleItemAnimator) {
                    // Turns off change animations so updateItem does not cross-fade the row it
                    // rebinds.
                    animator.supportsChangeAnimations = false
                }
            }

            layoutManager = LinearLayoutManager(requireActivity().applicationContext)


            // Divider color and divider height resources
            addItemDecoration(
                BottomDividerDecoration(
                    ContextCompat.getColor(requireContext(), R.color.divider),
                    this.resources.getDimensionPixelSize(R.dimen.iot_option_gap)
                )
            )

            // First access to the lazy adapter happens here, after binding exists, which
            // createAdapter needs because it attaches to binding.recyclerView.
            adapter = this@FrequentTextDialog.adapter

            setHasFixedSize(true)
            // Keeps up to 10 off-screen rows bound so short scrolls during drags do not rebind
            // them.
            setItemViewCacheSize(10)
        }
    }

    /**
     * Width is 85% of the screen, for example 1080 px gives 918 px; height below is 60%, so 2400
     * px gives 1440 px.
     */
    override fun getDialogWidth() = (StringUtil.getScreenWidth(dialog?.window?.windowManager) * 0.85f).toInt()

    override fun getDialogHeight() = (StringUtil.getScreenHeight(dialog?.window?.windowManager) * 0.6f).toInt()

    override fun setListeners() {
        binding.btnSangyongguInterval.setOnClickListener { view -> onIntervalClick(view) }
        binding.btnSangyongguAdd.setClickListener { view -> onAddClick(view) }
        binding.btnSangyongguApply.setClickListener { view -> onApplyClick(view) }
        binding.flSangyongguCloseContainer.setClickListener { view -> onCloseClick(view) }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        binding.tvSangyongguEmpty.setVisible(visible)
    }

    fun setResultListener(listener: PermissionResultCallback) {
        resultListener = listener
    }

    private fun showToast(message: String) {
        ToastUtil.showToast(requireContext(), message)
    }

    /**
     * Builds the adapter with the edit and delete lambdas and stable ids, then hands it the touch
     * helper, because long-press dragging is off and drags must be started through that helper.
     */
    private fun createAdapter(): BaseRequest {
        val adapter = BaseRequest(onEditClick, onDeleteClick).apply {
            setHasStableIds(true)
        }

        ItemTouchHelper(ItemMoveCallback(adapter, onEditEnabled)).apply {
            attachToRecyclerView(binding.recyclerView)

            adapter.attachItemTouchHelper(this)
        }

        return adapter
    }

    /**
     * Only flips the toggle's selected state; the spacing it controls is read when the text is
     * joined.
     */
    private fun onIntervalClick(view: View) = with(binding) {
        val enabled = !btnSangyongguInterval.isSelected

        btnSangyongguInterval.updateSelected(enabled)
    }

    private fun onAddClick(view: View) {
        // Stops before opening the input dialog, so a full list never reaches addText.
        if (adapter.isFull()) {
            showToast("최대 20개까지 추가할 수 있습니다.")

            return
        }

        CodeInputDialog.DialogBuilder(
            "자주 쓰는 문구 추가",
            DialogOptions(1, false)
        ).apply {
            setHint("추가하실 내용을 입력해주세요.")
        }.build().also { dialog ->
            dialog.setResultCallback { fragment, inputs ->
                viewModel.addText(inputs.first())

                dialog.dismiss()
            }
        }.show(parentFragmentManager, CodeInputDialog::class.java.name)
    }

    private fun onApplyClick(view: View) {
        val items = adapter.getItems()

        // Once a drag has set editing, apply saves the edit and leaves the dialog open; the result
        // then comes from the applyState observer.
        if (editing) {
            viewModel.saveEdit(adapter.getEditId(), adapter.getEditText())
        } else {
            resultListener?.onPermissionsResult(this, arrayOf(joinSelectedLines(items)))

            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        // While editing, closing also saves instead of dismissing, so a drag reorder is not lost.
        if (editing) {
            viewModel.saveEdit(adapter.getEditId(), adapter.getEditText())
        } else {
            dismiss()
        }
    }

    private fun onDeleteRequest(index: Int, item: FrequentText) {
        // Index and item are captured now and passed unchanged through confirmation to deleteItem,
        // and from there to the delete state.
        MessageDialog(requireContext()).setTopText("삭제하시겠습니까?")
            .setPositiveButton { view -> onDeleteConfirm(index, item, view) }
            .setNegativeButton(null)
            .show()
    }

    private fun onDeleteConfirm(index: Int, item: FrequentText, view: View) {
        viewModel.deleteItem(index, item)
    }

    private fun onEditRequest(index: Int, item: FrequentText) {
        CodeInputDialog.DialogBuilder(
            "자주 쓰는 문구 수정",
            DialogOptions(1, false).apply {
                // Prefills the input dialog with the entry's current text.
                text(item.text)
            }
        ).apply {
            setHint("수정하실 내용을 입력하세요.")
        }.build().also { dialog ->
            dialog.setResultCallback { fragment, inputs ->
                binding.viewSangyongguBarrier.visible()

                viewModel.updateText(index, item, inputs.first())

                dialog.dismiss()
            }
        }.show(parentFragmentManager, CodeInputDialog::class.java.name)
    }

    private fun markEditable() {
        editing = true
    }

    // Entries are separated by one line break, or two when the interval toggle is selected
    private fun joinSelectedLines(items: List<String>) = buildString {
        // With two items "a" and "b", spacing 1 gives "a\nb" and spacing 2 gives "a\n\nb"; an
        // empty list gives an empty string.
        val spacing = if (binding.btnSangyongguInterval.isSelected) 2 else 1

        items.forEachIndexed { idx, str ->

            for (i in 0 until spacing) {
                // Breaks go before every item except the first, so the result never starts or ends
                // with a line break.
                if (idx != 0) {
                    append("\n")
                }
            }

            append(str)
        }
    }

    companion object {

        @JvmStatic
        fun create(memberIdx: String) =
            FrequentTextDialog().also { dialog ->
                dialog.arguments = bundleOf(ShowToastEvent.argKey() to memberIdx)
            }
    }

    class ItemMoveCallback(
        private val adapter: BaseRequest,
        private val onItemPositionChanged: () -> Unit
    ) : ItemTouchHelper.Callback() {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Allows only vertical dragging and no swipe directions, so onSwiped is never reached.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        /**
         * With long-press dragging off, a drag only starts when it is started through the helper
         * the adapter holds.
         */
        override fun isLongPressDragEnabled() = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Called before the move is attempted, so editing is set even when moveItem returns
            // false.
            onItemPositionChanged()

            // Uses binding-adapter positions, and returning the adapter's result tells
            // ItemTouchHelper whether the move took place.
            return adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        }
    }
}
