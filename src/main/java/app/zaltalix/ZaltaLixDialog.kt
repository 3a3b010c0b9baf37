/*
 * Shows saved records in two lists, mobile and cable, inside a dialog, and lets the user open,
 * search, select or delete them. The mode argument decides which lists are visible: 0 shows both,
 * 1 shows mobile only and 2 shows cable only. In normal mode each list loads a first page through
 * PresetStore.fetchList and then pages on scroll, moving mobileOffset or cableOffset forward by
 * pageSize. In search (overwrite) mode the lists come from PresetStore.overwrite, and a tap hands
 * the record to OnSelectOverwriteDataListener instead of opening a detail screen. Deletions go
 * through the store and change rows and offsets only when the callback result is "Y".
 * setSearchMode must be called before the view is set up, because setupLists and getDialogWidth
 * read isSearching.
 */
package app.zaltalix

import adapters.LoadListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.dialog.SimpleBindingDialogFragment
import app.ui.BottomDividerDecoration
import app.ui.EndlessScrollListener
import app.ui.MessageDialog
import app.ui.StringUtil
import app.ui.ToastUtil
import app.layout.binding.DialogLoadListBinding
import app.dialog.ButtonListDialog
import app.plan.OrderDetail
import app.core.monkeysphone.R
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import app.storage.PresetStore
import util.ViewUtils
import java.util.concurrent.CountDownLatch

class ZaltaLixDialog : SimpleBindingDialogFragment<DialogLoadListBinding>(DialogLoadListBinding::inflate) {

    /**
     * Adapters report through this whether a page came back empty; pageLoadCallback routes the
     * report to onPageResult for the matching list.
     */
    fun interface OnLoadRequestListener {
        fun onLoadRequest(isEmpty: Boolean, isMobile: Boolean)
    }

    /**
     * Receives the record tapped while isSearching is true; onItemClicked calls it and then
     * dismisses the dialog.
     */
    fun interface OnSelectOverwriteDataListener {
        fun onSelectOverwriteData(detail: OrderDetail, isMobile: Boolean)
    }

    /**
     * Pages the cable list: whenever EndlessScrollListener asks for more, it fetches at the
     * dialog's current offsets and appends the result to the adapter it was built with.
     */
    class CableLoadScrollListener(
        manager: LinearLayoutManager,
        private val dialog: ZaltaLixDialog,
        private val loader: PresetStore,
        private val adapter: LoadListAdapter
    ) : EndlessScrollListener(manager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // cableHasMore becomes false once appendPage receives a page shorter than pageSize, so
            // no further requests go out until onSearchSubmit sets it back to true.
            if (!dialog.cableHasMore) {
                return
            }
            val ctx = dialog.requireContext()
            // The last argument false marks a follow-up page, while loadFirstPage passes true; the
            // isMobile argument here is false.
            loader.fetchList(
                ctx, false, dialog.searchText,
                dialog.mobileOffset, dialog.cableOffset, false
            ) { list, flag ->
                dialog.appendPage(list, false, adapter)
                // Runs after appendPage, so the adapter receives offsets that have already been
                // advanced or reset.
                adapter.updatePaging(false, dialog.mobileOffset, dialog.cableOffset)
            }
        }
    }

    /**
     * Same paging as CableLoadScrollListener, but for the mobile list: gated by mobileHasMore and
     * fetching with isMobile true.
     */
    class MobileLoadScrollListener(
        manager: LinearLayoutManager,
        private val dialog: ZaltaLixDialog,
        private val loader: PresetStore,
        private val adapter: LoadListAdapter
    ) : EndlessScrollListener(manager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            if (!dialog.mobileHasMore) {
                return
            }
            val ctx = dialog.requireContext()
            loader.fetchList(
                ctx, true, dialog.searchText,
                dialog.mobileOffset, dialog.cableOffset, false
            ) { list, flag ->
                dialog.appendPage(list, true, adapter)
                adapter.updatePaging(false, dialog.mobileOffset, dialog.cableOffset)
            }
        }
    }

    companion object {
        /**
         * Inside the companion, javaClass is the companion's own class, so the key is built from
         * that class name.
         */
        private val TAG: String = javaClass.name
        private val LOAD_LIST_MODE_KEY: String = TAG + "_KEY_LOAD_LIST_MODE"

        /**
         * The mode is kept in the arguments Bundle; onSetupData reads it back before setupLists
         * uses it.
         */
        @JvmStatic
        fun newInstance(mode: Int): ZaltaLixDialog {
            return ZaltaLixDialog().apply {
                arguments = bundleOf(LOAD_LIST_MODE_KEY to mode)
            }
        }
    }

    private var overwriteListener: OnSelectOverwriteDataListener? = null
    /**
     * When true, the dialog is in overwrite-selection mode: the delete buttons and search bar are
     * hidden, no scroll pager is attached and the dialog is half the screen width.
     */
    private var isSearching: Boolean = false
    /**
     * True while both adapters are in selection mode; while it is set, the count labels are hidden
     * and the two buttons act as delete and cancel.
     */
    private var isEditing: Boolean = false
    private var keyword: String = ""
    private val loader: PresetStore = PresetStore.getInstance()
    /**
     * Each full page moves an offset forward by this amount, and a page with fewer rows than this
     * ends paging for that list.
     */
    private var pageSize: Int = 10
    private var mode: Int = 0
    /**
     * Sent with every fetchList call; on an empty submit it is replaced by savedSearchText.
     */
    private var searchText: String = ""
    private var savedSearchText: String = ""
    /**
     * Value both offsets return to when a search restarts or a list runs out of pages.
     */
    private var startOffset: Int = 0
    /**
     * Offsets into each stored list for the next fetch: raised by pageSize per loaded page and
     * lowered by the number of rows deleted.
     */
    private var cableOffset: Int = 0
    private var mobileOffset: Int = 0
    private var cableHasMore: Boolean = true
    private var mobileHasMore: Boolean = true
    /**
     * Kept so that createList can detach the old pager before attaching a new one; without this,
     * each reload would add one more listener to the same RecyclerView.
     */
    private var cableScrollListener: EndlessScrollListener? = null
    private var mobileScrollListener: EndlessScrollListener? = null

    /**
     * One callback instance is shared by both adapters; the isMobile argument selects the list to
     * update.
     */
    private val pageLoadCallback = OnLoadRequestListener { isEmpty, isMobile ->
        onPageResult(isEmpty, isMobile)
    }

    private fun onPageResult(isEmpty: Boolean, isMobile: Boolean) {
        updateEmptyState(isEmpty, isMobile)
        updateCount(isMobile, false)
    }

    /**
     * Restores the normal labels on the two action buttons after edit mode ends through a search.
     */
    private fun setDeleteLabels() {
        binding.btnZaltaLixDeleteAll.text = "전체 삭제"
        binding.btnZaltaLixDeleteSelect.text = "선택 삭제"
    }

    /**
     * Runs inside each first-page callback, so every reload or search gives the RecyclerView a new
     * empty adapter, which the caller then fills.
     */
    private fun createList(isMobile: Boolean): LoadListAdapter {
        val fetcher = PresetStore()
        val rv = getRecyclerView(isMobile)
        val adapter = LoadListAdapter(isMobile)
        setupDeleteAction(adapter, isMobile)
        val layoutManager = LinearLayoutManager(requireContext())
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rv.layoutManager = layoutManager
        // The guard keeps repeated createList calls from stacking a divider decoration on every
        // reload.
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(BottomDividerDecoration(0, 0))
        rv.adapter = adapter
        rv.isNestedScrollingEnabled = false
        // Search-mode lists are filled once through overwrite, so they get no scroll pager.
        if (!isSearching) {
            if (isMobile) {
                mobileScrollListener?.let { rv.removeOnScrollListener(it) }
                // The new pager gets the new adapter, so later pages land in the adapter now on
                // screen; it fetches through its own PresetStore instance, fetcher.
                mobileScrollListener = MobileLoadScrollListener(layoutManager, this, fetcher, adapter)
                binding.layoutMobileList.rcvZaltaLixList.addOnScrollListener(mobileScrollListener!!)
            } else {
                cableScrollListener?.let { rv.removeOnScrollListener(it) }
                cableScrollListener = CableLoadScrollListener(layoutManager, this, fetcher, adapter)
                binding.layoutCableList.rcvZaltaLixList.addOnScrollListener(cableScrollListener!!)
            }
        }
        adapter.setOverwriteMode(isSearching)
        adapter.setFragment(this)
        adapter.setOnItemClickListener { detail, isMobileFlag -> onItemClicked(detail, isMobileFlag) }
        adapter.setOnLoadRequestListener(pageLoadCallback)
        return adapter
    }

    /**
     * The adapter's delete callback supplies a StringBuilder for the store and the uids to remove
     * locally; a confirmation dialog comes first.
     */
    private fun setupDeleteAction(adapter: LoadListAdapter, isMobile: Boolean) {
        adapter.setOnDeleteItemListener { returnSb, uids ->
            showDeleteConfirm(isMobile, adapter, returnSb, uids)
        }
    }

    private fun showDeleteConfirm(isMobile: Boolean, adapter: LoadListAdapter, returnSb: StringBuilder, uids: Array<String>) {
        MessageDialog(requireContext())
            .setTopText("해당 데이터를 삭제하시겠습니까?")
            .setPositiveButton { onDeleteConfirmed(isMobile, returnSb, adapter, uids, it) }
            .setNegativeButton(null as View.OnClickListener?)
            .show()
    }

    private fun onDeleteConfirmed(isMobile: Boolean, returnSb: StringBuilder, adapter: LoadListAdapter, uids: Array<String>, v: View) {
        // Nothing changes locally before the store's callback arrives; onDeleteResult then acts on
        // the result.
        loader.deleteIdx(requireContext(), isMobile, returnSb) { result -> onDeleteResult(isMobile, adapter, uids, result) }
    }

    private fun onDeleteResult(isMobile: Boolean, adapter: LoadListAdapter, uids: Array<String>, result: String) {
        if (result == "Y") {
            ToastUtil.showToast(requireContext(), "삭제되었습니다.")
            // A single-row delete moves the offset back by one, for example from 20 to 19, so the
            // next page request starts one row earlier.
            if (isMobile) mobileOffset-- else cableOffset--
            adapter.removeItems(*uids)
            // forceZero true is passed on to getCountText right after the rows are removed.
            updateCount(isMobile, true)
        } else {
            ToastUtil.showToast(requireContext(), result)
        }
    }

    /**
     * The count text comes from the adapter; before createList has run for a list there is no
     * adapter, and the label shows "0".
     */
    fun updateCount(isMobile: Boolean, forceZero: Boolean) {
        val view = if (isMobile) binding.layoutMobileList.tvZaltaLixListCount else binding.layoutCableList.tvZaltaLixListCount
        val adapter = getAdapter(isMobile)
        val count = if (adapter == null) "0" else adapter.getCountText(forceZero)
        view.text = count + "건"
        // The label is hidden while editing or when the text is exactly "0".
        ViewUtils.goneIf(view, isEditing || count == "0")
    }

    /**
     * Runs from onSetupListener, after onSetupData has read the mode; it sets labels for the
     * current mode and then starts the loads.
     */
    private fun setupLists() {
        with(binding) {
            ViewUtils.goneIf(btnZaltaLixDeleteAll, isSearching)
            ViewUtils.goneIf(btnZaltaLixDeleteSelect, isSearching)
            if (isSearching) {
                tvTitle.text = "덮어쓰기 할 데이터를 선택해주세요."
                ViewUtils.setGone(rlListSearch)
            } else {
                tvTitle.text = "상담 데이터 불러오기"
            }
            layoutMobileList.tvZaltaLixTitle.text = "무선 리스트"
            layoutCableList.tvZaltaLixTitle.text = "유선 리스트"
            ViewUtils.setGone(layoutMobileList.btnZaltaLixSort)
            ViewUtils.setGone(layoutCableList.btnZaltaLixSort)
            layoutMobileList.tvZaltaLixEmpty.text = "저장된 데이터가 없습니다."
            layoutCableList.tvZaltaLixEmpty.text = "저장된 데이터가 없습니다."
        }
        refreshLoadLists()
    }

    private fun refreshLoadLists() {
        // Both lists are loaded whatever the mode; the mode only controls which layouts are
        // visible, and the divider line shows only in mode 0.
        val showMobile = mode == 0 || mode == 1
        val showCable = mode == 0 || mode == 2
        if (!isSearching) {
            loadFirstPage(true, searchText)
            loadFirstPage(false, searchText)
        } else {
            // In search mode each list is filled from overwrite using the keyword given to
            // setSearchMode.
            loadSearchedPage(true, true, keyword)
            loadSearchedPage(false, isSearching, keyword)
        }
        ViewUtils.visibleOrGone(binding.zaltaLixLine, mode == 0)
        ViewUtils.visibleOrGone(binding.layoutMobileList.root, showMobile)
        ViewUtils.visibleOrGone(binding.layoutCableList.root, showCable)
        CountDownLatch(1)
    }

    private fun getEmptyView(isMobile: Boolean): TextView =
        if (isMobile) binding.layoutMobileList.tvZaltaLixEmpty else binding.layoutCableList.tvZaltaLixEmpty
    private fun getRecyclerView(isMobile: Boolean): RecyclerView =
        if (isMobile) binding.layoutMobileList.rcvZaltaLixList else binding.layoutCableList.rcvZaltaLixList
    /**
     * Returns null until that list's first fetch callback has installed an adapter, so callers
     * check for null.
     */
    private fun getAdapter(isMobile: Boolean): LoadListAdapter? = getRecyclerView(isMobile).adapter as? LoadListAdapter

    override fun onSetupFragment() {
        with(binding) {
            btnClose.setOnClickListener { onCloseClick(it) }
            ViewUtils.setOnIntervalClickListener(btnZaltaLixDeleteAll) { onDeleteAllClick(it) }
            ViewUtils.setOnIntervalClickListener(btnZaltaLixDeleteSelect) { onSelectModeClick(it) }
            btnSearchClear.setOnClickListener { clearSearchText(it) }
            btnSearch.setOnClickListener { onSearchSubmit(it) }
        }
    }

    override fun onSetupData() {
        mode = requireArguments().getInt(LOAD_LIST_MODE_KEY)
    }

    override fun onSetupListener() = setupLists()

    override fun getDialogWidth(): Int {
        return if (isSearching) {
            // In search mode the dialog takes half the screen width; otherwise it takes the full
            // width minus the spacing dimension.
            StringUtil.getScreenWidth(dialog?.window?.windowManager) / 2
        } else {
            StringUtil.getScreenWidth(dialog?.window?.windowManager) - requireContext().resources.getDimensionPixelSize(R.dimen.ui_app_spacing4)
        }
    }

    override fun getDialogHeight(): Int {
        // The margin is the larger of the spacing dimension and twice the status bar height; for
        // example, a 24px status bar and 16px spacing give a 48px margin.
        val margin = Math.max(
            requireContext().resources.getDimensionPixelSize(R.dimen.ui_app_spacing4).toDouble(),
            (StringUtil.getStatusBarHeight(requireContext()) * 2).toDouble()
        ).toInt()
        return StringUtil.getScreenHeight(dialog?.window?.windowManager) - margin
    }

    /**
     * The pagers hold references to this dialog and its adapters, so both fields are cleared with
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cableScrollListener = null
        mobileScrollListener = null
    }

    fun setOnSelectOverwriteDataListener(onSelectOverwriteData: OnSelectOverwriteDataListener) {
        overwriteListener = onSelectOverwriteData
    }

    /**
     * Must be called before the view is set up; changing it later does not reload the lists.
     */
    fun setSearchMode(searching: Boolean, keyword: String) {
        isSearching = searching
        this.keyword = keyword
    }

    /**
     * After the first page the offset moves forward by pageSize however many rows came back; for
     * example, 3 rows still move the offset from 0 to 10.
     */
    private fun loadFirstPage(isMobile: Boolean, searchText: String) {
        // The final true marks a first-page request, unlike the pagers, which pass false.
        loader.fetchList(requireContext(), isMobile, searchText, mobileOffset, cableOffset, true) { list, info ->
            val adapter = createList(isMobile)
            adapter.addItems(list)
            adapter.setListInfo(info)
            if (isMobile) {
                binding.layoutMobileList.rcvZaltaLixList.scrollToPosition(0)
                mobileOffset += pageSize
            } else {
                binding.layoutCableList.rcvZaltaLixList.scrollToPosition(0)
                cableOffset += pageSize
            }
            // Both the empty view and the count are updated from this page alone.
            updateEmptyState(list.isEmpty(), isMobile)
            updateCount(isMobile, false)
        }
    }

    /**
     * Unlike loadFirstPage, this path sets no list info, offsets, empty state or count.
     */
    private fun loadSearchedPage(isMobile: Boolean, isSearching: Boolean, keyword: String) {
        loader.overwrite(requireContext(), isMobile, keyword, isSearching) { list, info ->
            val adapter = createList(isMobile)
            adapter.addItems(list)
            if (isMobile) binding.layoutMobileList.rcvZaltaLixList.scrollToPosition(0) else binding.layoutCableList.rcvZaltaLixList.scrollToPosition(0)
        }
    }

    /**
     * A full page moves the offset forward and keeps paging on. A short page resets the offset to
     * startOffset and stops the pager; for example, with pageSize 10, offset 20 and 4 rows
     * returned, the offset becomes 0 and the flag becomes false.
     */
    private fun appendPage(pageData: List<OrderDetail>, isMobile: Boolean, adapter: LoadListAdapter) {
        // The page is copied into a new ArrayList before it is passed to the adapter.
        val copy = ArrayList<OrderDetail>()
        for (idx in pageData.indices) {
            copy.add(pageData[idx])
        }
        if (pageData.size == pageSize) {
            adapter.addItems(copy)
            if (isMobile) {
                mobileOffset += pageSize
                mobileHasMore = true
            } else {
                cableOffset += pageSize
                cableHasMore = true
            }
        } else {
            adapter.addItems(copy)
            if (isMobile) {
                mobileOffset = startOffset
                mobileHasMore = false
            } else {
                cableOffset = startOffset
                cableHasMore = false
            }
        }
        updateCount(isMobile, false)
    }

    /**
     * The list is made invisible rather than gone, so it keeps its layout space while the empty
     * text shows.
     */
    private fun updateEmptyState(isEmpty: Boolean, isMobile: Boolean) {
        ViewUtils.invisibleIf(getRecyclerView(isMobile), isEmpty)
        ViewUtils.visibleIf(getEmptyView(isMobile), isEmpty)
        // Only when both lists show their empty text is edit mode turned off on both adapters and
        // the buttons refreshed.
        if (getEmptyView(true).visibility == View.VISIBLE && getEmptyView(false).visibility == View.VISIBLE) {
            getAdapter(true)?.setEditMode(false)
            getAdapter(false)?.setEditMode(false)
            updateButtons()
        }
    }

    private fun updateButtons() {
        // In edit mode the buttons read delete and cancel, and both count labels are hidden.
        if (isEditing) {
            binding.btnZaltaLixDeleteAll.text = "삭제하기"
            binding.btnZaltaLixDeleteSelect.text = "취소"
            ViewUtils.setInvisible(binding.layoutMobileList.tvZaltaLixListCount)
            ViewUtils.setInvisible(binding.layoutCableList.tvZaltaLixListCount)
        } else {
            binding.btnZaltaLixDeleteAll.text = "전체 삭제"
            binding.btnZaltaLixDeleteSelect.text = "선택 삭제"
            val mobileAdapter = getAdapter(true)
            // A count label is hidden only when its adapter exists and has no items; with no
            // adapter yet, the label stays as it was.
            ViewUtils.invisibleIf(binding.layoutMobileList.tvZaltaLixListCount, mobileAdapter != null && mobileAdapter.itemCount == 0)
            val cableAdapter = getAdapter(false)
            ViewUtils.invisibleIf(binding.layoutCableList.tvZaltaLixListCount, cableAdapter != null && cableAdapter.itemCount == 0)
        }
    }

    private fun onItemClicked(detail: OrderDetail, isMobile: Boolean) {
        // In search mode the record goes to the overwrite listener; otherwise the matching detail
        // screen opens with the order id under "lIdx" and both carriers as extras.
        if (isSearching) {
            overwriteListener?.onSelectOverwriteData(detail, isMobile)
        } else {
            val intent = if (isMobile) {
                Intent(requireContext(), MobileDetailActivity::class.java)
            } else {
                Intent(requireContext(), CableDetailActivity::class.java)
            }
            val bundle = Bundle()
            bundle.putString("lIdx", detail.orderId)
            intent.putExtra("telecom", detail.carrier)
            intent.putExtra("subTelecom", detail.targetCarrier)
            intent.putExtras(bundle)
            // FLAG_ACTIVITY_CLEAR_TOP brings back a running instance of the target activity and
            // closes the activities above it in the task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            // Any host activity other than MainActivity is finished after the detail screen
            // starts.
            if (requireActivity() !is MainActivity) {
                requireActivity().finish()
            }
        }
        // Both branches dismiss the dialog after handling the tap.
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onDeleteAllClick(v: View) {
        // This button also serves as the delete button in edit mode; the choice depends on the
        // mobile adapter's edit mode, and nothing happens until that adapter exists.
        val adapter = getAdapter(true) ?: return
        if (adapter.isEditMode()) {
            confirmDeleteSelected()
        } else {
            // Both adapters must exist and be empty for the toast; if either is missing, the
            // comparison is false and the sheet opens instead.
            val firstEmpty = getAdapter(true)?.itemCount == 0 && (getAdapter(false)?.itemCount == 0)
            if (firstEmpty) {
                ToastUtil.showToast(requireContext(), "저장된 데이터가 없습니다.")
            } else {
                showSortSheet()
            }
        }
    }

    private fun onSelectModeClick(view: View) {
        val mobileEmpty = getAdapter(true)?.itemCount == 0
        val cableEmpty = getAdapter(false)?.itemCount == 0
        val allEmpty = mobileEmpty && cableEmpty
        // Entering edit mode is refused only when both lists are known to be empty; leaving it is
        // always allowed.
        if (allEmpty && !isEditing) {
            ToastUtil.showToast(requireContext(), "저장된 데이터가 없습니다.")
            return
        }
        isEditing = !isEditing
        getAdapter(true)?.setEditMode(isEditing)
        getAdapter(false)?.setEditMode(isEditing)
        updateButtons()
    }

    private fun onSearchSubmit(v: View) {
        searchText = binding.etSearch.text.toString()
        // A submit ends edit mode first, then resets both offsets and has-more flags so that
        // paging restarts from startOffset.
        if (isEditing) {
            isEditing = false
            getAdapter(true)?.setEditMode(isEditing)
            getAdapter(false)?.setEditMode(isEditing)
            setDeleteLabels()
        }
        if (StringUtil.isEmpty(searchText)) {
            searchText = savedSearchText
            cableOffset = startOffset
            mobileOffset = startOffset
            mobileHasMore = true
            cableHasMore = true
            // refreshLoadLists checks isSearching and, in search mode, reloads through overwrite
            // instead of fetchList.
            refreshLoadLists()
        } else {
            cableOffset = startOffset
            mobileOffset = startOffset
            mobileHasMore = true
            cableHasMore = true
            loadFirstPage(true, searchText)
            loadFirstPage(false, searchText)
            // These run before the fetch callbacks arrive and reflect the current adapters; each
            // first-page callback updates its count again.
            updateCount(false, false)
            updateCount(true, false)
        }
    }

    private fun clearSearchText(v: View) {
        binding.etSearch.setText("")
    }

    /**
     * Asks for confirmation, then deletes every stored record in the chosen category.
     */
    private fun confirmDeleteAll(isMobile: Boolean, view: View) {
        val positive = View.OnClickListener { v -> deleteAllInCategory(isMobile, v) }
        val dialog = MessageDialog(requireContext())
        dialog.setTopText("저장된 데이터를 모두 삭제하시겠습니까?")
        dialog.setPositiveButton(positive)
        dialog.setNegativeButton(null as View.OnClickListener?)
        dialog.show()
    }

    private fun deleteAllInCategory(isMobile: Boolean, view: View) {
        if (getAdapter(isMobile)!!.itemCount == 0) {
            ToastUtil.showToast(requireContext(), "저장된 데이터가 없습니다.")
        } else if (getAdapter(isMobile) != null) {
            // updateCount runs at once with the current rows; the adapter is cleared only after a
            // "Y" result.
            loader.deleteAll(requireContext(), isMobile) { result -> onDeleteAllResult(isMobile, result) }
            updateCount(isMobile, false)
        }
    }

    /**
     * On success, only the adapter is cleared; offsets and has-more flags stay as they were.
     */
    private fun onDeleteAllResult(isMobile: Boolean, result: String) {
        if (result == "Y") {
            ToastUtil.showToast(requireContext(), "삭제되었습니다.")
            getAdapter(isMobile)?.clearItems()
        } else {
            ToastUtil.showToast(requireContext(), result)
        }
    }

    private fun confirmDeleteSelected() {
        val positive = View.OnClickListener { v -> onDeleteSelectedClick(v) }
        val dialog = MessageDialog(requireContext())
        dialog.setTopText("선택한 데이터를 모두 삭제하시겠습니까?")
        dialog.setPositiveButton(positive)
        dialog.setNegativeButton(null as View.OnClickListener?)
        dialog.show()
    }

    /**
     * The toast appears only when both adapters exist and both selections are empty; a null
     * selected set does not equal 0 and counts as non-empty.
     */
    private fun onDeleteSelectedClick(v: View) {
        val mobileAdapter = getAdapter(true)
        val mobileEmpty = mobileAdapter != null && mobileAdapter.getSelectedSet()?.size == 0
        val cableAdapter = getAdapter(false)
        val cableEmpty = cableAdapter != null && cableAdapter.getSelectedSet()?.size == 0
        if (mobileEmpty && cableEmpty) {
            ToastUtil.showToast(requireContext(), "삭제할 데이터를 선택해주세요.")
            return
        }
        // The offset is decremented by the deleted count once the server confirms the deletion.
        getAdapter(true)?.let { adapter ->
            if (adapter.getSelectedSet()?.size != 0) {
                // The adapter supplies the StringBuilder and the ids, and deleteSelectedMobile
                // sends them to the store.
                adapter.deleteSelectedItems { sb, deleteIdx -> deleteSelectedMobile(sb, deleteIdx) }
                updateCount(true, false)
            }
        }
        getAdapter(false)?.let { adapter ->
            if (adapter.getSelectedSet()?.size == 0) {
                // This return leaves onDeleteSelectedClick from inside the inline let lambda; the
                // mobile deletion has already started by this point.
                return
            }
            adapter.deleteSelectedItems { sb, deleteIdx -> deleteSelectedCable(sb, deleteIdx) }
            updateCount(false, false)
        }
    }

    private fun deleteSelectedMobile(sb: StringBuilder, deleteIdx: Array<String>) {
        // Mobile rows and the offset change only in onMobileDeleteResult.
        loader.deleteIdx(requireContext(), true, sb) { result -> onMobileDeleteResult(deleteIdx, result) }
    }

    private fun onMobileDeleteResult(uids: Array<String>, result: String) {
        if (result == "Y") {
            ToastUtil.showToast(requireContext(), "삭제되었습니다.")
            mobileOffset -= uids.size
            getAdapter(true)!!.removeItems(*uids)
        } else {
            ToastUtil.showToast(requireContext(), result)
        }
    }

    private fun deleteSelectedCable(sb: StringBuilder, deleteIdx: Array<String>) {
        loader.deleteIdx(requireContext(), false, sb) { result -> onCableDeleteResult(deleteIdx, result) }
    }

    private fun onCableDeleteResult(uids: Array<String>, result: String) {
        if (result == "Y") {
            ToastUtil.showToast(requireContext(), "삭제되었습니다.")
            cableOffset -= uids.size
            getAdapter(false)!!.removeItems(*uids)
        } else {
            ToastUtil.showToast(requireContext(), result)
        }
    }

    private fun showSortSheet() {
        // The icons, titles and listeners match by index: 0 is mobile and 1 is cable.
        val icons = intArrayOf(R.drawable.ui_app_29, R.drawable.ui_app_18)
        val titles = arrayOf("무선", "유선")
        val listeners = arrayOfNulls<View.OnClickListener>(2)
        for (i in 0 until 2) {
            // Kotlin gives each loop pass its own i, so each listener calls confirmDeleteAll with
            // isMobile true only for the first entry.
            listeners[i] = View.OnClickListener { v ->
                confirmDeleteAll(i == 0, v)
            }
        }
        val builder = ButtonListDialog.ButtonDialogBuilder(icons, titles, listeners)
        builder.setTitle("전체삭제할 데이터를 선택하세요")
        // The sheet is shown through parentFragmentManager, the manager that holds this dialog.
        builder.build().show(parentFragmentManager, ButtonListDialog::class.java.name)
    }
}
