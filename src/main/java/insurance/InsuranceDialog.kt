/*
 * A full-screen dialog that lists insurance plans in two cards (an IOS list and an Android list),
 * with a strip of category tabs, an extra-option checkbox and a filter toggle, and passes the
 * chosen plan back to the caller. Arguments packed by newInstance are stored under
 * InsuranceViewModel's keys, and the view model emits a UI state and one-off events. observeState
 * sends each state to renderState, which redraws the cards, lists and tabs, and sends each event
 * to handleEvent. Tapping a list row goes through onInsuranceSelected to viewModel.submitInsurance
 * together with the checkbox flag. The resulting Submit event is checked against the booking
 * rules, then given to the SelectionListener before the dialog closes. The lists are filled
 * through adapters created in setupViews, so states rendered before that leave the lists
 * untouched.
 */
package insurance

import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import extensions.collectWithUiStateOnLifecycle as collectEvents
import extensions.collectWithUiStateOnLifecycle as collectFlow
import extensions.gone
import extensions.hide
import extensions.resetSelected as resetState
import extensions.setClickListener as setOnClick
import extensions.setVisible as showIf
import extensions.show
import extensions.updateSelected as markSelected
import app.layout.binding.DialogInsuranceBinding
import app.promotion.ContractInfo
import app.promotion.InsuranceCategory
import app.ui.BorderDrawables
import app.ui.BorderSide
import app.ui.BottomDividerDecoration
import app.ui.LineSide
import app.ui.ToastUtil
import app.carrier.Carrier as Telecom
import insurance.model.InsuranceItem
import insurance.model.InsuranceItemSelection
import insurance.state.InsuranceUiState

class InsuranceDialog : HiltInsuranceDialog(DialogInsuranceBinding::inflate) {

    companion object {
        /**
         * Every parameter is stored in the fragment arguments, nulls included. bundleOf throws for
         * a value type a Bundle cannot hold, so Telecom and InsuranceCategory must be storable
         * types.
         */
        @JvmStatic
        fun newInstance(
            telecom: Telecom,
            telecomType: Telecom?,
            insuranceType: InsuranceCategory?,
            enableCategoryKeyword: String,
            modeRental: Boolean,
            basicCategory: String?,
            phoneName: String?,
            phoneMaker: String?,
            phoneSpecIdx: String?,
            phoneFactoryPrice: Int?,
        ): InsuranceDialog {
            return InsuranceDialog().apply {
                arguments = bundleOf(
                    InsuranceViewModel.keyTelecom to telecom,
                    InsuranceViewModel.keySubTelecom to telecomType,
                    InsuranceViewModel.keyBasicCategory to basicCategory,
                    InsuranceViewModel.keyEnableCategoryKeyword to enableCategoryKeyword,
                    InsuranceViewModel.keyModeRental to modeRental,
                    InsuranceViewModel.keyPhoneName to phoneName,
                    InsuranceViewModel.keyPhoneMaker to phoneMaker,
                    InsuranceViewModel.keyPhoneFactoryPrice to phoneFactoryPrice,
                    InsuranceViewModel.keyInsuranceType to insuranceType,
                    InsuranceViewModel.keyPhoneSpecIdx to phoneSpecIdx,
                )
            }
        }
    }

    /**
     * Gets the confirmed plan, or null when the user presses reset.
     */
    fun interface SelectionListener {
        fun onSelected(insurance: ContractInfo?)
    }

    /**
     * The view model is scoped to this dialog fragment and is built from the arguments set in
     * newInstance.
     */
    private val viewModel: InsuranceViewModel by viewModels()

    /**
     * Receives the result; if it is never set, reset and submit still close the dialog, but
     * nothing is reported.
     */
    private var listener: SelectionListener? = null
    /**
     * adapter feeds the IOS card list and subAdapter feeds the Android card list. Both stay null
     * until setupViews runs.
     */
    private var adapter: InsuranceListAdapter? = null
    private var subAdapter: InsuranceListAdapter? = null

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogTheme(): Int {
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
    }

    /**
     * Both cards start hidden; renderState decides which ones to show. The titles set here are
     * shown or hidden later, but never rewritten.
     */
    override fun setupViews() {
        binding.cardTabIos.tvInsuranceTitle.text = "IOS"
        binding.cardTabAndroid.tvInsuranceTitle.text = "안드로이드"
        binding.cardTabIos.root.hide()
        binding.cardTabAndroid.root.hide()
        adapter = setupList(binding.cardTabIos.lvInsurance)
        subAdapter = setupList(binding.cardTabAndroid.lvInsurance)
    }

    override fun bindListeners() {
        // The checkbox keeps its own selected flag. onInsuranceSelected reads that flag at submit
        // time, and both lists are refreshed so their rows can reflect it.
        binding.cbInsuranceExtra.setOnClickListener {
            binding.cbInsuranceExtra.isSelected = !binding.cbInsuranceExtra.isSelected
            adapter?.notifyDataChanged()
            subAdapter?.notifyDataChanged()
        }

        binding.btnInsuranceClose.setOnClick { dismiss() }

        binding.btnInsuranceReset.setOnClick {
            listener?.onSelected(null)
            dismiss()
        }

        // The toggle's look and label are not changed here; they change in handleEvent when a
        // FilterChanged event arrives.
        binding.btnBohumToggle.setOnClickListener {
            viewModel.refreshSelection()
        }
    }

    override fun observeState() {
        collectFlow(viewModel.uiState) { state -> renderState(state) }
        // Each event is cast to InsuranceEvent, so any other event type on this flow would throw a
        // ClassCastException.
        collectEvents(viewModel.events) { event -> handleEvent(event as InsuranceEvent) }
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.listener = listener
    }

    private fun renderState(state: InsuranceUiState) {
        // While loading, only the loading labels change and the method returns early, so the
        // lists, tabs and toggle keep their previous state.
        if (state.isLoading) {
            binding.cardTabIos.tvInsuranceLoading.show()
            binding.cardTabAndroid.tvInsuranceLoading.show()
            return
        }

        if (state.filteredItems.isEmpty()) {
            binding.btnBohumToggle.gone()
        } else {
            binding.btnBohumToggle.show()
        }

        // Both lists jump back to the top on every rendered state, not only when the content
        // changes.
        binding.cardTabIos.lvInsurance.scrollToPosition(0)
        binding.cardTabAndroid.lvInsurance.scrollToPosition(0)

        if (!state.showAll) {
            binding.llInsuranceCategory.show()
            // selectedIndex must be a valid index into items, and priceText must parse as an Int.
            // For example, with detail "X" and priceText "12000", the label reads "X (월12,000원)",
            // using the default locale's digit grouping.
            val representative = state.items[state.selectedIndex]
            if (representative.detail.isNotEmpty()) {
                binding.cbInsuranceExtra.show()
                val price = "%,d원".format(representative.priceText.toInt())
                binding.cbInsuranceExtra.text = "${representative.detail} (월$price)"
            } else {
                binding.cbInsuranceExtra.hide()
                // Hiding the checkbox also clears its selection, so a flag left over from an
                // earlier plan is not sent with the next submit.
                binding.cbInsuranceExtra.resetState()
            }
        } else {
            binding.llInsuranceCategory.hide()
            binding.btnBohumToggle.gone()
        }

        binding.ivInsuranceRecommendation.showIf(state.telecom == Telecom.LG)
        binding.cardTabIos.tvInsuranceLoading.hide()
        binding.cardTabAndroid.tvInsuranceLoading.hide()

        if (state.filterMode == FilterMode.AVAILABLE) {
            binding.cardTabIos.tvInsuranceTitle.hide()
            binding.cardTabAndroid.tvInsuranceTitle.hide()

            // When insuranceType is null, both cards and their titles are shown; IOS or ANDROID
            // shows only the matching card. In showAll mode the adapters get no new data, so the
            // lists keep whatever they last showed.
            when (state.insuranceType) {
                null -> {
                    binding.cardTabAndroid.root.show()
                    binding.cardTabIos.root.show()
                    binding.cardTabIos.tvInsuranceTitle.show()
                    binding.cardTabAndroid.tvInsuranceTitle.show()

                    if (!state.showAll) {
                        if (state.filteredIosInsurances.isNotEmpty()) {
                            adapter?.submit(state.filteredIosInsurances)
                            adapter?.updateEnabled(state.isDiscountApplied)
                            binding.cardTabIos.tvInsuranceEmpty.hide()
                        } else {
                            // An empty list is submitted so rows from an earlier state do not stay
                            // on screen.
                            adapter?.submit(emptyList())
                            binding.cardTabIos.tvInsuranceEmpty.show()
                        }
                        if (state.filteredAndroidInsurances.isNotEmpty()) {
                            subAdapter?.submit(state.filteredAndroidInsurances)
                            subAdapter?.updateEnabled(state.isDiscountApplied)
                            binding.cardTabAndroid.tvInsuranceEmpty.hide()
                        } else {
                            subAdapter?.submit(emptyList())
                            binding.cardTabAndroid.tvInsuranceEmpty.show()
                        }
                    }
                }
                InsuranceCategory.IOS -> {
                    binding.cardTabIos.root.show()
                    binding.cardTabAndroid.root.hide()
                    if (!state.showAll) {
                        adapter?.submit(state.filteredIosInsurances)
                        adapter?.updateEnabled(state.isDiscountApplied)
                    }
                }
                InsuranceCategory.ANDROID -> {
                    binding.cardTabAndroid.root.show()
                    binding.cardTabIos.root.hide()
                    if (!state.showAll) {
                        subAdapter?.submit(state.filteredAndroidInsurances)
                        subAdapter?.updateEnabled(state.isDiscountApplied)
                    }
                }
            }

            // These lines set the empty labels for all three branches and override what the null
            // branch set above.
            binding.cardTabIos.tvInsuranceEmpty.showIf(state.filteredIosInsurances.isEmpty())
            binding.cardTabAndroid.tvInsuranceEmpty.showIf(state.filteredAndroidInsurances.isEmpty())
        } else {
            // In any mode other than AVAILABLE, both cards and titles are always shown, whatever
            // insuranceType is.
            binding.cardTabIos.tvInsuranceTitle.show()
            binding.cardTabAndroid.tvInsuranceTitle.show()
            binding.cardTabIos.root.show()
            binding.cardTabAndroid.root.show()
            binding.cardTabIos.tvInsuranceEmpty.showIf(state.filteredIosInsurances.isEmpty())
            binding.cardTabAndroid.tvInsuranceEmpty.showIf(state.filteredAndroidInsurances.isEmpty())

            if (!state.showAll) {
                subAdapter?.submit(state.filteredAndroidInsurances)
                adapter?.submit(state.filteredIosInsurances)
                subAdapter?.updateEnabled(state.isDiscountApplied)
                adapter?.updateEnabled(state.isDiscountApplied)
            }
        }

        if (binding.llInsuranceCategory.childCount == 0) {
            state.items.forEachIndexed { index, item ->
                val selected = state.selectedIndex == index
                val isAvailable = if (state.filterMode == FilterMode.ALL) {
                    true
                } else {
                    state.filteredItems.contains(item)
                }
                binding.llInsuranceCategory.addView(
                    createItemView(item, selected, isAvailable, index, state.telecom!!)
                )
            }
        } else {
            state.items.forEachIndexed { index, _ ->
                binding.llInsuranceCategory[index]
                    .markSelected(state.selectedIndex == index)
            }
        }
    }

    /**
     * Each list gets a vertical LinearLayoutManager, an adapter that reports taps to
     * onInsuranceSelected, and a bottom divider decoration drawn with the same colour used for
     * active tab borders.
     */
    private fun setupList(recyclerView: RecyclerView): InsuranceListAdapter {
        val insuranceAdapter = InsuranceListAdapter(::onInsuranceSelected)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = insuranceAdapter
        recyclerView.addItemDecoration(
            BottomDividerDecoration(
                ContextCompat.getColor(requireContext(), R.color.d_0f39c650),
                requireContext().resources.getDimensionPixelSize(R.dimen.dimen_54px),
            ),
        )
        return insuranceAdapter
    }

    private fun onInsuranceSelected(item: InsuranceItemSelection) {
        // The checkbox flag is read at the moment of the tap, not when the plan is shown.
        viewModel.submitInsurance(item, binding.cbInsuranceExtra.isSelected)
    }

    /**
     * Builds one category tab as a TextView. It is hidden when not available and, once tapped,
     * asks the view model to select its index.
     */
    private fun createItemView(
        item: InsuranceItem,
        selected: Boolean,
        isAvailable: Boolean,
        index: Int,
        telecom: Telecom,
    ): View {
        return TextView(context).apply {
            setBackgroundResource(R.drawable.ui_shape_card_repair_item_bg)
            val dp1 = requireContext().resources.getDimensionPixelSize(R.dimen.dimen_54px)
            val colorActive = ContextCompat.getColor(
                requireContext().applicationContext,
                R.color.d_0f39c650,
            )
            val colorInactive = ContextCompat.getColor(
                requireContext().applicationContext,
                R.color.d_0f8197b5,
            )

            // The border overlay depends on the tab's position. For LG, the first tab gets four
            // lines with only the right one in the active colour, and the second gets an inactive
            // left line. For other carriers, the first tab gets an inset drawable with no sides
            // listed, and every later tab gets an active left line.
            val startBox = when {
                index == 0 -> {
                    if (telecom == Telecom.LG) {
                        BorderDrawables.createLayerDrawable(
                            dp1,
                            arrayOf(LineSide.RIGHT, LineSide.LEFT, LineSide.TOP, LineSide.BOTTOM),
                            arrayOf(colorActive, colorInactive, colorInactive, colorInactive),
                            null,
                        )
                    } else {
                        BorderDrawables.createInsetDrawable(
                            null,
                            dp1,
                            colorActive,
                            null,
                        )
                    }
                }
                telecom == Telecom.LG && index == 1 -> {
                    BorderDrawables.createInsetDrawable(
                        arrayOf(BorderSide.LEFT),
                        dp1,
                        colorInactive,
                        null,
                    )
                }
                else -> {
                    BorderDrawables.createInsetDrawable(
                        arrayOf(BorderSide.LEFT),
                        dp1,
                        colorActive,
                        null,
                    )
                }
            }
            background = LayerDrawable(arrayOf(background, startBox))

            gravity = Gravity.CENTER
            val padding = requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12px)
            setPadding(padding, 0, padding, 0)
            setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.d_excellent_grey95))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimensionPixelSize(R.dimen.dimen_64px).toFloat(),
            )
            text = item.name
            // Unavailable tabs are hidden, not disabled. showAvailableOnly and
            // showSelectedCategories can later change that visibility.
            showIf(isAvailable)
            setOnClickListener { view -> onItemClicked(index, view) }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // The selection mark is set last, after text, listener and layout params are in place.
            markSelected(selected)
        }
    }

    private fun onItemClicked(index: Int, view: View) {
        // Tapping the tab that is already selected does nothing, so the view model is not asked to
        // reselect the same index.
        if (!view.isSelected) {
            viewModel.selectInsurance(index)
        }
    }

    private fun handleEvent(event: InsuranceEvent) {
        when (event) {
            InsuranceEvent.Loading -> progressDialog.show()

            InsuranceEvent.Completed -> progressDialog.dismiss()

            is ShowToastEvent -> ToastUtil.showToast(requireContext(), event.message)

            is ShowMessageEvent -> showConfirmDialog(event.message)

            is InsuranceEvent.Submit -> {
                // The three checks run in order, and the first one that fails shows a toast and
                // returns. The dialog then stays open and the listener is not called. This first
                // check rejects a plan whose osType differs from the category, but only when a
                // basic category is set and the category is non-null.
                if (event.basicCategory.isNotEmpty() && event.category != null &&
                    event.category != event.insurance.osType
                ) {
                    ToastUtil.showToast(
                        requireContext(),
                        "${event.insurance.name} 보험은 조건에 맞지 않아 가입할 수 없습니다.",
                    )
                    return
                }

                // For LG with a discount applied, the plan is rejected unless its name contains
                // both "폰교체" and "패스".
                if (event.telecom == Telecom.LG && event.isDiscount &&
                    !(event.insurance.name.contains("폰교체") &&
                        event.insurance.name.contains("패스"))
                ) {
                    ToastUtil.showToast(
                        context,
                        "${event.insurance.name} 보험과 New 갤럭시 AI 클럽은 중복 가입은 중복 가입이 불가 합니다.",
                    )
                    return
                }

                // Any rental order with a non-empty basic category is rejected, whatever plan was
                // picked.
                if (event.basicCategory.isNotEmpty() && event.isForRent) {
                    ToastUtil.showToast(
                        requireContext(),
                        "${event.insurance.name} 보험은 조건에 맞지 않아 가입할 수 없습니다.",
                    )
                    return
                }

                // Mutates event.insurance before handing it over. Info is attached only when selected
                // and the name lacks "케어 80", otherwise it is cleared to null.
                event.insurance.setInfo(
                    if (event.isChangeNewCategoryConfirmNeeded && !event.insurance.name.contains("케어 80")) {
                        event.insuranceInfo
                    } else {
                        null
                    },
                )
                // The listener is notified before dismiss, so it receives the plan while the
                // dialog is still attached.
                listener?.onSelected(event.insurance)
                dismiss()
            }

            is InsuranceEvent.FilterChanged -> {
                // Mode ALL switches the toggle to the enabled style offering "가입가능 보험만 보기" and
                // shows everything. Any other mode switches to the disabled style and filters the
                // tabs by the given categories.
                if (event.mode == FilterMode.ALL) {
                    showAvailableOnly()
                } else {
                    showSelectedCategories(event.categories)
                }
            }
        }
    }

    private fun showAvailableOnly() {
        binding.btnBohumToggle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ui_shape_card_setting_bg_enable)
        binding.btnBohumToggle.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.d_excellent_teal100),
        )
        binding.btnBohumToggle.text = "가입가능 보험만 보기"
        binding.cardTabAndroid.root.show()
        binding.cardTabIos.root.show()
        binding.cardTabAndroid.tvInsuranceTitle.show()
        binding.cardTabIos.tvInsuranceTitle.show()
        // This also reveals tabs that createItemView hid because they were unavailable.
        binding.llInsuranceCategory.children.forEach { it.show() }
    }

    private fun showSelectedCategories(categories: List<String>) {
        binding.btnBohumToggle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ui_shape_card_setting_bg_unable)
        binding.btnBohumToggle.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.d_dark_grey40),
        )
        binding.btnBohumToggle.text = "전체 보험 보기"
        // The cast holds because only createItemView adds children here, and it always adds a
        // TextView. Matching uses the exact tab text, so a category must equal item.name. For
        // example, with categories ["A", "B"], a tab labelled "C" is hidden.
        binding.llInsuranceCategory.children.forEach { item ->
            item.showIf(categories.contains((item as TextView).text.toString()))
        }
    }
}
