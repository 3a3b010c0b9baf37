package app.pricedialog

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.core.monkeysphone.R
import app.carrier.Carrier
import calendar.CalendarDate as DateSelection
import app.layout.binding.ConversionPriceBinding
import app.layout.binding.DialogMidaNoDetailSettingBinding
import app.layout.binding.GongsiPriceBinding
import app.layout.binding.TelPriceBinding
import app.plan.Subscription as Product
import app.plan.ProductItem
import app.plan.UiState
import app.telecom.list.ValvoriaSearchFragment
import app.ui.PrefStore
import app.ui.StringUtil
import app.ui.ToastUtil
import app.ui.applyAutoSize
import extensions.collectWithUiStateOnLifecycle as collectEvent
import extensions.collectWithUiStateOnLifecycle as collectFlow
import extensions.resetSelected as deselect
import app.ui.dialog.BaseBindingDialogFragment
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.DatePickerListener
import extensions.select
import util.setOnSafeClickListener as setOnSingleClickListener
import extensions.updateSelected as setSelectedState
import pricegijun.PriceGijunSettingTelecom as DetailNoticeState
import support.pricegijun.PriceGijunChangeItem
import support.pricegijun.PriceGijunChangeType
import support.pricegijun.PriceGijunSettingChange
import support.pricegijun.PriceGijunTelecomItem
import support.setting.PriceGijunSetting

/**
 * MidaNoDialogFragment
 *
 * 지원금 상세 설정 다이얼로그
 * 사용자가 기간, 통신사, 단말, 공시 변경 내역, 전환 항목을 선택하고 적용할 수 있습니다.
 *
 * 데이터 흐름:
 * 1. newInstance()로 초기 설정 전달
 * 2. 사용자가 필터 항목 선택
 * 3. ViewModel에서 상태 관리
 * 4. 적용 이벤트 수신 시 리스너로 결과 전달
 *
 * @see BaseBindingDialogFragment
 * @see MidaNoViewModel
 */
class MidaNoDialogFragment :
    BaseBindingDialogFragment<DialogMidaNoDetailSettingBinding>(
        DialogMidaNoDetailSettingBinding::inflate
    ) {
    companion object {
        /**
         * 새로운 인스턴스 생성
         *
         * @param changes 초기 설정
         * @return 생성된 MidaNoDialogFragment 인스턴스
         */
        fun newInstance(changes: PriceGijunSetting): MidaNoDialogFragment =
            MidaNoDialogFragment().apply {
                // The setting is stored in the arguments under the view model's key. The
                // viewModels() delegate passes the fragment arguments to the view model's
                // SavedStateHandle by default. bundleOf throws if the value's type cannot be put
                // in a Bundle.
                arguments = bundleOf(
                    MidaNoViewModel.args to changes
                )
            }
    }


    /**
     * 필터 적용 리스너 인터페이스
     *
     * changes: 선택된 설정
     * isEnabled: 최근 1년 선택 여부
     */
    fun interface OnApplyListener {
        /**
         * changes is a default PriceGijunSetting, not the edited one, whenever every group was
         * left on "all".
         */
        fun onSelected(changes: PriceGijunSetting, isEnabled: Boolean)
    }

    // 다이얼로그 결과 리스너
    private var listener: OnApplyListener? = null

    // 화면 상태를 관리하는 ViewModel
    val viewModel: MidaNoViewModel by viewModels()

    /**
     * 닫기 버튼 클릭 처리
     * 다이얼로그를 닫습니다.
     */
    private val onCloseClicked: (View) -> Unit = {
        dismiss()
    }

    /**
     * SK 통신사 선택 처리
     * SK 항목 선택 상태를 토글합니다.
     */
    private val onTelSkClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelSk, 0)
    }

    /**
     * KT 통신사 선택 처리
     * KT 항목 선택 상태를 토글합니다.
     */
    private val onTelKtClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelKt, 1)
    }

    /**
     * LG 통신사 선택 처리
     * LG 항목 선택 상태를 토글합니다.
     */
    private val onTelLgClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelLg, 2)
    }

    /**
     * 7M 통신사 선택 처리
     * 7M 항목 선택 상태를 토글합니다.
     */
    private val onTel7mClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTel7m, 3)
    }

    /**
     * MM 통신사 선택 처리
     * MM 항목 선택 상태를 토글합니다.
     */
    private val onTelMmClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelMm, 4)
    }

    /**
     * UM 통신사 선택 처리
     * UM 항목 선택 상태를 토글합니다.
     */
    private val onTelUmClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelUm, 5)
    }

    /**
     * HKT 통신사 선택 처리
     * HKT 항목 선택 상태를 토글합니다.
     */
    private val onTelHktClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelHkt, 6)
    }

    /**
     * HLG 통신사 선택 처리
     * HLG 항목 선택 상태를 토글합니다.
     */
    private val onTelHlgClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        toggleTelItem(binding.tvMidaNoTelHlg, 7)
    }

    /**
     * 전체 통신사 선택 처리
     * 전체를 선택하고 개별 통신사 선택을 초기화합니다.
     */
    private val onTelAllClicked: (TelPriceBinding, View) -> Unit = { binding, _: View ->
        binding.tvMidaNoTelAll.select()
        clearTelSelection()
    }

    /**
     * 단말 전체 선택 처리
     * ViewModel에 단말 전체 선택을 알립니다.
     */
    private val onValvoriaAllClicked: (View) -> Unit =
        { _: View ->
            viewModel.selectAllValvoria()
        }

    /**
     * 초기화 버튼 클릭 처리
     * 모든 선택 항목을 초기 상태로 되돌립니다.
     */
    private val clearClicked: (View) -> Unit = {
        reset()
    }

    /**
     * 공시 변경 내역 전체 선택 처리
     * 전체를 선택하고 개별 공시 변경 내역 선택을 초기화합니다.
     */
    private val onGongsiChangeAllClicked: (GongsiPriceBinding, View) -> Unit = { binding, _: View ->
        binding.tvMidaNoGongsiChangeAll.select()
        resetGongsiSelection()
    }

    /**
     * 공시 변경 내역 상승 처리
     * 공시 변경 항목 중 '상승' 선택 상태를 토글합니다.
     */
    private val onGongsiUpClicked: (View, GongsiPriceBinding) -> Unit =
        { _: View, binding: GongsiPriceBinding ->
            toggleGongsiItem(
                binding.tvGongsiUp,
                PriceGijunChangeType.GONGSI_UP
            )
        }

    /**
     * 공시 변경 내역 하강 처리
     * 공시 변경 항목 중 '하강' 선택 상태를 토글합니다.
     */
    private val onGongsiDownClicked: (View, GongsiPriceBinding) -> Unit =
        { _: View, binding: GongsiPriceBinding ->
            toggleGongsiItem(
                binding.tvGongsiDown,
                PriceGijunChangeType.GONGSI_DOWN
            )
        }

    /**
     * 공시 변경 내역 출고가하강 처리
     * 공시 변경 항목 중 '출고가하강' 선택 상태를 토글합니다.
     */
    private val onChulgoDownClicked: (View, GongsiPriceBinding) -> Unit =
        { _: View, binding: GongsiPriceBinding ->
            toggleGongsiItem(
                binding.tvGongsiChulgoDown,
                PriceGijunChangeType.CHULGO_DOWN
            )
        }

    /**
     * 공시 변경 내역 신규 처리
     * 공시 변경 항목 중 '신규' 선택 상태를 토글합니다.
     */
    private val onGongsiNewClicked: (View, GongsiPriceBinding) -> Unit =
        { _: View, binding: GongsiPriceBinding ->
            toggleGongsiItem(
                binding.tvGongsiNew,
                PriceGijunChangeType.NEW
            )
        }

    /**
     * 최근 1년 선택 처리
     * 최근 1년을 선택하고 기간 선택을 해제합니다.
     */
    private val onRecentYearClicked: (View) -> Unit = {
        clearDateRange()
    }

    /**
     * 전환 상승 처리
     * 전환 항목 중 '상승' 선택 상태를 토글합니다.
     */
    private val onConversionUpClicked: (View, ConversionPriceBinding) -> Unit =
        { _: View, binding: ConversionPriceBinding ->
            toggleGongsiItem(
                binding.tvConversionUp,
                PriceGijunChangeType.CONVERSION_UP
            )
        }

    /**
     * 전환 하강 처리
     * 전환 항목 중 '하강' 선택 상태를 토글합니다.
     */
    private val onConversionDownClicked: (View, ConversionPriceBinding) -> Unit =
        { _: View, binding: ConversionPriceBinding ->
            toggleGongsiItem(
                binding.tvConversionDown,
                PriceGijunChangeType.CONVERSION_DOWN
            )
        }

    /**
     * 전환 미지원 처리
     * 전환 항목 중 '미지원' 선택 상태를 토글합니다.
     */
    private val onConversionNotSupportClicked: (View, ConversionPriceBinding) -> Unit =
        { _: View, binding: ConversionPriceBinding ->
            toggleGongsiItem(
                binding.tvConversionNotSupport,
                PriceGijunChangeType.CONVERSION_NOT_SUPPORT
            )
        }

    /**
     * 전환 지원 처리
     * 전환 항목 중 '지원' 선택 상태를 토글합니다.
     */
    private val onConversionSupportClicked: (View, ConversionPriceBinding) -> Unit =
        { _: View, binding: ConversionPriceBinding ->
            toggleGongsiItem(
                binding.tvConversionSupport,
                PriceGijunChangeType.CONVERSION_SUPPORT
            )
        }

    /**
     * 적용 버튼 클릭 처리
     * ViewModel에 적용을 요청합니다.
     */
    private val onApplyClicked: (View) -> Unit = {
        viewModel.applyFilter()
    }

    /**
     * 단말 선택 클릭 처리
     * 단말 선택 화면을 표시합니다.
     */
    private val onValvoriaChoiceClicked: (View) -> Unit = {
        openValvoriaPicker()
    }

    /**
     * 단말 이름 클릭 처리
     * 단말명 TextView를 클릭했을 때 단말 선택 화면을 표시합니다.
     */
    private val onValvoriaNameClicked: (View) -> Unit = {
        openValvoriaPicker()
    }

    /**
     * 기간 선택 클릭 처리
     * 시작일 선택을 실행합니다.
     */
    private val onDateChoiceClicked: (DialogMidaNoDetailSettingBinding, View) -> Unit = { binding, _: View ->
        binding.layoutMidaNoDate.tvMidaNoStartDate.performClick()
    }

    /**
     * 시작일 선택 처리
     * 네트워크 연결을 확인한 뒤 ViewModel에 시작일 선택을 요청합니다.
     */
    private val onStartDateClicked: (View) -> Unit = lambda@{
        // The date requests need a connection. When offline, only a toast is shown and the view
        // model is not asked for a date.
        if (!StringUtil.isNetworkConnected(requireContext())) {
            // The application context is used for the toast rather than the fragment's context.
            ToastUtil.show(requireActivity().applicationContext, "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.")
            return@lambda
        }

        viewModel.requestStartDate()
    }

    /**
     * 종료일 선택 처리
     * 네트워크 연결을 확인한 뒤 ViewModel에 종료일 선택을 요청합니다.
     */
    private val onEndDateClicked: (View) -> Unit = lambda@{
        // Same offline rule as the start date: no request reaches the view model without a
        // connection.
        if (!StringUtil.isNetworkConnected(requireContext())) {
            ToastUtil.show(requireActivity().applicationContext, "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.")
            return@lambda
        }

        viewModel.requestEndDate()
    }

    /**
     * 이벤트 처리
     * ViewModel에서 발생한 이벤트를 UI에 반영합니다.
     *
     * @param state 이벤트 상태
     */
    private fun onEvent(state: DetailEvent) {
        // Each event maps to exactly one action. Submit carries the setting that submitSelection
        // validates before it is delivered.
        when (state) {
            is DetailEvent.OpenEdit -> openEditDatePicker(state.date)
            is DetailEvent.OpenDate -> openDatePicker(state.date, state.isFromYear)
            is DetailEvent.Submit -> submitSelection(state.setting)
        }
    }

    /**
     * 선택 상태 초기화
     * ViewModel의 공시 변경 내역 선택 상태를 초기화하고 항목 선택을 해제합니다.
     */
    private fun resetGongsiSelection() {
        // The view model is cleared first, then every item view in both the change and conversion
        // groups is unmarked, so they agree.
        viewModel.clearChangeSelection()
        showGongsiLabels()
    }

    /**
     * 텍스트 필드 초기화
     * 시작일, 종료일 필드의 텍스트를 초기화하고 ViewModel의 날짜 설정을 초기화합니다.
     */
    private fun resetInputs() {
        // The hint is restored before the text is emptied, so the empty field shows the view
        // model's hint.
        binding.layoutMidaNoDate.let {
            it.tvMidaNoStartDate.hint = viewModel.startDateHint
            it.tvMidaNoStartDate.text = ""

            it.tvMidaNoEndDate.hint = viewModel.endDateHint
            it.tvMidaNoEndDate.text = ""

            // The view model's dates are reset together with the fields, so a later submit cannot
            // send stale dates.
            viewModel.resetDates()
        }
    }

    /**
     * 통신사 선택 상태 초기화
     * ViewModel의 선택된 통신사 상태를 초기화하고 항목 선택을 해제합니다.
     */
    private fun clearTelSelection() {
        // Only the view model's carrier selection and the individual views are cleared. The caller
        // is the one that marks "all".
        viewModel.clearTelecomSelection()

        hideTelLabels()
    }

    /**
     * 변경 내역 항목 상태 토글
     * 변경 항목 클릭 시 선택 상태를 토글하고 ViewModel을 업데이트합니다.
     *
     * @param view 선택된 변경 항목 TextView
     * @param type 변경 항목 타입
     */
    private fun toggleGongsiItem(
        view: TextView,
        type: PriceGijunChangeType
    ) {
        binding.layoutMidaNoGongsi.let {
            // Any individual tap takes the group off "all" first, even if the tap is then ignored
            // by the guard below.
            it.tvMidaNoGongsiChangeAll.deselect()

            // When exactly one change item is selected and the tapped item is that one, the tap is
            // ignored, so the group never ends up with nothing selected. The "all" label has
            // already been cleared above before this check returns.
            if (viewModel.hasSingleChangeSelected() && view.isSelected) {
                return
            }

            viewModel.toggleChangeType(type)

            view.setSelectedState(!view.isSelected)

            // Once every change type is on, the selection collapses back to "all". The click on
            // the "all" label runs its handler, which clears the view model's change selection and
            // unmarks each item view.
            if (viewModel.isEveryChangeSelected()) {
                it.tvMidaNoGongsiChangeAll.performClick()
            }
        }
    }

    /**
     * 통신사 선택 상태 토글
     * 통신사 항목 클릭 시 선택 상태를 토글하고 ViewModel을 업데이트합니다.
     *
     * @param view 선택한 통신사 항목 TextView
     * @param index 통신사 항목 인덱스
     */
    private fun toggleTelItem(
        view: TextView,
        index: Int
    ) {
        binding.layoutMidaNoTel.let {
            // Tapping a single carrier always takes the row off "all" first.
            it.tvMidaNoTelAll.deselect()

            // This guard blocks deselecting the only selected carrier, so at least one carrier or
            // "all" always stays chosen.
            if (viewModel.hasSingleTelecomSelected() && view.isSelected) {
                return
            }

            // The view model is updated before the view flips. The check below then reads the new
            // count, so the tap that turns on the last carrier is the one that switches back to
            // "all".
            viewModel.toggleTelecom(index)

            view.setSelectedState(!view.isSelected)

            // This click goes through the "all" handler, which calls clearTelecomSelection and
            // unmarks all eight carrier views.
            if (viewModel.isEveryTelecomSelected()) {
                it.tvMidaNoTelAll.performClick()
            }
        }
    }

    /**
     * 변경 내역 항목 상태 UI 업데이트
     *
     * @param textView 변경 항목 TextView
     * @param state 변경 항목 상태
     */
    private fun applyItemState(
        textView: TextView,
        state: PriceGijunChangeItem?
    ) {
        // A missing item leaves the view's current selected state unchanged.
        state ?: return

        textView.setSelectedState(state.selected)
    }

    /**
     * 변경 내역 UI 업데이트
     * 선택된 변경 항목 상태를 UI에 반영합니다.
     * 업데이트 대상:
     * - 공시 변경 그룹
     * - 전환 그룹
     *
     * @param state 변경 상태
     */
    private fun renderGongsiState(state: PriceGijunSettingChange) {
        val changeState = state.items
        binding.let {
            if (state.hasSelection) {
                it.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.deselect()

                // Only selected entries are applied. An item whose state is unselected is not
                // touched here, so a view that was already selected stays selected.
                changeState.forEach { entry ->
                    if (entry.value.selected) {
                        when (entry.value.type) {
                            PriceGijunChangeType.GONGSI_UP -> {
                                // Lookup is by the type key, not by entry.value. If the map has no
                                // entry for that key, applyItemState receives null and leaves the
                                // view unchanged.
                                applyItemState(
                                    it.layoutMidaNoGongsi.tvGongsiUp,
                                    changeState[PriceGijunChangeType.GONGSI_UP]
                                )
                            }

                            PriceGijunChangeType.GONGSI_DOWN -> {
                                applyItemState(
                                    it.layoutMidaNoGongsi.tvGongsiDown,
                                    changeState[PriceGijunChangeType.GONGSI_DOWN]
                                )
                            }

                            PriceGijunChangeType.CHULGO_DOWN -> {
                                applyItemState(
                                    it.layoutMidaNoGongsi.tvGongsiChulgoDown,
                                    changeState[PriceGijunChangeType.CHULGO_DOWN]
                                )
                            }

                            PriceGijunChangeType.NEW -> {
                                applyItemState(
                                    it.layoutMidaNoGongsi.tvGongsiNew,
                                    changeState[PriceGijunChangeType.NEW]
                                )
                            }

                            PriceGijunChangeType.CONVERSION_UP -> {
                                applyItemState(
                                    it.layoutMidaNoConversion.tvConversionUp,
                                    changeState[PriceGijunChangeType.CONVERSION_UP]
                                )
                            }

                            PriceGijunChangeType.CONVERSION_DOWN -> {
                                applyItemState(
                                    it.layoutMidaNoConversion.tvConversionDown,
                                    changeState[PriceGijunChangeType.CONVERSION_DOWN]
                                )
                            }

                            PriceGijunChangeType.CONVERSION_NOT_SUPPORT -> {
                                applyItemState(
                                    it.layoutMidaNoConversion.tvConversionNotSupport,
                                    changeState[PriceGijunChangeType.CONVERSION_NOT_SUPPORT]
                                )
                            }

                            PriceGijunChangeType.CONVERSION_SUPPORT -> {
                                applyItemState(
                                    it.layoutMidaNoConversion.tvConversionSupport,
                                    changeState[PriceGijunChangeType.CONVERSION_SUPPORT]
                                )
                            }
                        }
                    }
                }
            } else {
                it.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.select()
            }
        }
    }

    /**
     * 단말 이름 UI 업데이트
     * 선택된 단말 정보를 UI에 반영합니다.
     *
     * @param item 단말 정보
     */
    private fun showValvoriaName(item: Product) {
        binding.let {
            // The label is "name (code)"; for example, name A and code B gives "A (B)".
            it.tvGongsiDetailValvoriaName.text = item.name + " (" + item.code + ")"
        }
    }

    /**
     * 종료일 UI 업데이트
     * 종료일을 UI에 반영합니다.
     *
     * @param endDate 종료일 문자열 (null인 경우 초기화)
     */
    private fun showEndDate(endDate: String?) {
        binding.layoutMidaNoDate.let {
            // Null clears the text and puts back the hint. A value replaces only the text and
            // leaves the hint as it was.
            if (endDate == null) {
                it.tvMidaNoEndDate.text = ""
                it.tvMidaNoEndDate.hint = viewModel.endDateHint
            } else {
                it.tvMidaNoEndDate.text = endDate
            }
        }
    }

    /**
     * 전체 항목 선택 표시
     * 최근 1년, 통신사 전체, 단말 전체, 공시 변경 전체를 선택 상태로 표시합니다.
     */
    private fun showAllLabels() {
        binding.let {
            it.tvGongsiDetailRecentOneYear.select()
            it.layoutMidaNoTel.tvMidaNoTelAll.select()
            it.tvGongsiDetailValvoriaAll.select()
            it.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.select()
        }
    }

    /**
     * 시작일 UI 업데이트
     * 시작일을 UI에 반영합니다.
     *
     * @param startDate 시작일 문자열 (null인 경우 초기화)
     */
    private fun showStartDate(startDate: String?) {
        binding.layoutMidaNoDate.let {
            // Same rule as the end date: null restores the hint, a value sets only the text.
            if (startDate == null) {
                it.tvMidaNoStartDate.text = ""
                it.tvMidaNoStartDate.hint = viewModel.startDateHint
            } else {
                it.tvMidaNoStartDate.text = startDate
            }
        }
    }

    /**
     * 통신사 항목 상태 UI 업데이트
     * 통신사 항목의 선택 상태를 UI에 반영합니다.
     *
     * @param textView 통신사 항목 TextView
     * @param item 통신사 항목 상태
     */
    private fun applyTelPrice(
        textView: TextView,
        item: PriceGijunTelecomItem?
    ) {
        // A null carrier item is a no-op, as in applyItemState.
        item ?: return

        textView.setSelectedState(item.selected)
    }

    /**
     * 통신사 상태 전체 UI 업데이트
     * 통신사 항목들의 선택 상태를 UI에 반영합니다.
     *
     * @param state 통신사 상태
     */
    private fun renderTelState(state: DetailNoticeState) {
        val priceState = state.items
        binding.layoutMidaNoTel.let {
            if (state.hasSelection) {
                it.tvMidaNoTelAll.deselect()

                priceState.forEach { telecom ->
                    val key = telecom.telecomLabel
                    // Only these eight codes have a view; any other code from Carrier.codeOf is
                    // skipped, and its view keeps whatever state it had. These codes are not the 0
                    // to 7 indexes passed to toggleTelecom.
                    when (key) {
                        "1" -> {
                            applyTelPrice(
                                it.tvMidaNoTelSk,
                                telecom
                            )
                        }

                        "2" -> {
                            applyTelPrice(
                                it.tvMidaNoTelKt,
                                telecom
                            )
                        }

                        "3" -> {
                            applyTelPrice(
                                it.tvMidaNoTelLg,
                                telecom
                            )
                        }

                        "4" -> {
                            applyTelPrice(
                                it.tvMidaNoTel7m,
                                telecom
                            )
                        }

                        "5" -> {
                            applyTelPrice(
                                it.tvMidaNoTelMm,
                                telecom
                            )
                        }

                        "6" -> {
                            applyTelPrice(
                                it.tvMidaNoTelUm,
                                telecom
                            )
                        }

                        "8" -> {
                            applyTelPrice(
                                it.tvMidaNoTelHkt,
                                telecom
                            )
                        }

                        "12" -> {
                            applyTelPrice(
                                it.tvMidaNoTelHlg,
                                telecom
                            )
                        }
                    }
                }
            } else {
                it.tvMidaNoTelAll.select()
            }
        }
    }

    /**
     * 단말 선택 화면 표시
     * 저장된 단말 정렬 정보를 가져와서 단말 선택 화면을 표시합니다.
     */
    private fun openValvoriaPicker() {
        // The sort order saved under this key goes to the device search. "기본정렬순" is used when
        // nothing is stored.
        val valvoriaCompare =
            PrefStore.getPrefString(
                requireContext(),
                "_RENEWAL_COMPARE_VALVORIA_COMPARE",
                "기본정렬순"
            )

        // 1) 단말 선택 화면 생성
        val valvoriaSearchFragment =
            ValvoriaSearchFragment.newInstance(
                true,
                null,
                null,
                true,
                "",
                "",
                "",
                valvoriaCompare,
                "",
                false,
                ""
            )

        // 2) 리스너 연결
        valvoriaSearchFragment.setOnSelectListCompareItemListener {
            onValvoriaPicked(it)
        }

        // 3) 화면 표시
        valvoriaSearchFragment.show(
            childFragmentManager,
            ValvoriaSearchFragment::class.qualifiedName
        )
    }

    /**
     * 단말 선택 완료 처리
     * 선택된 단말 정보를 UI에 반영합니다.
     * 업데이트 대상:
     * - 단말 텍스트
     * - 단말 전체 선택 해제
     * - 단말 선택 표시
     *
     * @param item 단말 정보
     */
    private fun onValvoriaPicked(item: ProductItem) {
        // The view model gets the device before the labels change, so the shown name and the
        // stored selection come from the same item.
        viewModel.selectValvoria(item)

        showValvoriaName(item)

        // Picking a device turns off "all" and marks the choice label.
        binding.tvGongsiDetailValvoriaAll.deselect()
        binding.tvGongsiDetailValvoriaChoice.select()
    }

    /**
     * 날짜 선택 다이얼로그 표시
     * 날짜 선택 다이얼로그를 표시하고 선택한 날짜를 ViewModel에 반영합니다.
     *
     * @param date 기준 날짜
     * @param isFromYear 날짜 선택 다이얼로그 옵션
     */
    private fun openDatePicker(
        date: DateSelection,
        isFromYear: Boolean
    ) {
        // 1) 날짜 선택 다이얼로그 생성
        val datePicker = DatePickerDialog.newInstance(date, limitStart = isFromYear, limitEnd = isFromYear)

        // 2) 리스너 연결
        datePicker.setOnDatePickedListener(
            object : DatePickerListener {
                override fun onDatePicked(yyyy: Int, mm: Int, dd: Int, index: Int) {
                    // The picked date and its index go to the view model before the picker closes.
                    viewModel.setPickedDate(yyyy, mm, dd, index)
                    datePicker.dismiss()
                }

                override fun onCancel() = Unit
            }
        )

        // The limit is read from the view model when the picker initialises, not when the picker
        // is created here.
        datePicker.setOnInit { initDatePicker(datePicker, this) }

        // 3) 화면 표시
        datePicker.show(childFragmentManager, DatePickerDialog::class.java.name)
    }

    /**
     * 날짜 수정 다이얼로그 표시
     * 선택한 날짜를 ViewModel에 반영합니다.
     *
     * @param date 기준 날짜
     */
    private fun openEditDatePicker(date: DateSelection) {
        // Editing always limits both ends. Unlike openDatePicker, no init callback is set here.
        val datePicker = DatePickerDialog.newInstance(date, limitStart = true, limitEnd = true)
        datePicker.setOnDatePickedListener(
            object : DatePickerListener {
                override fun onDatePicked(yyyy: Int, mm: Int, dd: Int, index: Int) {
                    // The edited date is stored first, so loadDetail reloads with it. The picker
                    // is closed only after both calls.
                    viewModel.setEditedDate(yyyy, mm, dd, index)

                    viewModel.loadDetail()

                    datePicker.dismiss()
                }

                override fun onCancel() = Unit
            }
        )

        datePicker.show(childFragmentManager, DatePickerDialog::class.java.name)
    }

    /**
     * 날짜 선택 다이얼로그 초기 설정
     * ViewModel의 날짜 제한 값을 다이얼로그에 전달합니다.
     *
     * @param datePicker 날짜 선택 다이얼로그
     * @param fragment 현재 다이얼로그 화면
     */
    private fun initDatePicker(
        datePicker: DatePickerDialog,
        fragment: MidaNoDialogFragment
    ) {
        datePicker.setDateLimit(fragment.viewModel.dateLimit)
    }

    /**
     * 설정 적용 처리
     * 기간이 비어 있으면 안내 메시지를 표시하고,
     * 그렇지 않으면 선택된 설정을 리스너로 전달하고 다이얼로그를 닫습니다.
     * 모든 항목이 전체 선택이면 기본 설정을 전달합니다.
     *
     * @param bindingState 선택된 설정
     */
    private fun submitSelection(bindingState: PriceGijunSetting) {
        binding.let {
            // 최근 1년, 기간 선택
            val isThreeMonth =
                if (!it.tvGongsiDetailRecentOneYear.isSelected) {
                    if (it.layoutMidaNoDate.tvMidaNoStartDate.length() == 0 ||
                        it.layoutMidaNoDate.tvMidaNoEndDate.length() == 0
                    ) {
                        ToastUtil.show(
                            requireActivity().applicationContext,
                            getString(R.string.top_safe_area)
                        )
                        return
                    }
                    // This flag is true only when "recent 1 year" is selected. It is passed to the
                    // listener as isEnabled.
                    false
                } else {
                    true
                }

            // 모든 항목 전체 선택 여부
            val isFilterEnabled =
                it.tvGongsiDetailRecentOneYear.isSelected &&
                    it.layoutMidaNoTel.tvMidaNoTelAll.isSelected &&
                    it.tvGongsiDetailValvoriaAll.isSelected &&
                    it.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.isSelected

            // 리스너 호출
            listener?.onSelected(
                if (isFilterEnabled) PriceGijunSetting() else bindingState,
                isThreeMonth
            )

            // 다이얼로그 종료
            dismiss()
        }
    }

    /**
     * 설정 상태 UI 업데이트
     * 설정 상태를 UI에 반영합니다.
     * 업데이트 대상:
     * - 시작일, 종료일
     * - 최근 1년, 기간 선택
     * - 통신사 상태
     * - 단말 텍스트, 단말 선택
     * - 변경 상태
     *
     * @param bindingState 설정 상태
     */
    private fun bindState(bindingState: PriceGijunSetting) {
        binding.let {
            val from = bindingState.dateSetting?.startDate?.formatted
            val to = bindingState.dateSetting?.endDate?.formatted

            showStartDate(from)
            showEndDate(to)

            // A range counts as chosen if either date is present. Only a missing dateSetting, or
            // one with both dates null, puts the dialog on "recent 1 year".
            if (bindingState.dateSetting == null ||
                (bindingState.dateSetting?.startDate == null && bindingState.dateSetting?.endDate == null)
            ) {
                it.tvGongsiDetailRecentOneYear.select()
                it.layoutMidaNoDate.tvMidaNoDateChoice.deselect()
            } else {
                it.tvGongsiDetailRecentOneYear.deselect()
                it.layoutMidaNoDate.tvMidaNoDateChoice.select()
            }

            // 통신사 상태 반영
            val tel = bindingState.telecomSetting
            // With an empty item list, the carrier row is left as it is, which is the all-selected
            // state from setupListeners on first bind.
            if (tel.items.isNotEmpty()) {
                renderTelState(tel)
            }

            // 단말 상태 반영
            val valvoria = bindingState.valvoriaSetting
            // A stored device shows as "name (code)" and switches the device row from "all" to
            // choice. Without one, the name text is cleared.
            if (valvoria != null) {
                it.tvGongsiDetailValvoriaName.text = "${valvoria.product.name} (${valvoria.product.code})"
                it.tvGongsiDetailValvoriaAll.deselect()
                it.tvGongsiDetailValvoriaChoice.select()
            } else {
                it.tvGongsiDetailValvoriaAll.select()
                it.tvGongsiDetailValvoriaChoice.deselect()
                it.tvGongsiDetailValvoriaName.text = ""
            }

            // 변경 상태 반영
            val gongsi = bindingState.changeSetting
            // As with carriers, an empty change list leaves the change labels untouched rather
            // than forcing "all".
            if (gongsi.items.isNotEmpty()) {
                renderGongsiState(gongsi)
            }
        }
    }

    /**
     * 변경 항목 선택 해제
     * 변경 항목들의 선택을 해제합니다.
     * 대상:
     * - 공시 변경 그룹
     * - 전환 그룹
     */
    private fun showGongsiLabels() {
        binding.layoutMidaNoGongsi.let {
            it.tvGongsiUp.deselect()
            it.tvGongsiDown.deselect()
            it.tvGongsiChulgoDown.deselect()
            it.tvGongsiNew.deselect()
        }

        binding.layoutMidaNoConversion.let {
            it.tvConversionUp.deselect()
            it.tvConversionDown.deselect()
            it.tvConversionNotSupport.deselect()
            it.tvConversionSupport.deselect()
        }
    }

    /**
     * 초기 상태 설정
     * 모든 TextView와 선택 상태를 초기 상태로 리셋합니다.
     */
    private fun reset() {
        binding.let {
            // 날짜 TextView 리셋
            it.layoutMidaNoDate.let { dateRange ->
                dateRange.tvMidaNoStartDate.hint = viewModel.startDateHint
                dateRange.tvMidaNoStartDate.text = ""

                dateRange.tvMidaNoEndDate.hint = viewModel.endDateHint
                dateRange.tvMidaNoEndDate.text = ""

                // 기간 선택 해제
                dateRange.tvMidaNoDateChoice.deselect()
            }

            // 통신사 항목 선택 해제
            hideTelLabels()

            // 변경 항목 선택 해제
            showGongsiLabels()

            // 전체 항목 선택
            showAllLabels()

            // 단말 선택 해제
            it.tvGongsiDetailValvoriaChoice.deselect()

            // 단말 정보 리셋
            it.tvGongsiDetailValvoriaName.text = null

            // 날짜 설정 리셋
            viewModel.resetDates()

            // 통신사, 변경 항목, 단말 선택 리셋
            viewModel.clearTelecomSelection()
            viewModel.clearChangeSelection()
            viewModel.selectAllValvoria()
        }
    }

    /**
     * 통신사 항목 선택 해제
     * 통신사 항목들의 선택을 해제합니다.
     */
    private fun hideTelLabels() {
        binding.layoutMidaNoTel.let {
            it.tvMidaNoTelSk.deselect()
            it.tvMidaNoTelKt.deselect()
            it.tvMidaNoTelLg.deselect()
            it.tvMidaNoTel7m.deselect()
            it.tvMidaNoTelMm.deselect()
            it.tvMidaNoTelUm.deselect()
            it.tvMidaNoTelHkt.deselect()
            it.tvMidaNoTelHlg.deselect()
        }
    }

    /**
     * 날짜 범위 리셋
     * 최근 1년을 선택하고 기간 선택과 날짜 입력을 초기화합니다.
     */
    private fun clearDateRange() {
        binding.let {
            // "Recent 1 year" and the range label are mutually exclusive, so the range is unmarked
            // and its dates cleared.
            it.tvGongsiDetailRecentOneYear.select()
            it.layoutMidaNoDate.tvMidaNoDateChoice.deselect()

            resetInputs()
        }
    }

    /**
     * ViewModel의 상태와 이벤트를 구독합니다.
     */
    override fun initCallbacks() {
        collectFlow(viewModel.uiState) { state ->
            when (state) {
                // Idle, Loading and Error leave the current labels as they are. Only Success
                // rebinds the whole dialog from its setting.
                UiState.Idle, UiState.Loading, is UiState.Error -> {
                    // no-op
                }

                is UiState.Success -> {
                    bindState(state.data)
                }
            }
        }

        // One-shot view model events open the pickers or submit the result.
        collectEvent(viewModel.events) {
            onEvent(it)
        }
    }

    /**
     * 초기 화면 설정
     */
    override fun setupListeners() {
        binding.let {
            // 전체 항목 선택 상태로 초기화
            showAllLabels()

            // HKT, HLG 텍스트 크기 조정
            it.layoutMidaNoTel.tvMidaNoTelHkt.applyAutoSize(minSize = 5, maxSize = 8)
            it.layoutMidaNoTel.tvMidaNoTelHlg.applyAutoSize(minSize = 5, maxSize = 8)
        }
    }

    /**
     * 설정 적용 결과 리스너 설정
     * 외부에서 호출하여 필터 적용 시 처리할 로직을 설정합니다.
     *
     * @param listener 필터 적용 결과 처리 리스너
     */
    fun setListener(listener: OnApplyListener) {
        this.listener = listener
    }

    /**
     * 다이얼로그 높이 설정
     *
     * @return 다이얼로그 높이
     */
    override fun getDialogHeight() = (StringUtil.getScreenHeight(dialog?.window?.windowManager) * 0.95f - resources.getDimension(R.dimen.t_12_dp)).toInt()

    /**
     * 다이얼로그 너비 설정
     *
     * @return 다이얼로그 너비
     */
    override fun getDialogWidth() = (StringUtil.getScreenWidth(dialog?.window?.windowManager) * 0.8f).toInt()

    /**
     * 이벤트 리스너 설정
     */
    override fun setupFragment() {
        binding.let {
            // Every control uses the single-click listener helper.
            it.ivGongsiDetaillClose.setOnSingleClickListener { view -> onCloseClicked(view) }
            it.ivGongsiDetailClear.setOnSingleClickListener { view -> clearClicked(view) }

            it.tvGongsiDetailRecentOneYear.setOnSingleClickListener { view -> onRecentYearClicked(view) }
            it.tvGongsiDetailValvoriaChoice.setOnSingleClickListener { view -> onValvoriaChoiceClicked(view) }
            it.tvGongsiDetailValvoriaName.setOnSingleClickListener { view -> onValvoriaNameClicked(view) }

            // The root binding is passed so the range label can click the start-date field. That
            // click runs the same network check as tapping the field directly.
            it.layoutMidaNoDate.tvMidaNoDateChoice.setOnSingleClickListener { view -> onDateChoiceClicked(it, view) }
            it.layoutMidaNoDate.tvMidaNoStartDate.setOnSingleClickListener { view -> onStartDateClicked(view) }
            it.layoutMidaNoDate.tvMidaNoEndDate.setOnSingleClickListener { view -> onEndDateClicked(view) }

            val tel = it.layoutMidaNoTel
            tel.tvMidaNoTelAll.setOnSingleClickListener { view -> onTelAllClicked(tel, view) }
            tel.tvMidaNoTelSk.setOnSingleClickListener { view -> onTelSkClicked(tel, view) }
            tel.tvMidaNoTelKt.setOnSingleClickListener { view -> onTelKtClicked(tel, view) }
            tel.tvMidaNoTelLg.setOnSingleClickListener { view -> onTelLgClicked(tel, view) }
            tel.tvMidaNoTel7m.setOnSingleClickListener { view -> onTel7mClicked(tel, view) }
            tel.tvMidaNoTelMm.setOnSingleClickListener { view -> onTelMmClicked(tel, view) }
            tel.tvMidaNoTelUm.setOnSingleClickListener { view -> onTelUmClicked(tel, view) }
            tel.tvMidaNoTelHkt.setOnSingleClickListener { view -> onTelHktClicked(tel, view) }
            tel.tvMidaNoTelHlg.setOnSingleClickListener { view -> onTelHlgClicked(tel, view) }

            it.tvGongsiDetailValvoriaAll.setOnSingleClickListener { view -> onValvoriaAllClicked(view) }

            val gongsi = it.layoutMidaNoGongsi
            gongsi.tvMidaNoGongsiChangeAll.setOnSingleClickListener { view -> onGongsiChangeAllClicked(gongsi, view) }
            gongsi.tvGongsiUp.setOnSingleClickListener { view -> onGongsiUpClicked(view, gongsi) }
            gongsi.tvGongsiDown.setOnSingleClickListener { view -> onGongsiDownClicked(view, gongsi) }
            gongsi.tvGongsiChulgoDown.setOnSingleClickListener { view -> onChulgoDownClicked(view, gongsi) }
            gongsi.tvGongsiNew.setOnSingleClickListener { view -> onGongsiNewClicked(view, gongsi) }

            val conversion = it.layoutMidaNoConversion
            conversion.tvConversionUp.setOnSingleClickListener { view -> onConversionUpClicked(view, conversion) }
            conversion.tvConversionDown.setOnSingleClickListener { view -> onConversionDownClicked(view, conversion) }
            conversion.tvConversionNotSupport.setOnSingleClickListener { view -> onConversionNotSupportClicked(view, conversion) }
            conversion.tvConversionSupport.setOnSingleClickListener { view -> onConversionSupportClicked(view, conversion) }

            it.tvGongsiDetailApply.setOnSingleClickListener { view -> onApplyClicked(view) }
        }
    }
}
