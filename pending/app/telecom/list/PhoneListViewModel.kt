package app.telecom.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carrier.Carrier
import app.plan.DiscountType
import app.plan.UiState
import telecom.TelecomRepository
import app.telecom.mapper.SubsidyCodec
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneListViewModel(
    private val repository: TelecomRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        /**
         * Inside the companion object, this refers to the companion itself, so TAG is the
         * companion's class name. Every key below is prefixed with it, which keeps these entries
         * apart from other keys in the same SavedStateHandle.
         */
        private val TAG = this::class.java.name
        val SHOW_ALL_VALVORIA_KEY = "${TAG}_P_SHOW_ALL_VALVORIA"
        val TELECOM_KEY = "${TAG}_TELECOM"
        val SUBTELECOM_KEY = "${TAG}_SUBTELECOM"

        val COMPARE_MODE_KEY = "${TAG}_COMPARE_MODE"
        val IDX5G_KEY = "${TAG}_IDX5G"
        val IDX4G_KEY = "${TAG}_IDX4G"
        val COMPARE_TYPE_KEY = "${TAG}_COMPARE_TYPE_NAME"
        val COMPARE_MODE_TYPE_KEY = "${TAG}_COMPARE_MODE_COMPARE_TYPE_NAME"
        val SUBSIDY_TYPE_KEY = "${TAG}_SUBSIDY_TYPE_NAME"
        val DALMELIN_MODE_KEY = "${TAG}_COMPARE_DALMELIN_MODE"
        val YAK_JUNG_PLAN_TYPE_KEY = "${TAG}_YAK_JUNG_PLAN_TYPE"
    }

    private var pageNumber = 0

    private var mnpOnly = false
    private lateinit var selectedCategoryIdx: String

    private var isLoading = false

    private var hasError = false

    private var items: List<ValvoriaItem> = emptyList()

    /**
     * These are read once, at construction. The vals never see later writes to savedStateHandle
     * under the same keys.
     */
    private val telecom = savedStateHandle.get<Carrier>(TELECOM_KEY)
    private val subTelecom = savedStateHandle.get<Carrier>(SUBTELECOM_KEY)
    private var compareMode = savedStateHandle.get<Boolean>(COMPARE_MODE_KEY) ?: false
    private val idx5g = savedStateHandle.get<String>(IDX5G_KEY) ?: ""
    private val idx4g = savedStateHandle.get<String>(IDX4G_KEY) ?: ""
    private val compareTypeName = savedStateHandle.get<String>(COMPARE_TYPE_KEY) ?: "\uae30\ubcf8\uc815\ub82c\uc21c"
    private val compareModeTypeName = savedStateHandle.get<String>(COMPARE_MODE_TYPE_KEY) ?: "\uae30\ubcf8\uc815\ub82c\uc21c"
    private val subsidyTypeName = savedStateHandle.get<String>(SUBSIDY_TYPE_KEY) ?: "\uc804\uccb4"
    private val dalmelinMode = savedStateHandle.get<Boolean>(DALMELIN_MODE_KEY) ?: false
    private val yakJungPlanType = savedStateHandle.get<String>(YAK_JUNG_PLAN_TYPE_KEY) ?: ""
    /**
     * The code is derived from the saved name once here; setCompareType derives it again from any
     * later name.
     */
    private var compareType: String = SubsidyCodec.sortByCode(compareTypeName)

    private var subsidyType: String = SubsidyCodec.subsidyTypeCode(subsidyTypeName)
    private var searchText = ""
    private var psIdx = ""
    /**
     * Starts as the same literal that filterByType treats as matching every item.
     */
    private var issueType = "\uc804\uccb4"
    /**
     * Only "DESC" and "ASC" are ever sent as SORT. Any other value leaves the SORT key out of the
     * request maps.
     */
    private var sortType = "DESC"

    private val telecomState = MutableStateFlow<UiState>(UiState.Empty)
    private val telecomFlow = telecomState.asStateFlow()

    private val subTelecomState = MutableStateFlow<UiState>(UiState.Empty)
    private val subTelecomFlow = subTelecomState.asStateFlow()

    private val compareTypeState = MutableStateFlow("")
    private val compareTypeFlow = compareTypeState.asStateFlow()

    private val gradeState = MutableStateFlow("")
    private val gradeFlow = gradeState.asStateFlow()

    private val modeState = MutableStateFlow<UiState>(UiState.Empty)
    private val modeFlow = modeState.asStateFlow()

    private val sortState = MutableStateFlow<UiState>(UiState.Empty)
    private val sortFlow = sortState.asStateFlow()

    private val categoryState = MutableStateFlow<UiState>(UiState.Empty)
    private val categoryFlow = categoryState.asStateFlow()

    private val compareState = MutableStateFlow<UiState>(UiState.Empty)
    private val compareFlow = compareState.asStateFlow()

    private val trendState = MutableStateFlow<UiState>(UiState.Empty)
    private val trendFlow = trendState.asStateFlow()

    private val countState = MutableStateFlow<UiState>(UiState.Empty)
    private val countFlow = countState.asStateFlow()

    private val eventChannel = Channel<ListEvent>()
    private val eventFlow = eventChannel.receiveAsFlow()

    init {
        loadInitialData()
    }

    /**
     * The flow is collected inside the same launched coroutine, so it stays subscribed, and
     * WhileSubscribed never stops it, until viewModelScope is cancelled.
     */
    private fun loadInitialData(): Job =
        viewModelScope.launch {
            val telecomFlow = telecomSource()
                .catch { e -> handleTelecomError(e) }
                .stateIn(
                    this,
                    SharingStarted.WhileSubscribed(5000),
                    UiState.Loading
                )

            telecomFlow.collect { data ->
                when (data) {
                    else -> handleTelecomResult(data)
                }
            }
        }

    private fun telecomSource(): Flow<UiState> = flow {
        emit(UiState.Loading)
    }

    private fun handleTelecomResult(result: Any) {
        telecomState.value = UiState.Loaded(result)
    }

    private fun handleTelecomError(e: Throwable) {
        e.printStackTrace()
        telecomState.value = UiState.Error(e)
    }

    /**
     * compareType, grade, psIdx and searchText are captured when this is called. Later setter
     * calls do not change the request of a flow already built.
     */
    private fun observeCompareFlow(mIdx: String): StateFlow<UiState> {
        val compareType = compareTypeFlow.value
        val grade = gradeFlow.value

        val compareMap = hashMapOf(
            "PSM_idx" to psIdx,
            "PS_type_analytics" to compareType,
            "PS_mobileGrade" to grade,
            "FIND_KEYWORD" to searchText
        )

        // combine waits for one value from each single-emission flow, so the result is always a
        // two-element list: the fetchResponses result first, the deleteForm result second.
        return flow { emit(repository.fetchResponses(mIdx, "VALVORIA")) }
            .combine(flow { emit(repository.deleteForm(compareMap)) }) { first, second ->
                listOf(first, second)
            }
            .map { result -> UiState.Loaded(result) }
            .catch { e -> handleCompareError(e) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                UiState.Loading
            )
    }

    /**
     * Compare failures land in modeState, not in the state the caller is writing results to, so
     * the UI must watch modeFlow for errors.
     */
    private fun handleCompareError(e: Throwable) {
        e.printStackTrace()
        modeState.update { UiState.Error(e) }
    }

    /**
     * SORT is fixed to "DESC" here and ignores sortType.
     */
    private fun observeSortedFlow(): StateFlow<UiState> {
        val sortMap =
            hashMapOf(
                "SORT" to "DESC",
                "SORT_BY" to "PS_order",
                "FIND_KEYWORD" to searchText
            )

        return flow { emit(repository.sendResponse(sortMap)) }
            .map { result -> UiState.Loaded(result) }
            .catch { e -> handleSortedError(e) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                UiState.Loading
            )
    }

    /**
     * Used by both observeSortedFlow and observeTelecomFlow, so errors from either surface on
     * countFlow.
     */
    private fun handleSortedError(e: Throwable) {
        e.printStackTrace()
        countState.update { UiState.Error(e) }
    }

    private fun observeTelecomFlow(): StateFlow<UiState> {
        val telecomMap =
            hashMapOf(
                "tk_idx" to Carrier.getCodeForPair(telecom, subTelecom),
                "SORT" to "DESC",
                "SORT_BY" to "PS_order",
                "FIND_KEYWORD" to searchText
            )

        return flow { emit(repository.updateForm(telecomMap)) }
            .map { result -> UiState.Loaded(result) }
            .catch { e -> handleSortedError(e) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                UiState.Loading
            )
    }

    /**
     * Request values are captured at call time, like observeCompareFlow. SORT is added only for
     * the exact strings "DESC" or "ASC".
     */
    private fun loadPsFlow(mIdx: String): StateFlow<UiState> {
        val modeType = compareTypeFlow.value
        val grade = gradeFlow.value
        val psMap = hashMapOf(
            "tk_idx" to Carrier.getCodeForPair(telecom, subTelecom),
            "PSM_idx" to psIdx,
            "MD_type" to modeType,
            "PS_mobileGrade" to grade,
            "p_idx" to idx5g,
            "p_idx2" to idx4g,
            "SORT_BY" to compareType,
            "FIND_KEYWORD" to searchText
        ).apply {
            if (sortType == "DESC") {
                this["SORT"] = "DESC"
            } else if (sortType == "ASC") {
                this["SORT"] = "ASC"
            }
        }

        return flow { emit(repository.fetchResponses(mIdx, "VALVORIA")) }
            .combine(flow { emit(repository.validateForm(psMap)) }) { flagResponse, listResponse ->
                listResponse.items.map { data ->
                    val flagged = flagResponse.flags.any { it.psIdx == data.psIdx }
                    // "18" and "0" count as no support amount
                    val support = if (data.supportAmount != "18") {
                        // Text that is not a number, or lies outside the Int range, throws
                        // NumberFormatException and is counted as 0, so one bad row never fails
                        // the whole list.
                        try {
                            data.supportAmount.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    // Same parsing rule as support: unparsable or out-of-range text counts as 0.
                    val extraSupport = if (data.extraSupportAmount != "0") {
                        try {
                            data.extraSupportAmount.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    // The last argument is the combined amount, e.g. support "30000" and extra
                    // "5000" give 35000. Each item also carries subsidyType as it was at fetch
                    // time.
                    ValvoriaItem(
                        data.modelCode,
                        data.psIdx,
                        data.modelName,
                        data.imageUrl,
                        data.releasePrice,
                        data.monthlyPrice,
                        data.planName,
                        data.colors,
                        data.storage,
                        data.supportAmount,
                        data.extraSupportAmount,
                        data.eventYn,
                        data.type,
                        flagged,
                        subsidyType,
                        Carrier.getTelecomEtong(telecom, subTelecom),
                        support + extraSupport
                    )
                }
            }
            .map { list ->
                items = list
                // items keeps the unfiltered list, so refreshItems can filter again after
                // setIssueType or setMnpOnly without a new request. The emitted list uses the
                // mnpOnly and issueType values current at this moment.
                UiState.Loaded(filterByType(list))
            }
            .catch { e -> handleCompareError(e) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                UiState.Loading
            )
    }

    fun fetchPlanDetail(
        mIdx: String,
        serviceType: String,
        pIdx: String
    ): Job =
        viewModelScope.launch {
            // Collecting the stateIn result pushes Loading into trendState before the response
            // arrives. Errors go to modeState.
            flow { emit(repository.fetchSection(mIdx, serviceType, pIdx)) }
                .map { result -> UiState.Loaded(result) }
                .catch { e -> handleCompareError(e) }
                .stateIn(this, SharingStarted.WhileSubscribed(5000), UiState.Loading)
                .collect { state -> trendState.value = state }
        }

    fun fetchPlanInfo(
        mIdx: String,
        serviceType: String,
        pIdx: String
    ): Job =
        viewModelScope.launch {
            // Results go to sortState but errors go to telecomState.
            flow { emit(repository.fetchSection(mIdx, serviceType, pIdx)) }
                .map { result -> UiState.Loaded(result) }
                .catch { e -> handleTelecomError(e) }
                .stateIn(this, SharingStarted.WhileSubscribed(5000), UiState.Loading)
                .collect { state -> sortState.value = state }
        }

    fun loadCategories(mIdx: String, serviceType: String): Job =
        viewModelScope.launch {
            val modeType = compareTypeFlow.value
            val grade = gradeFlow.value
            // selectedCategoryIdx is lateinit. Until setSelectedIdx is called, this returns
            // without a request, and without throwing UninitializedPropertyAccessException.
            if (!::selectedCategoryIdx.isInitialized) return@launch
            val categoryMap = hashMapOf(
                "mk_idx" to selectedCategoryIdx,
                "PSM_idx" to psIdx,
                "PS_type_analytics" to modeType,
                "PS_mobileGrade" to grade,
                "FIND_KEYWORD" to searchText
            )

            flow { emit(repository.fetchResponses(mIdx, serviceType)) }
                .combine(flow { emit(repository.deleteForm(categoryMap)) }) { first, second ->
                    listOf(first, second)
                }
                .onStart { categoryState.value = UiState.Loading }
                .map { result -> UiState.Loaded(result) }
                .catch { e -> handleCompareError(e) }
                .stateIn(this, SharingStarted.WhileSubscribed(5000), UiState.Loading)
                .collect { state -> categoryState.value = state }
        }

    fun loadMdDetail(mdIdx: String, isChecked: Boolean, discountType: DiscountType): Job =
        viewModelScope.launch {
            // The response is discarded; only a failure has an effect, reported through modeState.
            flow { emit(repository.fetchResponses(mdIdx, "VALVORIA")) }
                .catch { e -> handleCompareError(e) }
                .collect { }
        }

    fun loadFilteredList(mIdx: String, serviceType: String): Job =
        viewModelScope.launch {
            val modeType = compareTypeFlow.value
            val grade = gradeFlow.value
            // Same guard as loadCategories: nothing is requested until a category index is set.
            if (!::selectedCategoryIdx.isInitialized) return@launch

            val plans = hashMapOf(
                "tk_idx" to Carrier.getCodeForPair(telecom, subTelecom),
                "PSM_idx" to psIdx,
                "MD_type" to modeType,
                "PS_mobileGrade" to grade,
                "p_idx" to idx5g,
                "p_idx2" to idx4g,
                "SORT_BY" to compareType,
                "FIND_KEYWORD" to searchText,
                "mk_idx" to selectedCategoryIdx
            ).apply {
                if (sortType == "DESC") {
                    this["SORT"] = "DESC"
                } else if (sortType == "ASC") {
                    this["SORT"] = "ASC"
                }
            }

            flow { emit(repository.fetchResponses(mIdx, serviceType)) }
                .combine(flow { emit(repository.validateForm(plans)) }) { first, second ->
                    listOf(first, second)
                }
                .map { result -> UiState.Loaded(result) }
                .catch { e -> handleCompareError(e) }
                .stateIn(this, SharingStarted.WhileSubscribed(5000), UiState.Loading)
                .collect { state -> compareState.value = state }
        }

    fun loadMkDetail(mkIdx: String): Job =
        viewModelScope.launch {
            flow { emit(repository.fetchResponses(mkIdx, "VALVORIA")) }
                .map { result -> UiState.Loaded(result) }
                .catch { e -> handleCompareError(e) }
                .stateIn(this, SharingStarted.WhileSubscribed(5000), UiState.Loading)
                .collect { state -> subTelecomState.value = state }
        }

    fun refreshItems(): Job =
        viewModelScope.launch {
            // The channel is rendezvous by default, so each send suspends until a collector takes
            // the event. Clear is always received before Items. With no collector, this coroutine
            // waits.
            eventChannel.send(ListEvent.Clear)
            val filtered = filterByType(items)
            // Items are stamped with the current subsidyType, replacing the value they carried
            // from fetch time.
            eventChannel.send(ListEvent.Items(filtered.map { it.copy(subsidyType = subsidyType) }))
        }

    /**
     * With mnpOnly, only items whose type contains "MNP" are kept, and all are marked selected.
     * Otherwise all kept items are marked unselected. Within each mode, one issueType literal
     * keeps everything, another keeps eventYn == "Y", and any other value is matched as a
     * substring of type.
     */
    private fun filterByType(list: List<ValvoriaItem>): List<ValvoriaItem> {
        return if (mnpOnly) {
            when (issueType) {
                "\uc804\uccb4" -> list.filter { it.type.contains("MNP") }
                    .map { it.copy(selected = true) }
                "\uc774\ubca4\ud2b8" -> list.filter { it.eventYn == "Y" && it.type.contains("MNP") }
                    .map { it.copy(selected = true) }
                else -> list.filter { it.type.contains(issueType) && it.type.contains("MNP") }
                    .map { it.copy(selected = true) }
            }
        } else {
            when (issueType) {
                "\uc804\uccb4" -> list.map { it.copy(selected = false) }
                "\uc774\ubca4\ud2b8" -> list.filter { it.eventYn == "Y" }
                    .map { it.copy(selected = false) }
                else -> list.filter { it.type.contains(issueType) }
                    .map { it.copy(selected = false) }
            }
        }
    }

    fun clearItems() {
        items = emptyList()
    }

    fun isItemsEmpty(): Boolean {
        return items.isEmpty()
    }
    
    fun setCompareType(compareType: String) {
        this.compareType = SubsidyCodec.sortByCode(compareType)
    }

    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }

    fun setHasError(error: Boolean) {
        this.hasError = error
    }

    fun setIssueType(issueType: String) {
        this.issueType = issueType
    }

    fun setMnpOnly(only: Boolean) {
        this.mnpOnly = only
    }
    
    fun setPageNumber(page: Int) {
        this.pageNumber = page
    }

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    fun setSelectedIdx(idx: String) {
        this.selectedCategoryIdx = idx
    }

    fun setPsIdx(idx: String) {
        this.psIdx = idx
    }

    fun setSortType(sortType: String) {
        this.sortType = sortType
    }

    /**
     * This changes only the cached list; nothing is emitted until refreshItems runs. Every item
     * with a matching psIdx is updated.
     */
    fun updateItemFlag(flag: Boolean, psIdx: String) {
        items = items.map { item ->
            if (psIdx == item.psIdx) {
                item.copy(flag = flag)
            } else {
                item
            }
        }
    }

    fun setSubsidyType(subsidyType: String) {
        this.subsidyType = SubsidyCodec.subsidyTypeCode(subsidyType)
    }

    fun setGradeState(gradeStateFlow: String) {
        gradeState.update { SubsidyCodec.gradeCode(gradeStateFlow) }
    }

    fun setCompareTypeState(type: String) {
        compareTypeState.update { SubsidyCodec.mdTypeCode(type) }
    }
    
    /**
     * Each call starts a new collection into compareState. Earlier ones run until their returned
     * Job is cancelled or the ViewModel is cleared.
     */
    fun reloadWithMnp(mnp: Boolean, mIdx: String): Job =
        viewModelScope.launch {
            val source = if (mnp) observeSortedFlow() else observeCompareFlow(mIdx)
            source.collect { state -> compareState.value = state }
        }

    /**
     * Same rule as reloadWithMnp, writing into trendState.
     */
    fun loadDiscountList(mnp: Boolean, mIdx: String): Job =
        viewModelScope.launch {
            val source = if (mnp) observeTelecomFlow() else loadPsFlow(mIdx)
            source.collect { state -> trendState.value = state }
        }

    fun splitSubsidyTypes(): List<String> {
        // Spaces are removed before splitting, e.g. "A, B" becomes ["A", "B"]. A name with no
        // comma gives a one-element list.
        return subsidyTypeName.replace(" ", "").split(",")
    }

    fun getSubsidyTypeName(): String {
        return subsidyTypeName
    }

    fun getSearchText(): String {
        return searchText
    }

    fun getSubTelecomFlow(): StateFlow<UiState> {
        return subTelecomFlow
    }

    fun isCompareModeEnabled(): Boolean {
        return compareMode
    }

    fun getSubTelecom(): Carrier? {
        return subTelecom
    }

    fun getSubsidyTypeValue(): String {
        return subsidyType
    }

    fun getTelecomCode(): String {
        // Returns "" when telecom is null. The !! throws NullPointerException if getCodeForPair
        // yields null for a non-null telecom.
        return if (telecom != null) Carrier.getCodeForPair(telecom, subTelecom)!! else ""
    }

    fun getTelecom(): Carrier? {
        return telecom
    }

    fun getTelecomEtongName() = Carrier.getTelecomEtong(telecom, subTelecom)

    fun getTelecomFlow(): StateFlow<UiState> {
        return telecomFlow
    }

    fun getCompareModeTypeName(): String {
        return compareModeTypeName
    }

    fun getCompareTypeValue(): String {
        return compareType
    }

    fun getCategoryFlow(): StateFlow<UiState> {
        return categoryFlow
    }

    fun getSortFlow(): StateFlow<UiState> {
        return sortFlow
    }

    fun getCompareFlow(): StateFlow<UiState> {
        return compareFlow
    }

    fun getModeFlow(): StateFlow<UiState> {
        return modeFlow
    }

    fun isDalmelinMode(): Boolean {
        return dalmelinMode
    }

    fun getCountFlow(): StateFlow<UiState> {
        return countFlow
    }

    fun getEventFlow(): Flow<ListEvent> = eventFlow

    fun isMnpOnlyEnabled(): Boolean {
        return mnpOnly
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    fun getTrendFlow(): StateFlow<UiState> {
        return trendFlow
    }

    fun getCompareTypeName(): String {
        return compareTypeName
    }
}
