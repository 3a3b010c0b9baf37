/*
 * A full-screen dialog fragment for searching, filtering and picking a device. Its view has a
 * category list, a result list, a search box with suggestions, and several filter spinners. Every
 * setting goes into PhoneListViewModel, and the fragment redraws from that model's UiState flows,
 * using one of two list adapters depending on compare mode. A pick is handed to a host listener,
 * after which the dialog dismisses itself. Text changes reach suggestion loading through a
 * callbackFlow job, which is stopped and restarted around each search. Spinner tags stop
 * programmatic selections from being sent back to the view model.
 */
package app.telecom.list

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carrier.Carrier
import app.model.SelectableItem
import app.layout.binding.ValvoriaSearchBinding
import app.plan.DeviceType
import app.plan.ProductItem
import app.plan.UiState
import app.print.SpecDialogFragment
import app.ui.adapter.ValvoriaListAdapter
import app.ui.adapter.FavoriteItemAdapter
import app.ui.adapter.SelectableCategoryAdapter
import app.ui.PrefStore
import app.ui.ToastUtil
import app.ui.dialog.BaseBindingFragment
import extensions.collectWithUiStateOnLifecycle
import extensions.gone
import extensions.visible
import util.ViewUtils
import app.widget.adapter.CustomSpinnerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.core.monkeysphone.R
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec

/**
 * The base class inflates ValvoriaSearchBinding. This class overrides its initViews, initListener
 * and initObserver hooks and its dialog size and theme hooks.
 */
class ValvoriaSearchFragment : BaseBindingFragment<ValvoriaSearchBinding>(ValvoriaSearchBinding::inflate) {
    companion object {
        // Name of the companion object's class, used as prefix for the spinner tags
        private val CLASS_TAG = javaClass.name
        /**
         * A spinner tagged with this key treats its next selection callback as programmatic. The
         * listener puts SELECT_SPINNER_ITEM_KEY back and skips the view model call.
         */
        val ONLY_CHANGE_SPINNER_TEXT_KEY = "${CLASS_TAG}_ONLY_CHANGE_SPINNER_TEXT"
        /**
         * The default spinner tag. While a spinner carries it, each selection callback is
         * forwarded to the view model.
         */
        val SELECT_SPINNER_ITEM_KEY = "${CLASS_TAG}_SELECT_SPINNER_ITEM"

        /**
         * Each of these Bundle extensions writes one value under a PhoneListViewModel key and
         * returns the same bundle, so newInstance can chain them in a single expression.
         */
        private fun Bundle.putCompareMode(value: Boolean): Bundle {
            putBoolean(PhoneListViewModel.COMPARE_MODE_KEY, value)
            return this
        }

        private fun Bundle.putCompareModeCompareTypeName(value: String): Bundle {
            putString(PhoneListViewModel.COMPARE_MODE_COMPARE_TYPE_NAME_KEY, value)
            return this
        }

        private fun Bundle.putCompareTypeName(value: String): Bundle {
            putString(PhoneListViewModel.COMPARE_TYPE_NAME_KEY, value)
            return this
        }

        private fun Bundle.putMnpOnly(value: Boolean): Bundle {
            putBoolean(PhoneListViewModel.MNP_ONLY_KEY, value)
            return this
        }

        private fun Bundle.putIdx4g(value: String): Bundle {
            putString(PhoneListViewModel.IDX_4G_KEY, value)
            return this
        }

        private fun Bundle.putIdx5g(value: String): Bundle {
            putString(PhoneListViewModel.IDX_5G_KEY, value)
            return this
        }

        private fun Bundle.putShowAllValvoria(value: Boolean): Bundle {
            putBoolean(PhoneListViewModel.SHOW_ALL_VALVORIA_KEY, value)
            return this
        }

        /**
         * putSerializable accepts null, so a missing Carrier is stored as a null entry under the
         * key.
         */
        private fun Bundle.putSubCompareType(value: Carrier?): Bundle {
            putSerializable(PhoneListViewModel.SUB_COMPARE_TYPE_KEY, value)
            return this
        }

        private fun Bundle.putSubsidyTypeName(value: String): Bundle {
            putString(PhoneListViewModel.SUBSIDY_TYPE_NAME_KEY, value)
            return this
        }

        private fun Bundle.putCompareType(value: Carrier?): Bundle {
            putSerializable(PhoneListViewModel.COMPARE_TYPE_KEY, value)
            return this
        }

        private fun Bundle.putYakjungPlanType(value: String): Bundle {
            putString(PhoneListViewModel.YAKJUNG_PLAN_TYPE_KEY, value)
            return this
        }

        /**
         * Builds the fragment with all eleven arguments in its arguments bundle, not in
         * constructor fields, so a fragment the framework recreates gets the same values back.
         */
        fun newInstance(
            showAllValvoria: Boolean,
            compareType: Carrier?,
            subCompareType: Carrier?,
            isCompareModeEnabled: Boolean,
            idx5g: String,
            idx4g: String,
            compareTypeName: String,
            compareModeCompareTypeName: String,
            subsidyTypeName: String,
            isMnpOnly: Boolean,
            yakjungPlanType: String
        ): ValvoriaSearchFragment {
            val fragment = ValvoriaSearchFragment()
            fragment.arguments = Bundle()
                .putShowAllValvoria(showAllValvoria)
                .putCompareType(compareType)
                .putSubCompareType(subCompareType)
                .putCompareMode(isCompareModeEnabled)
                .putIdx5g(idx5g)
                .putIdx4g(idx4g)
                .putCompareTypeName(compareTypeName)
                .putCompareModeCompareTypeName(compareModeCompareTypeName)
                .putSubsidyTypeName(subsidyTypeName)
                .putMnpOnly(isMnpOnly)
                .putYakjungPlanType(yakjungPlanType)
            return fragment
        }
    }

    /**
     * These three lateinit fields are first assigned in setupAutoComplete, called from
     * initListener. onDestroyView, applySearch and onAutoCompleteItemClick read them, so they rely
     * on that setup having run.
     */
    private lateinit var textWatcher: TextWatcher
    private lateinit var textChangeJob: Job
    private lateinit var textChangeFlow: Flow<String>

    /**
     * Nullable: if the host sets no listener, a pick is dropped but the dialog still dismisses.
     */
    private var onSelectListItemListener: OnSelectListItemListener? = null
    private var onSelectListCompareItemListener: OnSelectListCompareItemListener? = null
    /**
     * lateinit, so the host must call setOnClickCompareBtnListener before tvSpecComparison can be
     * tapped. Otherwise onCompareClick throws UninitializedPropertyAccessException.
     */
    private lateinit var onClickCompareBtnListener: OnClickCompareBtnListener

    /**
     * Holds the adapter most recently built by setupValvoriaSpinner, replaced on every rebuild of
     * spinnerIssueList.
     */
    private var spinnerAdapter: CustomSpinnerAdapter? = null

    protected val viewModel: PhoneListViewModel by viewModels()

    /**
     * Both lambdas are created once, so every adapter instance made later calls back into this
     * fragment the same way.
     */
    private val categoryListener: (SelectableItem) -> Unit = { item -> onCategorySelected(item) }
    private val checkedSpinnerListener: (Boolean, String) -> Unit = { checked, idx -> onSubsidyChecked(checked, idx) }

    private val listAdapter by lazy { createListAdapter() }
    /**
     * Replaced on each setupResultList call, so this first instance is dropped when setupListView
     * runs.
     */
    private var resultAdapter: ValvoriaListAdapter? = ValvoriaListAdapter(checkedSpinnerListener)
    /**
     * Created once and kept across mode switches, so the listeners registered in initListener stay
     * attached whenever it is shown again.
     */
    private val compareAdapter by lazy { createCompareAdapter() }

    private fun createListAdapter(): SelectableCategoryAdapter = SelectableCategoryAdapter(categoryListener)
    private fun createCompareAdapter(): FavoriteItemAdapter = FavoriteItemAdapter(checkedSpinnerListener)

    fun setOnClickCompareBtnListener(onClickCompareBtnListener: OnClickCompareBtnListener) {
        this.onClickCompareBtnListener = onClickCompareBtnListener
    }

    fun setOnSelectListCompareItemListener(onSelectListCompareItemListener: OnSelectListCompareItemListener) {
        this.onSelectListCompareItemListener = onSelectListCompareItemListener
    }

    fun setOnSelectListItemListener(onSelectListItemListener: OnSelectListItemListener) {
        this.onSelectListItemListener = onSelectListItemListener
    }

    /**
     * The intent is not started here. onCompareClick hands it to the host's compare listener.
     */
    private fun createCompareIntent(): Intent {
        return Intent(requireContext(), ActCompareSpec::class.java)
    }

    /**
     * Cancelling the job ends the callbackFlow collection, and its awaitClose also detaches the
     * current watcher. Both happen before super tears down the view that the binding points at.
     */
    override fun onDestroyView() {
        textChangeJob.cancel()
        binding.etSearch.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Keeps the soft keyboard hidden each time the dialog window starts.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun getTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    override fun dialogWidth(): Int = -1

    override fun dialogHeight(): Int = -1

    override fun initListener() {
        val binding = binding
        binding.tvSpecComparison.setOnClickListener { view -> onCompareClick(view) }
        binding.btnClose.setOnClickListener { view -> onBackClick(view) }
        binding.btnReset.setOnClickListener { view -> onResetClick(view) }
        // The search button runs onClearClick, which clears the psIdx filter and the issue spinner
        // before running applySearch.
        binding.btnSearch.setOnClickListener { view -> onClearClick(view) }
        // The keyboard action runs the same search as the button. performClick returns true when a
        // click listener ran, and that value is reported as the action being handled.
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(binding, view, actionId, event)
        }
        // Must run inside initListener: it assigns textChangeFlow, textWatcher and textChangeJob,
        // which later handlers use.
        setupAutoComplete()
        ViewUtils.setOnIntervalClickListener(binding.tvAllEvent) { view -> showCompareDialog(view) }
        // The label and the checkbox both toggle the MNP filter. The label path reads the
        // checkbox's selected state, while the checkbox path flips its own state.
        binding.tvMnp.setOnClickListener { view -> onMnpCheckClick(binding, view) }
        binding.tvMnpCheckBox.setOnClickListener { view -> onToggleClick(view) }
        // Both row kinds get their callbacks: the spec rows show in compare mode and under the
        // favourites category in either mode.
        compareAdapter.setOnShowSpecListener { psIdx, psName -> showProductDetail(psIdx, psName) }
        compareAdapter.setOnCompareClickListener { item -> onSelectCompareItem(item) }
        compareAdapter.setOnEventClickListener { psIdx -> showCompareItemDetail(psIdx) }
        // Wires the resultAdapter that exists at this point. Every later setupResultList call must
        // be followed by another attachResultCallbacks.
        attachResultCallbacks()
    }

    override fun initObserver() {
        collectWithUiStateOnLifecycle(viewModel.getCategoryFlow()) { state ->
            when (state) {
                is UiState.Idle, is UiState.Loading -> Unit
                is UiState.Success -> {
                    // The default category loads in the mode the search was opened in, so a
                    // compare pick lists the spec rows.
                    listAdapter.setItems(state.data)
                    // The second category, at index 1, supplies both the default psIdx and the
                    // category code.
                    viewModel.setPsIdx(state.data[1].code)
                    viewModel.setCategory(state.data[1].code)
                }
                is UiState.Error -> {
                    setEmptyState(true, "데이터를 불러 올 수 없습니다.")
                    state.error.printStackTrace()
                }
            }
        }
        // A successful issue load rebuilds spinnerIssueList from the returned items, then loads
        // the list for the current mode: loadFilteredList in compare mode, loadMdDetail otherwise.
        collectWithUiStateOnLifecycle(viewModel.getIssueFlow()) { state ->
            when (state) {
                is UiState.Idle -> Unit
                is UiState.Loading -> progressDialog.show()
                is UiState.Success -> {
                    setupValvoriaSpinner(state.data)
                    if (viewModel.isCompareModeEnabled()) {
                        viewModel.loadFilteredList(PrefStore.getMIdx(requireContext()), "VALVORIA")
                    } else {
                        viewModel.loadMdDetail(PrefStore.getMIdx(requireContext()), "VALVORIA")
                    }
                }
                is UiState.Error -> {
                    setEmptyState(true, "설정한 기준의 단말기가 없습니다.")
                    state.error.printStackTrace()
                    progressDialog.dismiss()
                }
            }
        }
        // Each success rebuilds the result list first, so the adapter on rvValvoria matches the
        // compare mode that is current now.
        collectWithUiStateOnLifecycle(viewModel.getTrendFlow()) { state ->
            when (state) {
                is UiState.Idle -> Unit
                is UiState.Loading -> progressDialog.show()
                is UiState.Success -> {
                    setupResultList()
                    attachResultCallbacks()
                    // An empty result clears both the adapter and the view model's items, shows
                    // the message, and returns early without calling submitList.
                    if (state.data.isEmpty()) {
                        resultAdapter?.submitList(null)
                        viewModel.clearItems()
                        setEmptyState(true, "설정한 기준의 단말기가 없습니다.")
                        progressDialog.dismiss()
                        return@collectWithUiStateOnLifecycle
                    }
                    // The submitList callback runs once the new list is committed, so the scroll
                    // to the top and the hiding of the empty text happen after the new rows are in
                    // place.
                    resultAdapter?.submitList(state.data) {
                        binding.rvValvoria.scrollToPosition(0)
                        setEmptyState(false, "")
                    }
                    progressDialog.dismiss()
                }
                is UiState.Error -> {
                    viewModel.clearItems()
                    setEmptyState(true, "설정한 기준의 단말기가 없습니다.")
                    state.error.printStackTrace()
                    progressDialog.dismiss()
                }
            }
        }
        collectWithUiStateOnLifecycle(viewModel.getProductDetailFlow()) { state ->
            when (state) {
                is UiState.Idle, is UiState.Loading -> Unit
                is UiState.Success -> {
                    val response = state.data
                    val detail = response.product
                    // Copies the product detail into a ProductItem. The "Y" flags become booleans,
                    // mdType and mdPriceType go through DeviceType.fromCode, and the release price
                    // is converted with toInt.
                    val product = ProductItem(
                        detail.mkIdx,
                        detail.mkName,
                        detail.psIdx,
                        detail.psName,
                        detail.mdModel,
                        DeviceType.fromCode(detail.mdType),
                        detail.mdIdx,
                        DeviceType.fromCode(detail.mdPriceType),
                        detail.mdReleasePrice.toInt(),
                        detail.psDualNumber == "Y",
                        detail.chChulgoData,
                        detail.pDefaultPlanIdx,
                        detail.mdreserVat,
                        detail.icName,
                        detail.mdIsHalbuMonth48 == "Y",
                        detail.discountMaxLimit
                    )
                    // Hands the product, its events, the wide flag, the current MNP setting and
                    // the discount to the host, then dismisses. The dismiss happens even when no
                    // listener is set.
                    onSelectListItemListener?.onSelect(
                        product,
                        detail.events,
                        response.useWide,
                        viewModel.isMnpOnlyEnabled(),
                        response.discount
                    )
                    dismiss()
                }
                is UiState.Error -> state.error.printStackTrace()
            }
        }
        // Compare results go to compareAdapter, the adapter that setupResultList attaches in
        // compare mode.
        collectWithUiStateOnLifecycle(viewModel.getCompareFlow()) { state ->
            when (state) {
                is UiState.Idle -> Unit
                is UiState.Loading -> progressDialog.show()
                is UiState.Success -> {
                    if (state.data.isEmpty()) {
                        resultAdapter?.submitList(null)
                        setEmptyState(true, "설정한 기준의 단말기가 없습니다.")
                        progressDialog.dismiss()
                        return@collectWithUiStateOnLifecycle
                    }
                    compareAdapter.submitList(state.data) {
                        binding.rvValvoria.scrollToPosition(0)
                        setEmptyState(false, "")
                    }
                    progressDialog.dismiss()
                }
                is UiState.Error -> {
                    setEmptyState(true, "설정한 기준의 단말기가 없습니다.")
                    state.error.printStackTrace()
                    progressDialog.dismiss()
                }
            }
        }
        collectWithUiStateOnLifecycle(viewModel.getSuggestionFlow()) { state ->
            when (state) {
                is UiState.Idle, is UiState.Loading -> Unit
                is UiState.Success -> {
                    // Builds a new ArrayAdapter on each success, which replaces the drop-down
                    // entries as a whole.
                    val suggestions = ArrayList<String>(state.data)
                    val binding = binding
                    binding.etSearch.setAdapter(ArrayAdapter(requireContext(), R.layout.item_search_suggestion, suggestions))
                    binding.etSearch.setDropDownBackgroundDrawable(
                        ResourcesCompat.getDrawable(resources, android.R.drawable.editbox_dropdown_light_frame, null)
                    )
                    // showDropDown is posted to the view's queue, so it runs after the adapter and
                    // background changes above have been applied.
                    binding.etSearch.post { binding.etSearch.showDropDown() }
                }
                is UiState.Error -> Unit
            }
        }
        // The add and remove favourite flows only show a toast. The list row's checked state was
        // already set in onSubsidyChecked.
        collectWithUiStateOnLifecycle(viewModel.getAddFavoriteFlow()) { state ->
            when (state) {
                is UiState.Idle, is UiState.Loading -> Unit
                is UiState.Success -> ToastUtil.show(requireContext(), "즐겨찾기에 추가되었습니다.")
                is UiState.Error -> state.error.printStackTrace()
            }
        }
        collectWithUiStateOnLifecycle(viewModel.getRemoveFavoriteFlow()) { state ->
            when (state) {
                is UiState.Idle, is UiState.Loading -> Unit
                is UiState.Success -> ToastUtil.show(requireContext(), "즐겨찾기에 해제되었습니다.")
                is UiState.Error -> state.error.printStackTrace()
            }
        }
        collectWithUiStateOnLifecycle(viewModel.getEventFlow()) { state -> handleListState(state) }
    }

    /**
     * Compare mode hides the subsidy, issue, MNP and price columns and widens tvContentName to the
     * header's end. Its early return skips the carrier-specific setup below.
     */
    override fun initViews() {
        val binding = binding
        setupListView()
        setupSpinners()
        if (viewModel.isCompareModeEnabled()) {
            // The params are edited in place and assigned back further down, so the new end
            // constraint takes effect.
            val layoutParams = binding.tvContentName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd = R.id.layoutContentHeader
            binding.tvSpecComparison.gone()
            binding.spinnerSubsidy.gone()
            binding.spinnerIssue.gone()
            binding.vContentSubjectEndLine.gone()
            binding.tvSubsidy.gone()
            binding.tvIssu.gone()
            binding.tvMnpCheckBox.gone()
            binding.tvMnp.gone()
            binding.tvContentName.layoutParams = layoutParams
            binding.tvContentPrice.gone()
            binding.tvContentSelected.gone()
            binding.tvContentSupportType.gone()
            binding.tvYakjungPlanType.gone()
            return
        }
        if (viewModel.isCompareButtonHidden()) {
            binding.tvSpecComparison.gone()
        }
        // The MNP toggle is shown only for carrier codes "SK", "LG" and "KT". Any other code,
        // including empty, hides it.
        when (viewModel.getTelecomCode()) {
            "SK", "LG", "KT" -> {
                binding.tvMnpCheckBox.visible()
                binding.tvMnp.visible()
            }
            else -> {
                binding.tvMnpCheckBox.gone()
                binding.tvMnp.gone()
            }
        }
        // Sets a plan-basis note for each of the three carrier codes and hides the note for any
        // other code.
        when (viewModel.getTelecomCode()) {
            "SK" -> binding.tvYakjungPlanType.text = "* 프리미엄패스 기준"
            "LG" -> binding.tvYakjungPlanType.text = "* 식스플랜 기준"
            "KT" -> binding.tvYakjungPlanType.text = "* 심플코스 기준"
            else -> binding.tvYakjungPlanType.gone()
        }
    }

    /**
     * Fills spinnerSort from a mode-specific array and selects the entry matching the stored sort
     * setting. It also sets the view model's error flag from the sort and compare-mode names.
     */
    private fun setupSortSpinner() {
        val binding = binding
        val spinner: AppCompatSpinner = binding.spinnerSort
        val valueIds = when {
            viewModel.isCompareModeEnabled() -> R.array.productSpecSortEntryValues
            else -> R.array.sangdamValvoRiaShowFirstSortEntryValues
        }
        val sortOptions: MutableList<String> = resources.getStringArray(valueIds).toMutableList()
        var selectedIndex = 0
        // Outside compare mode, the stored sort type is normalised first. The two price labels
        // become "DESC" or "ASC", and anything else, including empty, becomes "DESC". For example,
        // "출고가 낮은 순" is stored as "ASC". The loop then selects the entry equal to that value, or
        // keeps 0 if no entry matches.
        if (!viewModel.isCompareModeEnabled()) {
            when (viewModel.getSortType()) {
                "출고가 높은 순" -> viewModel.setSortType("DESC")
                "출고가 낮은 순" -> viewModel.setSortType("ASC")
                else -> viewModel.setSortType("DESC")
            }
            sortOptions.forEachIndexed { index, option ->
                if (option == viewModel.getSortType()) {
                    selectedIndex = index
                }
            }
        }
        // In compare mode, the entry equal to the compare-mode type name is selected, or index 0
        // if none is equal.
        if (viewModel.isCompareModeEnabled()) {
            sortOptions.forEachIndexed { index, option ->
                if (option == viewModel.getCompareModeTypeName()) {
                    selectedIndex = index
                }
            }
        }
        // The flag is true when either the sort type or the compare-mode type name equals "즐겨찾기순",
        // and false otherwise.
        if (viewModel.getSortType() == "즐겨찾기순" || viewModel.getCompareModeTypeName() == "즐겨찾기순") {
            viewModel.setHasError(true)
        } else {
            viewModel.setHasError(false)
        }
        spinner.adapter = CustomSpinnerAdapter(requireContext(), items = sortOptions)
        // The initial selection is set before the tag and without animation.
        binding.spinnerSort.setSelection(selectedIndex, false)
        binding.spinnerSort.tag = SELECT_SPINNER_ITEM_KEY
        binding.spinnerSort.setOnItemSelectedEvenIfUnchangedListener { _, _, position, _ ->
            if (binding.spinnerSort.tag == ONLY_CHANGE_SPINNER_TEXT_KEY) {
                binding.spinnerSort.tag = SELECT_SPINNER_ITEM_KEY
            } else {
                val sortName = sortOptions[position]
                // Sends the chosen label, plus whether it is the public-subsidy sort while the
                // subsidy type value is "CHOICE".
                viewModel.onSortSelected(sortName, isPublicSubsidyChoice(sortName))
            }
        }
    }

    /**
     * Fills spinnerDiscount from a fixed array, starting at position 0, and forwards user picks to
     * onDiscountTypeSelected.
     */
    private fun setupSecondarySpinner() {
        val binding = binding
        val options = resources.getStringArray(R.array.productSpecGangjungArray).toMutableList()
        val spinner: AppCompatSpinner = binding.spinnerDiscount
        spinner.adapter = CustomSpinnerAdapter(requireContext(), items = options)
        binding.spinnerDiscount.setSelection(0, false)
        binding.spinnerDiscount.tag = SELECT_SPINNER_ITEM_KEY
        binding.spinnerDiscount.setOnItemSelectedEvenIfUnchangedListener { _, _, position, _ ->
            if (binding.spinnerDiscount.tag == ONLY_CHANGE_SPINNER_TEXT_KEY) {
                binding.spinnerDiscount.tag = SELECT_SPINNER_ITEM_KEY
            } else {
                viewModel.onDiscountTypeSelected(options[position])
            }
        }
    }

    /**
     * Fills spinnerIssue from a fixed array, caps its popup height, and forwards user picks to
     * onIssueAmountSelected.
     */
    private fun setupIssueSpinner() {
        val binding = binding
        val options = resources.getStringArray(R.array.productSpecIssueAmountArray).toMutableList()
        // If the field lookup or the cast fails, the error is printed and the spinner keeps its
        // default popup height.
        try {
            // Limits the drop-down height through the spinner's private popup field
            val popupField = AppCompatSpinner::class.java.getDeclaredField("mPopup")
            popupField.isAccessible = true
            (popupField.get(binding.spinnerIssue) as ListPopupWindow).setHeight(
                requireContext().resources.getDimensionPixelSize(R.dimen.productSpecIssueAmountPopupWindowHeight)
            )
            popupField.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val spinner: AppCompatSpinner = binding.spinnerIssue
        spinner.adapter = CustomSpinnerAdapter(requireContext(), items = options)
        binding.spinnerIssue.setSelection(0, false)
        binding.spinnerIssue.tag = SELECT_SPINNER_ITEM_KEY
        binding.spinnerIssue.setOnItemSelectedEvenIfUnchangedListener { _, _, position, _ ->
            if (binding.spinnerIssue.tag == ONLY_CHANGE_SPINNER_TEXT_KEY) {
                binding.spinnerIssue.tag = SELECT_SPINNER_ITEM_KEY
            } else {
                viewModel.onIssueAmountSelected(options[position])
            }
        }
    }

    private fun onCompareClick(view: View): Unit {
        onClickCompareBtnListener.onClick(createCompareIntent())
    }

    private fun onBackClick(view: View): Unit = dismiss()

    private fun onResetClick(view: View): Unit = resetFilters()

    /**
     * Clears the psIdx filter and rebuilds spinnerIssueList with no items, leaving only the "전체"
     * entry, then runs applySearch.
     */
    private fun onClearClick(view: View) {
        viewModel.setPsIdx("")
        viewModel.setPsIdx("")
        setupValvoriaSpinner()
        applySearch()
    }

    private fun onEditorAction(binding: ValvoriaSearchBinding, view: TextView, actionId: Int, event: KeyEvent?): Boolean =
        binding.btnSearch.performClick()

    /**
     * Opens the event dialog on the activity's fragment manager, passing the carriers and the
     * current compare mode.
     */
    private fun showCompareDialog(view: View): Unit {
        val isCompareMode = viewModel.isCompareModeEnabled()
        val dialog = EventDialogFragment.newInstance(
            compareType = viewModel.getTelecom(),
            compareTypeName = viewModel.getSubTelecom(),
            isCompareMode = isCompareMode
        )
        dialog.show(requireActivity().supportFragmentManager, EventDialogFragment::class.java.name)
    }

    /**
     * Flips the checkbox's selected state and stores it as the MNP filter. Turning the filter on
     * reloads through loadMdDetail, and turning it off calls refreshItems.
     */
    private fun onMnpCheckClick(binding: ValvoriaSearchBinding, view: View) {
        val checked = !binding.tvMnpCheckBox.isSelected
        binding.tvMnpCheckBox.isSelected = checked
        viewModel.setMnpOnly(checked)
        if (viewModel.isMnpOnlyEnabled()) {
            viewModel.loadMdDetail(PrefStore.getMIdx(requireContext()), "VALVORIA")
        } else {
            viewModel.refreshItems()
        }
    }

    private fun onToggleClick(view: View): Unit {
        val checked = !view.isSelected
        view.isSelected = checked
        viewModel.setMnpOnly(checked)
        if (viewModel.isMnpOnlyEnabled()) {
            viewModel.loadMdDetail(PrefStore.getMIdx(requireContext()), "VALVORIA")
        } else {
            viewModel.refreshItems()
        }
    }

    /**
     * Opens the spec dialog as a child of this fragment, so it belongs to this dialog's fragment
     * manager.
     */
    private fun showProductDetail(psIdx: String, psName: String): Unit {
        val dialog = SpecDialogFragment.newInstance(
            viewModel.getTelecom(),
            viewModel.getSubTelecom(),
            psIdx,
            psName,
            false
        )
        dialog.show(childFragmentManager, SpecDialogFragment::class.java.name)
    }

    /**
     * Wraps the favourite's phone in a ProductItem, stores productId in memo and name in code2,
     * hands it to the compare listener and dismisses.
     */
    private fun onSelectCompareItem(item: FavoriteItem) {
        val selected = ProductItem(item.phone)
        selected.memo = item.productId
        selected.code2 = item.name
        onSelectListCompareItemListener?.onSelect(selected)
        dismiss()
    }

    /**
     * Opens the event dialog with the trailing flag set to true. This is the compare-row variant;
     * showCompareDetail passes false.
     */
    private fun showCompareItemDetail(psIdx: String): Unit {
        val dialog = EventDialogFragment.newInstance(
            psIdx,
            viewModel.getTelecom(),
            viewModel.getSubTelecom(),
            true
        )
        dialog.show(requireActivity().supportFragmentManager, EventDialogFragment::class.java.name)
    }

    /**
     * On success, builds a fresh adapter and scrolls to the top before submitting. On an empty
     * list nothing is submitted, so the new adapter stays empty and the message is shown.
     */
    private fun handleListState(state: ValvoriaListState): Unit {
        when (state) {
            is ValvoriaListState.Loading -> progressDialog.show()
            is ValvoriaListState.Success -> {
                setupResultList()
                attachResultCallbacks()
                binding.rvValvoria.scrollToPosition(0)
                if (state.items.isNotEmpty()) {
                    resultAdapter?.submitList(state.items)
                    setEmptyState(false, "")
                } else {
                    setEmptyState(true, "설정한 기준의 단말기가 없습니다.")
                }
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Sets up the category list with its adapter and no item animator, so selection changes redraw
     * without animation.
     */
    private fun setupListView(): Unit {
        val recyclerView: RecyclerView = binding.rvCategory
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = listAdapter
        recyclerView.itemAnimator = null
        // The result list is set up together with the category list, so rvValvoria already has an
        // adapter before any data arrives.
        setupResultList()
    }

    /**
     * Tags the three spinners before resetting them to position 0. The listener of each spinner
     * that moves then consumes the tag instead of calling the view model. For example,
     * spinnerMethod at position 2 fires a callback, sees ONLY_CHANGE_SPINNER_TEXT_KEY, restores
     * SELECT_SPINNER_ITEM_KEY and skips onMethodSelected. The matching view model fields are then
     * reset directly.
     */
    private fun resetSearchState() {
        val binding = binding
        val tag = ONLY_CHANGE_SPINNER_TEXT_KEY
        binding.spinnerMethod.tag = tag
        binding.spinnerDiscount.tag = tag
        binding.spinnerIssue.tag = tag
        binding.spinnerMethod.setSelection(0)
        binding.spinnerDiscount.setSelection(0)
        binding.spinnerIssue.setSelection(0)
        binding.tvMnpCheckBox.isSelected = false
        val viewModel = viewModel
        viewModel.setMnpOnly(false)
        viewModel.setHasError(false)
        viewModel.setMethodType("")
        viewModel.setSortType("DESC")
        viewModel.setSubsidyType("")
        viewModel.setIssueType("전체")
    }

    /**
     * Position 0 is always "전체" and sets an empty psIdx. Position n maps to items[n - 1].code. For
     * example, with items with codes "10" and "20", position 2 sets psIdx "20". A position with no
     * matching item also gives "".
     */
    private fun setupValvoriaSpinner(items: List<SelectableItem>? = null): Unit {
        val binding = binding
        val spinnerItems = ArrayList<String>()
        // The flag is local to this call, so each rebuild of the spinner swallows exactly one
        // callback.
        var isFirstSelection = true
        spinnerItems.add("전체")
        items?.forEach { item -> spinnerItems.add(item.title) }
        val adapter = CustomSpinnerAdapter(requireContext(), items = spinnerItems)
        spinnerAdapter = adapter
        binding.spinnerIssueList.adapter = adapter
        binding.spinnerIssueList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first callback comes from attaching the adapter
                if (isFirstSelection) {
                    isFirstSelection = false
                    return
                }
                viewModel.setPsIdx(if (position == 0) "" else items?.getOrNull(position - 1)?.code ?: "")
                if (viewModel.isCompareModeEnabled()) {
                    viewModel.loadFilteredList(PrefStore.getMIdx(requireContext()), "VALVORIA")
                } else {
                    viewModel.loadMdDetail(PrefStore.getMIdx(requireContext()), "VALVORIA")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The issue and subsidy spinners are set up only outside compare mode, where initViews leaves
     * them visible.
     */
    private fun setupSpinners(): Unit {
        setupCategorySpinner()
        setupSortSpinner()
        setupSecondarySpinner()
        if (!viewModel.isCompareModeEnabled()) {
            setupIssueSpinner()
            setupSubsidySpinner()
        }
    }

    /**
     * Restores the saved subsidy name and value into spinnerSubsidy in "SUBSIDY" mode.
     */
    private fun setupSubsidySpinner(): Unit {
        val binding = binding
        val selectedSubsidy = viewModel.getSubsidyTypeName()
        binding.spinnerSubsidy.setSelectedItem(selectedSubsidy)
        binding.spinnerSubsidy.setSaveSelectedItemList(viewModel.getSubsidyTypeValue())
        binding.spinnerSubsidy.setSpinnerMode("SUBSIDY")
        // A checked item is saved to PrefStore right away. The view model is told only later,
        // through the click listener registered here, which passes onSubsidySelected the item from
        // this check.
        binding.spinnerSubsidy.setOnCheckedSpinner { _, item ->
            PrefStore.putString(requireContext(), "_RENEWAL_VALVORIA_SUBSIDY", item)
            binding.spinnerSubsidy.setSpinnersClickListener { viewModel.onSubsidySelected(item) }
        }
    }

    private fun setupCategorySpinner(): Unit {
        val binding = binding
        val entries = when {
            // Compare mode uses its own entries. Otherwise dalmelin mode "1", "2" or "3" picks a
            // hidden array, and any other value uses the default method list.
            viewModel.isCompareModeEnabled() -> resources.getStringArray(R.array.sangdamValvoriaShowFirstArray)
            else -> when (viewModel.getDalmelinMode()) {
                "1" -> resources.getStringArray(R.array.productSpecSangdamElectronicMoneyArray_HIDDEN)
                "2" -> resources.getStringArray(R.array.productSpecSangdamInternetBankingArray_HIDDEN)
                "3" -> resources.getStringArray(R.array.productSpecSangdamInternetShoppingArray_HIDDEN)
                else -> resources.getStringArray(R.array.productSpecSangdamMethodArray)
            }
        }
        // No initial selection or tag change happens here. The list starts wherever the adapter
        // puts it, and the listener forwards every callback while the tag is
        // SELECT_SPINNER_ITEM_KEY.
        val options = entries.toMutableList()
        val spinner: AppCompatSpinner = binding.spinnerMethod
        spinner.adapter = CustomSpinnerAdapter(requireContext(), items = options)
        binding.spinnerMethod.tag = SELECT_SPINNER_ITEM_KEY
        binding.spinnerMethod.setOnItemSelectedEvenIfUnchangedListener { _, _, position, _ ->
            if (binding.spinnerMethod.tag == ONLY_CHANGE_SPINNER_TEXT_KEY) {
                binding.spinnerMethod.tag = SELECT_SPINNER_ITEM_KEY
            } else {
                viewModel.onMethodSelected(options[position])
            }
        }
    }

    /**
     * True only for the label "공시지원 높은순" while the subsidy type value is "CHOICE".
     */
    private fun isPublicSubsidyChoice(value: String): Boolean =
        value == "공시지원 높은순" && viewModel.getSubsidyTypeValue() == "CHOICE"

    /**
     * Clearing etSearch also fires the text watcher, so suggestion loading runs with an empty
     * string. No list reload is started here.
     */
    private fun resetFilters(): Unit {
        binding.etSearch.setText("")
        viewModel.setSearchText("")
        resetSearchState()
        listAdapter.resetSelection()
    }

    /**
     * The suggestion job is stopped while the search state is reset and the list reloads, then
     * started again. The restart collects the cold flow anew, which registers a fresh watcher and
     * assigns it to textWatcher.
     */
    private fun applySearch() {
        viewModel.setSearchText(binding.etSearch.text.toString())
        textChangeJob.cancel()
        resetSearchState()
        if (viewModel.isCompareModeEnabled()) {
            viewModel.reloadWithMnp(false, PrefStore.getMIdx(requireContext()))
        } else {
            viewModel.loadDiscountList(false, PrefStore.getMIdx(requireContext()))
        }
        listAdapter.refreshSelection()
        textChangeJob = startTextChangeJob(textChangeFlow)
    }

    private fun setupAutoComplete(): Unit {
        val binding = binding
        // The callbackFlow is cold: each collection runs this block, creating and registering a
        // new watcher. awaitClose removes it when that collector is cancelled.
        textChangeFlow = callbackFlow {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // trySend does not suspend inside the watcher. If the flow's buffer is full,
                    // the text is not delivered.
                    trySend(s.toString())
                }
            }
            binding.etSearch.addTextChangedListener(textWatcher)
            awaitClose { binding.etSearch.removeTextChangedListener(textWatcher) }
        }
        binding.etSearch.setDropDownVerticalOffset(
            requireContext().resources.getDimensionPixelSize(R.dimen.sangdamValvoriaDropDownVerticalOffset)
        )
        binding.etSearch.setDropDownBackgroundResource(R.drawable.bg_search_dropdown)
        textChangeJob = startTextChangeJob(textChangeFlow)
        binding.etSearch.setOnItemClickListener { parent, view, position, id ->
            onAutoCompleteItemClick(binding, parent, view, position, id)
        }
    }

    /**
     * Runs only while etSearch has an adapter. The job is cancelled before setText, so the
     * programmatic text change does not request suggestions. The job restarts after the load is
     * started.
     */
    private fun onAutoCompleteItemClick(
        binding: ValvoriaSearchBinding,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        if (binding.etSearch.adapter != null) {
            val selectedText = binding.etSearch.adapter.getItem(position).toString()
            viewModel.setPsIdx("")
            setupValvoriaSpinner()
            textChangeJob.cancel()
            resetSearchState()
            binding.etSearch.setText(selectedText)
            viewModel.setSearchText(selectedText)
            if (viewModel.isCompareModeEnabled()) {
                viewModel.reloadWithMnp(false, PrefStore.getMIdx(requireContext()))
            } else {
                viewModel.loadDiscountList(false, PrefStore.getMIdx(requireContext()))
            }
            listAdapter.refreshSelection()
            textChangeJob = startTextChangeJob(textChangeFlow)
        }
    }

    /**
     * The psIdx filter ends up cleared. Any category other than FAVORITES turns compare mode off
     * and loads that category. FAVORITES turns compare mode on, empties spinnerIssueList and loads
     * the filtered list into compareAdapter.
     */
    private fun onCategorySelected(item: SelectableItem) {
        viewModel.setPsIdx(item.code)
        viewModel.setPsIdx("")
        if (item.title != PhoneListViewModel.FAVORITES) {
            viewModel.setCompareModeEnabled(false)
            viewModel.setCategory(item.code)
        } else {
            viewModel.setCompareModeEnabled(true)
            setupValvoriaSpinner()
            if (viewModel.isCompareModeEnabled()) {
                // The favourites go on the list in compareAdapter, as setupResultList puts it there in compare mode.
                setupResultList()
                attachResultCallbacks()
                viewModel.loadFilteredList(PrefStore.getMIdx(requireContext()), "VALVORIA")
            } else {
                setupResultList()
                attachResultCallbacks()
                viewModel.loadMdDetail(PrefStore.getMIdx(requireContext()), "VALVORIA")
            }
        }
    }

    /**
     * The numbers are View visibility constants: 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE. The
     * list is made invisible rather than gone, so it keeps its space in the layout while the
     * message shows.
     */
    private fun setEmptyState(visible: Boolean, message: String): Unit {
        val binding = binding
        binding.tvEmpty.text = message
        binding.tvEmpty.visibility = if (visible) 0 else 8
        binding.rvValvoria.visibility = if (visible) 4 else 0
    }

    private fun setupResultList(): Unit {
        // A fresh ValvoriaListAdapter is made on every call, so attachResultCallbacks must run again
        // afterwards. In compare mode the lazily created compareAdapter is attached instead.
        resultAdapter = null
        resultAdapter = ValvoriaListAdapter(checkedSpinnerListener)
        val recyclerView = binding.rvValvoria
        // A new LayoutManager is created each call, because a RecyclerView needs its own layout
        // manager instance.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        if (viewModel.isCompareModeEnabled()) {
            recyclerView.adapter = compareAdapter
        } else {
            recyclerView.adapter = resultAdapter
        }
        recyclerView.itemAnimator = null
        // Keeps up to 100 offscreen row views ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(100)
    }

    /**
     * All three calls are null-safe, so they do nothing while resultAdapter is null. Checking a
     * row sends its psIdx, checked state and discount type to updateDiscount.
     */
    private fun attachResultCallbacks(): Unit {
        resultAdapter?.setItemClickListener { item, checked, discountType ->
            viewModel.updateDiscount(item.psIdx, checked, discountType)
        }
        resultAdapter?.setShowSpecListener { psIdx, psName ->
            SpecDialogFragment.newInstance(
                viewModel.getTelecom(),
                viewModel.getSubTelecom(),
                psIdx,
                psName,
                false
            ).show(childFragmentManager, SpecDialogFragment::class.java.simpleName)
        }
        resultAdapter?.setEventButtonListener { psIdx -> showCompareDetail(psIdx) }
    }

    /**
     * Opens the event dialog for a result row, with the trailing flag set to false.
     */
    private fun showCompareDetail(psIdx: String) {
        val dialog = EventDialogFragment.newInstance(
            psIdx,
            viewModel.getTelecom(),
            viewModel.getSubTelecom(),
            false
        )
        dialog.show(requireActivity().supportFragmentManager, EventDialogFragment::class.java.name)
    }

    /**
     * Launched in the fragment's lifecycleScope. collectLatest cancels the handling of older text
     * once newer text arrives, so only the latest input is processed.
     */
    private fun startTextChangeJob(textChangeFlow: Flow<String>): Job =
        lifecycleScope.launch {
            textChangeFlow.collectLatest { text -> viewModel.loadSuggestions(text) }
        }

    /**
     * Updates the row flag in the view model first, then adds or removes the favourite for the
     * stored member index. The toasts come from the add and remove flows.
     */
    private fun onSubsidyChecked(checked: Boolean, id: String) {
        viewModel.updateItemFlag(checked, id)
        if (checked) {
            viewModel.addFavorite(PrefStore.getMIdx(requireContext()), "VALVORIA", id)
        } else {
            viewModel.removeFavorite(PrefStore.getMIdx(requireContext()), "VALVORIA", id)
        }
    }
}
