package app.pricedetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carrier.Carrier
import app.plan.ArrayUtil
import app.plan.DiscountType
import app.plan.UiState
import app.support.price.PriceChange
import calendar.CalendarDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import member.MemberRepository
import order.OrderRepository
import policy.PolicyRepository
import price.PriceRepository
import pricedetail.DetailArgs
import pricedetail.SupportPriceDetail
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The support-price detail of one model: its plan rows on a day, paged ten at a time, the phone
 * compared with them (its spec and colours), the carriers they are for, and the quote it opens.
 * It starts from the change and day the daily list opened it with.
 */
class ProductItemViewModel(private val repository: PriceRepository, private val memberRepository: MemberRepository, private val policyRepository: PolicyRepository, private val orderRepository: OrderRepository, private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val change: PriceChange? = savedStateHandle.get<PriceChange>(DetailArgs.dailyChange)
    private var carrier: Carrier? = change?.carrier
    private var subCarrier: Carrier? = change?.subCarrier
    private var modelCode: String = change?.modelNumber ?: ""
    private var modelName: String = change?.modelName ?: ""
    private var selection: CalendarDate = savedStateHandle.get<CalendarDate>(DetailArgs.calendarDate) ?: CalendarDate(LocalDate.now())
    private var items: List<PriceChange> = emptyList()
    private var page = 0
    /** The compared model's release day: the first day its history can show. */
    private var firstDate = ""
    private var selectedColorIdx = 0
    private var memberIdx = ""

    /** True until a day is picked: the rows are then those of the day the list was opened on. */
    var isFirstLoad = true
        private set

    /** The day shown (yyyy-MM-dd): rows of this day are the newest. */
    val baseDate: String get() = selection.toLocalDate().toString()

    /** Rows the first page shows: ten, or all when there are fewer. */
    val pageSize: Int get() = minOf(PAGE, items.size)

    val telIconRes: Int? get() = carrier?.iconResId
    val subtelIconRes: Int? get() = subCarrier?.smallLogoResId

    private val _dateFlow = MutableStateFlow<LocalDateTime?>(selection.toLocalDate().atStartOfDay())
    val dateFlow: StateFlow<LocalDateTime?> = _dateFlow

    private val _compareFlow = MutableStateFlow<UiState<MidaNoDetailState>>(UiState.Idle)
    val compareFlow: StateFlow<UiState<MidaNoDetailState>> = _compareFlow

    private val _midaNoFlow = MutableStateFlow<UiState<SupportPriceDetail>>(UiState.Idle)
    val midaNoFlow: StateFlow<UiState<SupportPriceDetail>> = _midaNoFlow

    private val _phoneFlow = MutableStateFlow<UiState<MidaNoQuotePhone>>(UiState.Idle)
    val phoneFlow: StateFlow<UiState<MidaNoQuotePhone>> = _phoneFlow

    private val eventChannel = Channel<MidaNoDetailEvent>(Channel.UNLIMITED)
    val events: Flow<MidaNoDetailEvent> = eventChannel.receiveAsFlow()

    init {
        if (modelCode.isNotEmpty()) selectValvoria(modelCode)
    }

    fun isFirstPage(): Boolean = page == 0
    fun nextPage() { page++ }
    fun resetPaging() { page = 0 }
    fun isLastPage(page: Int): Boolean = page * PAGE >= items.size
    fun pageStart(): Int = page * PAGE
    fun pageEnd(): Int = pageStart() + PAGE
    fun isOutOfRange(index: Int): Boolean = index !in items.indices
    fun itemAt(index: Int): PriceChange = items[index]

    /** Back to the carriers of the change the list opened, with no rows and no phone compared. */
    fun resetFilter() {
        carrier = change?.carrier
        subCarrier = change?.subCarrier
        items = emptyList()
        clearCompareData()
    }

    fun setCarriers(carrier: Carrier, subCarrier: Carrier?) {
        this.carrier = carrier
        this.subCarrier = subCarrier
    }

    fun setSelectedDate(year: Int, month: Int, day: Int, dayOfWeek: Int) {
        selection = CalendarDate(year, month, day)
        _dateFlow.value = selection.toLocalDate().atStartOfDay()
    }

    fun setFirstLoad(firstLoad: Boolean) { isFirstLoad = firstLoad }

    fun selectColor(index: Int) { selectedColorIdx = index }

    /** Compares the model (its code) and loads its rows on the day shown, under the carriers picked. */
    fun selectValvoria(code: String) {
        modelCode = code
        selectedColorIdx = 0
        val telecom = carrier ?: return
        val sub = subCarrier
        viewModelScope.launch {
            _compareFlow.value = UiState.Loading
            try {
                val model = repository.fetchModel(Carrier.getNumericCodeForPair(telecom, sub), code)
                modelName = model.psName
                _compareFlow.value = UiState.Success(MidaNoDetailState(repository.fetchCompareSpec(model), 0))
                loadMidaNo(selection.year, selection.month, selection.day)
            } catch (e: Exception) {
                _compareFlow.value = UiState.Failure(e)
            }
        }
    }

    /** The compared model's rows on a day. */
    fun loadMidaNo(year: Int, month: Int, day: Int) {
        val telecom = carrier ?: return
        val sub = subCarrier
        val code = modelCode
        viewModelScope.launch {
            _midaNoFlow.value = UiState.Loading
            try {
                val detail = repository.fetchSupportPriceDetail(telecom, sub, code, modelName, LocalDate.of(year, month, day).toString())
                items = detail.items
                firstDate = detail.date
                _midaNoFlow.value = UiState.Success(detail)
            } catch (e: Exception) {
                items = emptyList()
                _midaNoFlow.value = UiState.Failure(e)
            }
        }
    }

    fun clearCompareData() {
        modelCode = ""
        selectedColorIdx = 0
        _compareFlow.value = UiState.Idle
    }

    /** The compared phone's colours, the shown one picked; none while no phone is compared. */
    fun imageListDialogData(): Pair<String, Array<ArrayUtil>>? {
        val spec = (_compareFlow.value as? UiState.Success)?.value?.valvoriaSpec ?: return null
        if (spec.colors.isEmpty()) return null
        return Pair(spec.spec?.modelName ?: modelName, spec.colors.map { ArrayUtil(it.colorName) }.toTypedArray())
    }

    /** The member whose quote the compared phone opens in; then asks the screen to compare. */
    fun selectCompareTarget(mIdx: String) {
        memberIdx = mIdx
        send(MidaNoDetailEvent.Compare(modelCode))
    }

    /** Loads the compared model under the carriers picked and hands it on as a quote to open. */
    fun compare() {
        val telecom = carrier ?: return
        val sub = subCarrier
        viewModelScope.launch {
            _phoneFlow.value = UiState.Loading
            try {
                val model = repository.fetchModel(Carrier.getNumericCodeForPair(telecom, sub), modelCode)
                _phoneFlow.value = UiState.Success(MidaNoQuotePhone(telecom, sub, MidaNoQuoteModel(model.pDefaultPlanIdx), telecom, DiscountType.GONGSI))
            } catch (e: Exception) {
                _phoneFlow.value = UiState.Failure(e)
            }
        }
    }

    fun onCompareDetailClick() {
        send(MidaNoDetailEvent.ShowSpec((_compareFlow.value as? UiState.Success)?.value?.valvoriaSpec?.spec))
    }

    fun onMoreClick() {
        val telecom = carrier ?: return
        send(MidaNoDetailEvent.ShowValvoriaSearch(telecom, subCarrier ?: telecom, Pair(modelCode, modelName)))
    }

    fun onCalendarClick() {
        send(MidaNoDetailEvent.ShowDatePicker(selection, firstDate, LocalDate.now().toString()))
    }

    fun onTelClick() = send(MidaNoDetailEvent.ShowCarrierPicker(modelCode))

    fun onSubtelClick() {
        val telecom = carrier ?: return
        send(MidaNoDetailEvent.ShowSubCarrierPicker(telecom, modelCode))
    }

    private fun send(event: MidaNoDetailEvent) {
        eventChannel.trySend(event)
    }

    private companion object {
        const val PAGE = 10
    }
}

/** A plan to quote the phone under: its index. */
data class MidaNoQuoteModel(val planCode: String)

/**
 * The quote the compare opens: the carrier and sub-carrier it is built for (phone, count: the
 * builder's two), the model's plan, the carrier given by its parts, and the join type.
 */
data class MidaNoQuotePhone(val phone: Carrier, val count: Carrier?, val valvoria: MidaNoQuoteModel, val carrier: Carrier, val joinType: DiscountType)

/** View-model keys: each marks its view model as one the component builds. */
object DetailPriceViewModelKey { @JvmStatic fun provide(): Boolean = true }
