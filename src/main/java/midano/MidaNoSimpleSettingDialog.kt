/*
 * Shows a dialog where the user picks one of four filter kinds: a date range, a set of telecom
 * options, one product, or a set of change types. The result goes back through Listener. Clicks
 * are forwarded to the view model, which publishes state and one-off events. initCallbacks
 * collects both: state is drawn by renderState, and events open date pickers, switch tabs or reach
 * applySetting. Submitting calls viewModel.submit(), and the Result event that comes back is
 * checked, passed to the listener and followed by dismiss. newInstance stores the starting
 * PriceGijunState in the arguments, and setListener must be called before a result is applied,
 * because every listener call is null-safe and is silently skipped when none is set.
 */
package midano

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.core.monkeysphone.R
import app.ui.dialog.BaseBindingDialogFragment
import callback.DatePickerCallback
import app.telecom.list.ValvoriaSearchFragment
import app.layout.binding.DialogSupportPriceSimpleSettingBinding
import calendar.CalendarDate as DateValue
import datepicker.DatePickerDialogFragment
import extensions.applyTextColor
import extensions.collectWithUiStateOnLifecycle as collectState
import extensions.gone
import extensions.collectWithUiStateOnLifecycle as observe
import extensions.select
import util.setOnSafeClickListener as setOnClick
import extensions.updateSelected as setSelectedState
import extensions.show
import extensions.resetSelected as unselect
import extensions.visible
import app.plan.Subscription as Product
import app.plan.ProductItem
import app.plan.UiState
import support.pricegijun.PriceGijunChangeItem
import support.pricegijun.PriceGijunChangeType
import support.pricegijun.PriceGijunSettingChange
import support.pricegijun.PriceGijunSettingDate
import pricegijun.PriceGijunSettingTelecom
import support.pricegijun.PriceGijunSettingType
import support.pricegijun.PriceGijunTelecomItem
import pricestate.PriceGijunState
import app.ui.PrefStore
import app.ui.StringUtil
import app.ui.ToastUtil

/**
 * Each tab switch selects its own header and panel, and the other tabs' headers and panels are
 * unselected and hidden by the shared helpers.
 */
class MidaNoSimpleSettingDialog : BaseBindingDialogFragment<DialogSupportPriceSimpleSettingBinding>(DialogSupportPriceSimpleSettingBinding::inflate) {
    /**
     * Null until setListener is called; every use goes through ?., so results are dropped rather
     * than crashing when no host has registered.
     */
    private var listener: Listener? = null
    /**
     * Created through viewModels(), so it is scoped to this fragment and kept across configuration
     * changes together with it.
     */
    protected val viewModel: DetailBottomSheet by viewModels()

    /**
     * No click listeners are attached here; all clicks are wired in setupFragment. This only calls
     * applyTextColor with the range 5 to 8 on two of the telecom labels.
     */
    override fun setupListeners() {
        binding.tel.tvMidaNoTelHkt.applyTextColor(start = 5, end = 8)
        binding.tel.tvMidaNoTelHlg.applyTextColor(start = 5, end = 8)
    }

    /**
     * Takes 80% of the screen width, truncated to an Int; for example, a 1080 px wide screen gives
     * 864.
     */
    override fun getDialogWidth(): Int = (StringUtil.getScreenWidth(dialog?.window?.windowManager) * 0.8f).toInt()

    /**
     * Idle, Loading and Error are ignored, so the dialog keeps whatever it last rendered. A
     * Success value is cast to PriceGijunState, and any other value type throws
     * ClassCastException.
     */
    override fun initCallbacks() {
        collectState(viewModel.state) { state ->
            when (state) {
                UiState.Idle,
                UiState.Loading,
                is UiState.Error -> Unit

                is UiState.Success -> renderState(state.value as PriceGijunState)
            }
        }
        // Events are one-off actions, while state is redrawn. A Result event carries the final
        // state to apply, not a state to render.
        observe(viewModel.events) { event ->
            when (event) {
                is DetailEvent.StartDatePicker -> {
                    openStartDatePicker(event.date)
                }

                is DetailEvent.DatePicker -> {
                    openDatePickerDialog(event.date, event.isLimited)
                }

                is DetailEvent.Tab -> {
                    showTab(event.tab)
                }

                is DetailEvent.Result -> {
                    applySetting(event.state)
                }
            }
        }
    }

    /**
     * Must be called before the user submits; otherwise applySetting still dismisses the dialog
     * but nobody receives the choice.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Redraws only the section for state.type; a null type changes nothing.
     */
    private fun renderState(state: PriceGijunState) {
        when (state.type) {
            PriceGijunSettingType.DATE -> {
                showDateTab()
                showStartDate(state.date?.startDate?.formatted)
                showEndDate(state.date?.endDate?.formatted)
                // Custom-range mode is shown when either end is set. For example, a start date
                // with no end date still selects the date-choice button and unselects
                // recent-one-year.
                if (state.date != null && (state.date?.startDate != null || state.date?.endDate != null)) {
                    binding.tvMidaNoSimpleRecentOneYear.unselect()
                    binding.date.tvMidaNoDateChoice.select()
                } else {
                    binding.tvMidaNoSimpleRecentOneYear.select()
                    binding.date.tvMidaNoDateChoice.unselect()
                }
            }

            PriceGijunSettingType.TEL -> {
                showTelTab()
                renderTelecomSetting(state.telecom)
            }

            PriceGijunSettingType.VALVORIA -> {
                showValvoriaTab()
                val valvoria = state.valvoria
                if (valvoria != null) {
                    // Uses the same title-plus-code text as showValvoriaName; for example, title A
                    // and code B1 give "A (B1)".
                    binding.tvMidaNoSimpleValvoriaName.text = valvoria.product.title + " (" + valvoria.product.code + ")"
                } else {
                    binding.tvMidaNoSimpleValvoriaName.text = null
                }
            }

            PriceGijunSettingType.CHANGE -> {
                showChangeTab()
                renderChangeSetting(state.change)
            }

            null -> Unit
        }
    }

    /**
     * Each tab click clears that tab's own selection before onTabSelected, so a tab always opens
     * in its default mode instead of showing stale picks.
     */
    override fun setupFragment() {
        binding.btnClose.setOnClickListener { dismiss() }
        // With both date texts emptied, showDateTab falls into the recent-one-year mode, which
        // matches resetDatePair in the view model.
        binding.tvMidaNoSimpleDateTab.setOnClick {
            resetDateFields()
            viewModel.resetDatePair()
            viewModel.onTabSelected(PriceGijunSettingType.DATE)
        }
        binding.tvMidaNoSimpleRecentOneYear.setOnClick {
            selectRecentOneYear()
        }
        binding.tvMidaNoSimpleTelTab.setOnClick {
            resetTelFields()
            viewModel.onTabSelected(PriceGijunSettingType.TEL)
        }
        binding.tvMidaNoSimpleValvoriaTab.setOnClick {
            viewModel.onTabSelected(PriceGijunSettingType.VALVORIA)
        }
        binding.tvMidaNoSimpleChangeTab.setOnClick {
            clearGongsiSelections()
            viewModel.onTabSelected(PriceGijunSettingType.CHANGE)
        }
        // Nothing is applied here; the outcome comes back later as a DetailEvent.Result handled by
        // applySetting.
        binding.btnLoadHistory.setOnClickListener { viewModel.submit() }
        binding.tvMidaNoSimpleValvoriaName.setOnClick { openSortDialog() }

        // Both date fields check connectivity first, so no picker event is requested while
        // offline. The user only gets a toast.
        binding.date.tvMidaNoStartDate.setOnClick {
            if (!StringUtil.isNetworkConnected(requireContext())) {
                ToastUtil.show(
                    requireActivity().applicationContext,
                    "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
                )
                return@setOnClick
            }
            viewModel.onStartDateClick()
        }
        binding.date.tvMidaNoEndDate.setOnClick {
            if (!StringUtil.isNetworkConnected(requireContext())) {
                ToastUtil.show(
                    requireActivity().applicationContext,
                    "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
                )
                return@setOnClick
            }
            viewModel.onEndDateClick()
        }
        // Routes through the start-date click so the same connectivity check and start-then-end
        // picker flow apply.
        binding.date.tvMidaNoDateChoice.setOnClick {
            binding.date.tvMidaNoStartDate.performClick()
        }

        // The All option is exclusive: it selects itself, unselects every individual telecom and
        // resets them in the view model.
        binding.tel.tvMidaNoTelAll.setOnClick {
            binding.tel.tvMidaNoTelAll.select()
            resetTelFields()
        }
        // The index passed to onTelItemSelected follows button order, 0 to 7.
        binding.tel.tvMidaNoTelSk.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelSk, 0) }
        binding.tel.tvMidaNoTelKt.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelKt, 1) }
        binding.tel.tvMidaNoTelLg.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelLg, 2) }
        binding.tel.tvMidaNoTel7m.setOnClick { toggleTelOption(binding.tel.tvMidaNoTel7m, 3) }
        binding.tel.tvMidaNoTelMm.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelMm, 4) }
        binding.tel.tvMidaNoTelUm.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelUm, 5) }
        binding.tel.tvMidaNoTelHkt.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelHkt, 6) }
        binding.tel.tvMidaNoTelHlg.setOnClick { toggleTelOption(binding.tel.tvMidaNoTelHlg, 7) }

        // Same exclusive All behaviour as the telecom panel, but for the change-type buttons in
        // both the gongsi and conversion panels.
        binding.gongsi.tvMidaNoGongsiChangeAll.setOnClick {
            binding.gongsi.tvMidaNoGongsiChangeAll.select()
            clearGongsiSelections()
        }
        binding.gongsi.tvGongsiUp.setOnClick { toggleGongsiOption(binding.gongsi.tvGongsiUp, PriceGijunChangeType.GONGSI_UP) }
        binding.gongsi.tvGongsiDown.setOnClick { toggleGongsiOption(binding.gongsi.tvGongsiDown, PriceGijunChangeType.GONGSI_DOWN) }
        binding.gongsi.tvGongsiChulgoDown.setOnClick { toggleGongsiOption(binding.gongsi.tvGongsiChulgoDown, PriceGijunChangeType.CHULGO_DOWN) }
        binding.gongsi.tvGongsiNew.setOnClick { toggleGongsiOption(binding.gongsi.tvGongsiNew, PriceGijunChangeType.NEW) }
        binding.conversion.tvConversionUp.setOnClick { toggleGongsiOption(binding.conversion.tvConversionUp, PriceGijunChangeType.CONVERSION_UP) }
        binding.conversion.tvConversionDown.setOnClick { toggleGongsiOption(binding.conversion.tvConversionDown, PriceGijunChangeType.CONVERSION_DOWN) }
        binding.conversion.tvConversionNotSupport.setOnClick {
            toggleGongsiOption(binding.conversion.tvConversionNotSupport, PriceGijunChangeType.CONVERSION_NOT_SUPPORT)
        }
        binding.conversion.tvConversionSupport.setOnClick { toggleGongsiOption(binding.conversion.tvConversionSupport, PriceGijunChangeType.CONVERSION_SUPPORT) }
    }

    /**
     * The when has no null branch, since tab is non-null here, unlike the nullable state.type in
     * renderState.
     */
    private fun showTab(tab: PriceGijunSettingType) {
        when (tab) {
            PriceGijunSettingType.DATE -> showDateTab()
            PriceGijunSettingType.TEL -> showTelTab()
            PriceGijunSettingType.VALVORIA -> showValvoriaTab()
            PriceGijunSettingType.CHANGE -> showChangeTab()
        }
    }

    /**
     * The mode is decided from the text currently shown in the two date fields, not from view
     * model state. Both empty means recent-one-year; anything shown means custom range.
     */
    private fun showDateTab() {
        binding.tvMidaNoSimpleDateTab.select()
        if (binding.date.tvMidaNoStartDate.text
                .isEmpty() && binding.date.tvMidaNoEndDate.text.isEmpty()
        ) {
            binding.tvMidaNoSimpleRecentOneYear.select()
            binding.date.tvMidaNoDateChoice.unselect()
        } else {
            binding.tvMidaNoSimpleRecentOneYear.unselect()
            binding.date.tvMidaNoDateChoice.select()
        }
        binding.tvMidaNoSimpleRecentOneYear.visible()
        binding.date.root.visible()
        // Despite their names, these three calls unselect and hide the other tabs' headers and
        // panels; hideTabPanels does the same for the change tab.
        showTelControls()
        showValvoriaControls()
        hideTabPanels()
        binding.tvMidaNoNotice.text = "※ 설정한 날짜를 기준으로 변동내역을 한 번에 확인할 수 있습니다.(최대 1년)"
    }

    /**
     * All is selected unconditionally here; when called from renderState, renderTelecomSetting
     * runs next and may unselect it again.
     */
    private fun showTelTab() {
        binding.tvMidaNoSimpleTelTab.select()
        binding.tel.tvMidaNoTelAll.select()
        binding.tel.root.show()
        showDateControls()
        showValvoriaControls()
        hideTabPanels()
        binding.tvMidaNoNotice.text = "※ 설정한 통신사를 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * The product name row is made visible even when empty, so it can be tapped to open the
     * product search.
     */
    private fun showValvoriaTab() {
        binding.tvMidaNoSimpleValvoriaTab.select()
        binding.tvMidaNoSimpleValvoriaNotice.visible()
        binding.tvMidaNoSimpleValvoriaName.visible()
        showDateControls()
        showTelControls()
        hideTabPanels()
        binding.tvMidaNoNotice.text = "※ 설정한 단말기를 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * The change tab owns three panels (gongsi, conversion, changeTab), which hideTabPanels hides
     * together.
     */
    private fun showChangeTab() {
        binding.tvMidaNoSimpleChangeTab.select()
        binding.gongsi.tvMidaNoGongsiChangeAll.select()
        binding.gongsi.root.visible()
        binding.conversion.root.visible()
        binding.changeTab.root.visible()
        showDateControls()
        showTelControls()
        showValvoriaControls()
        binding.tvMidaNoNotice.text = "※ 설정한 변동사항을 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    private fun showDateControls() {
        binding.tvMidaNoSimpleDateTab.unselect()
        binding.tvMidaNoSimpleRecentOneYear.gone()
        binding.date.root.gone()
    }

    private fun showTelControls() {
        binding.tvMidaNoSimpleTelTab.unselect()
        binding.tel.root.gone()
    }

    private fun showValvoriaControls() {
        binding.tvMidaNoSimpleValvoriaTab.unselect()
        binding.tvMidaNoSimpleValvoriaNotice.gone()
        binding.tvMidaNoSimpleValvoriaName.gone()
    }

    private fun hideTabPanels() {
        binding.tvMidaNoSimpleChangeTab.unselect()
        binding.gongsi.root.gone()
        binding.conversion.root.gone()
        binding.changeTab.root.gone()
    }

    /**
     * Opens the product search as a child dialog. The sort option is read from PrefStore, with a
     * default when the key is unset, and the chosen item is fed back through handleItemSelected.
     */
    private fun openSortDialog() {
        ValvoriaSearchFragment.newInstance(
            true,
            null,
            null,
            true,
            "",
            "",
            "",
            PrefStore.getPrefString(requireContext(), "_RENEWAL_COMPARE_VALVORIA_COMPARE", "기본정렬순"),
            "",
            false,
            ""
        ).apply {
            setOnSelectListCompareItemListener {
                handleItemSelected(it)
            }
        }.show(
            childFragmentManager,
            ValvoriaSearchFragment::class.simpleName
        )
    }

    /**
     * Updates the view model and the shown name right away, without waiting for a state render.
     */
    private fun handleItemSelected(item: ProductItem) {
        viewModel.onValvoriaSelected(item)
        showValvoriaName(item)
    }

    private fun showValvoriaName(product: Product) {
        binding.tvMidaNoSimpleValvoriaName.text = product.title + " (" + product.code + ")"
    }

    /**
     * Switching to recent-one-year clears both the shown dates and the stored pair, so applyDate
     * sees this mode as selected and skips the empty-field check.
     */
    private fun selectRecentOneYear() {
        binding.tvMidaNoSimpleRecentOneYear.select()
        binding.date.tvMidaNoDateChoice.unselect()
        resetDateFields()
        viewModel.resetDatePair()
    }

    /**
     * The start picker is limited at both ends. After a date is set it stores the start and calls
     * requestEndDate, so choosing a start leads straight into the end-date step. Cancel leaves the
     * earlier values untouched.
     */
    private fun openStartDatePicker(date: DateValue) {
        val picker = DatePickerDialogFragment.newInstance(date, limitStart = true, limitEnd = true)
        picker.setCallback(object : DatePickerCallback {
            override fun onDateSet(
                year: Int, month: Int, day: Int, requestCode: Int,
            ) {
                viewModel.setStartDate(year, month, day, requestCode)
                viewModel.requestEndDate()
                picker.dismiss()
            }

            override fun onCancel() {}
        })
        picker.show(childFragmentManager, DatePickerDialogFragment::class.java.name)
    }

    /**
     * Limits depend on isLimited from the event. When this picker is dismissed, setDateRange is
     * called with the view model's selectedStartDate.
     */
    private fun openDatePickerDialog(date: DateValue, isLimited: Boolean) {
        val picker = DatePickerDialogFragment.newInstance(date, limitStart = isLimited, limitEnd = isLimited)
        picker.setCallback(object : DatePickerCallback {
            override fun onDateSet(year: Int, month: Int, day: Int, requestCode: Int) {
                viewModel.setEndDate(year, month, day, requestCode)
                picker.dismiss()
            }

            override fun onCancel() {}
        })
        picker.setOnDismiss {
            picker.setDateRange(viewModel.selectedStartDate)
        }
        picker.show(childFragmentManager, DatePickerDialogFragment::class.java.name)
    }

    /**
     * Empty text makes the hint show. Emptiness also drives showDateTab's mode choice and
     * applyDate's check, so these fields double as UI state.
     */
    private fun resetDateFields() {
        with(binding.date) {
            tvMidaNoStartDate.hint = viewModel.startDateHint
            tvMidaNoStartDate.text = ""

            tvMidaNoEndDate.hint = viewModel.endDateHint
            tvMidaNoEndDate.text = ""
        }
    }

    /**
     * Clears the selection in the view model first, then unselects the buttons, keeping both sides
     * in step. The All button itself is not touched here.
     */
    private fun resetTelFields() {
        viewModel.resetTelecoms()
        showAllTelItems()
    }

    private fun showAllTelItems() {
        with(binding.tel) {
            tvMidaNoTelSk.unselect()
            tvMidaNoTelKt.unselect()
            tvMidaNoTelLg.unselect()
            tvMidaNoTel7m.unselect()
            tvMidaNoTelMm.unselect()
            tvMidaNoTelUm.unselect()
            tvMidaNoTelHkt.unselect()
            tvMidaNoTelHlg.unselect()
        }
    }

    /**
     * Counterpart of resetTelFields for change types: view model selections first, then all eight
     * buttons across the gongsi and conversion panels.
     */
    private fun clearGongsiSelections() {
        viewModel.clearSelections()
        showAllGongsiItems()
    }

    private fun showAllGongsiItems() {
        with(binding.gongsi) {
            tvGongsiUp.unselect()
            tvGongsiDown.unselect()
            tvGongsiChulgoDown.unselect()
            tvGongsiNew.unselect()
        }
        with(binding.conversion) {
            tvConversionUp.unselect()
            tvConversionDown.unselect()
            tvConversionNotSupport.unselect()
            tvConversionSupport.unselect()
        }
    }

    /**
     * Without any selection, only All is selected. Otherwise each item's label picks a button, and
     * labels not listed are ignored. Buttons with no matching item keep their current state.
     */
    private fun renderTelecomSetting(telecom: PriceGijunSettingTelecom) {
        with(binding.tel) {
            if (!telecom.hasSelection) {
                tvMidaNoTelAll.select()
            } else {
                tvMidaNoTelAll.unselect()
                for (item in telecom.items) {
                    when (item.telecomLabel) {
                        "1" -> setTelecomSelected(tvMidaNoTelSk, item)
                        "2" -> setTelecomSelected(tvMidaNoTelKt, item)
                        "3" -> setTelecomSelected(tvMidaNoTelLg, item)
                        "4" -> setTelecomSelected(tvMidaNoTel7m, item)
                        "5" -> setTelecomSelected(tvMidaNoTelMm, item)
                        "6" -> setTelecomSelected(tvMidaNoTelUm, item)
                        "12" -> setTelecomSelected(tvMidaNoTelHlg, item)
                        "8" -> setTelecomSelected(tvMidaNoTelHkt, item)
                    }
                }
            }
        }
    }

    /**
     * Sets the button to the item's own isSelected value, so an item present but unselected clears
     * its button.
     */
    private fun setTelecomSelected(view: TextView, item: PriceGijunTelecomItem?) {
        if (item == null) return
        view.setSelectedState(item.isSelected)
    }

    /**
     * Only entries whose isSelected is true are applied, so this loop never clears a button. Each
     * case looks its item up again in the map by the same type, which yields the entry's own
     * value.
     */
    private fun renderChangeSetting(change: PriceGijunSettingChange) {
        val map = change.items
        if (!change.hasSelection) {
            binding.gongsi.tvMidaNoGongsiChangeAll.select()
        } else {
            binding.gongsi.tvMidaNoGongsiChangeAll.unselect()
            for (entry in map.entries) {
                if (entry.value.isSelected) {
                    when (entry.value.type) {
                        PriceGijunChangeType.GONGSI_UP ->
                            setChangeSelected(binding.gongsi.tvGongsiUp, map[PriceGijunChangeType.GONGSI_UP])

                        PriceGijunChangeType.GONGSI_DOWN ->
                            setChangeSelected(binding.gongsi.tvGongsiDown, map[PriceGijunChangeType.GONGSI_DOWN])

                        PriceGijunChangeType.CHULGO_DOWN ->
                            setChangeSelected(binding.gongsi.tvGongsiChulgoDown, map[PriceGijunChangeType.CHULGO_DOWN])

                        PriceGijunChangeType.NEW ->
                            setChangeSelected(binding.gongsi.tvGongsiNew, map[PriceGijunChangeType.NEW])

                        PriceGijunChangeType.CONVERSION_UP ->
                            setChangeSelected(binding.conversion.tvConversionUp, map[PriceGijunChangeType.CONVERSION_UP])

                        PriceGijunChangeType.CONVERSION_DOWN ->
                            setChangeSelected(binding.conversion.tvConversionDown, map[PriceGijunChangeType.CONVERSION_DOWN])

                        PriceGijunChangeType.CONVERSION_NOT_SUPPORT ->
                            setChangeSelected(binding.conversion.tvConversionNotSupport, map[PriceGijunChangeType.CONVERSION_NOT_SUPPORT])

                        PriceGijunChangeType.CONVERSION_SUPPORT ->
                            setChangeSelected(binding.conversion.tvConversionSupport, map[PriceGijunChangeType.CONVERSION_SUPPORT])
                    }
                }
            }
        }
    }

    /**
     * A null lookup result leaves the button unchanged.
     */
    private fun setChangeSelected(view: TextView, item: PriceGijunChangeItem?) {
        if (item == null) return
        view.setSelectedState(item.isSelected)
    }

    /**
     * Order matters: All is unselected first, then the guard may stop the change, then the view
     * model and the button are flipped. If every option ends up selected, the All click collapses
     * them. For example, with seven selected, tapping the eighth triggers All, which unselects all
     * eight and resets the view model.
     */
    private fun toggleTelOption(view: TextView, index: Int) {
        binding.tel.tvMidaNoTelAll.unselect()
        // The last selected telecom cannot be deselected
        if (viewModel.isLastTelecomSelected() && view.isSelected) return
        viewModel.onTelItemSelected(index)
        view.setSelectedState(!view.isSelected)
        if (viewModel.isAllSelected()) {
            binding.tel.tvMidaNoTelAll.performClick()
        }
    }

    /**
     * Mirrors toggleTelOption for change types: the last selected type cannot be turned off, and
     * selecting every type falls back to the All button.
     */
    private fun toggleGongsiOption(view: TextView, type: PriceGijunChangeType) {
        binding.gongsi.tvMidaNoGongsiChangeAll.unselect()
        // The last selected change type cannot be deselected
        if (viewModel.isLastChangeSelected() && view.isSelected) return
        viewModel.changeItemSelect(type)
        view.setSelectedState(!view.isSelected)
        if (viewModel.isAllChangeSelected()) {
            binding.gongsi.tvMidaNoGongsiChangeAll.performClick()
        }
    }

    /**
     * A null date empties the field and restores the hint, which puts the field back into the
     * "empty" state that showDateTab and applyDate test.
     */
    private fun showStartDate(date: String?) {
        with(binding.date) {
            date?.let {
                tvMidaNoStartDate.text = it
            } ?: run {
                tvMidaNoStartDate.text = ""
                tvMidaNoStartDate.hint = viewModel.startDateHint
            }
        }
    }

    private fun showEndDate(date: String?) {
        with(binding.date) {
            date?.let {
                tvMidaNoEndDate.text = it
            } ?: run {
                tvMidaNoEndDate.text = ""
                tvMidaNoEndDate.hint = viewModel.endDateHint
            }
        }
    }

    /**
     * Sends the submitted state to the applier for its type; a null type does nothing and the
     * dialog stays open.
     */
    private fun applySetting(state: PriceGijunState) {
        when (state.type) {
            PriceGijunSettingType.DATE -> applyDate(state.date)
            PriceGijunSettingType.TEL -> applyTelecom(state.telecom)
            PriceGijunSettingType.VALVORIA -> applyValvoria(state.valvoria?.product)
            PriceGijunSettingType.CHANGE -> applyChange(state.change)
            null -> Unit
        }
    }

    /**
     * Blocks only custom-range mode with a missing end. For example, recent-one-year selected with
     * both fields empty passes, while custom mode with only a start date shows a toast and keeps
     * the dialog open. The recent-one-year flag is passed for both trailing arguments.
     */
    private fun applyDate(dateSetting: PriceGijunSettingDate?) {
        if (!binding.tvMidaNoSimpleRecentOneYear.isSelected &&
            (binding.date.tvMidaNoStartDate.length() == 0 || binding.date.tvMidaNoEndDate.length() == 0)
        ) {
            ToastUtil.show(requireActivity().applicationContext, getString(R.string.top_safe_area))
        } else {
            listener?.onDateSelected(
                dateSetting,
                binding.tvMidaNoSimpleRecentOneYear.isSelected,
                binding.tvMidaNoSimpleRecentOneYear.isSelected
            )
            dismiss()
        }
    }

    /**
     * Passes a copy reduced by selectedOnly plus a summary text, then always dismisses, so no
     * empty-selection check happens here.
     */
    private fun applyTelecom(telecom: PriceGijunSettingTelecom) {
        listener?.onTelecomSelected(telecom.selectedOnly(), telecom.summaryText())
        dismiss()
    }

    /**
     * A missing product shows a toast and keeps the dialog open; only a chosen product reaches the
     * listener and dismisses.
     */
    private fun applyValvoria(product: Product?) {
        with(binding) {
            if (product == null) {
                ToastUtil.show(requireActivity().applicationContext, "조회할 단말기를 선택해주세요.")
            } else {
                listener?.onValvoriaSelected(product)
                dismiss()
            }
        }
    }

    /**
     * Same pattern as applyTelecom: reduced selection plus summary, then dismiss.
     */
    private fun applyChange(change: PriceGijunSettingChange) {
        listener?.onChangeSelected(change.selectedOnly(), change.summaryText())
        dismiss()
    }

    companion object {
        /**
         * The starting state goes into the arguments bundle under
         * DetailBottomSheet.ARG_DETAIL_STATE, which bundleOf requires to be a type a Bundle can
         * hold.
         */
        fun newInstance(state: PriceGijunState): MidaNoSimpleSettingDialog = MidaNoSimpleSettingDialog().apply {
            arguments = bundleOf(
                DetailBottomSheet.ARG_DETAIL_STATE to state
            )
        }
    }

    /**
     * Exactly one method is called per submit, matching the tab type active at that moment.
     */
    interface Listener {
        fun onDateSelected(dateSetting: PriceGijunSettingDate?, isRecentOneYear: Boolean, useDefaultPeriod: Boolean)

        fun onChangeSelected(change: PriceGijunSettingChange, summary: String)

        fun onValvoriaSelected(product: Product)

        fun onTelecomSelected(telecom: PriceGijunSettingTelecom, summary: String)
    }
}
