package app.telecom.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carrier.Carrier
import app.plan.DiscountType
import app.model.SelectableItem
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
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import valvoria.response2.ValvoriaDetailDataResponse

class PhoneListViewModel(
    private val repository: TelecomRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The form the search screen's default factory builds (its arguments as the state), over the
     * shared API where no component hands the repository in.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        TelecomRepository(DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))),
        savedStateHandle
    )

    companion object {
        /**
         * Inside the companion object, this refers to the companion itself, so TAG is the
         * companion's class name. Every key below is prefixed with it, which keeps these entries
         * apart from other keys in the same SavedStateHandle.
         */
        private val TAG = this::class.java.name
        val SHOW_ALL_VALVORIA_KEY = "${TAG}_P_SHOW_ALL_VALVORIA"
        val COMPARE_TYPE_KEY = "${TAG}_TELECOM"
        val SUB_COMPARE_TYPE_KEY = "${TAG}_SUBTELECOM"
        val MNP_ONLY_KEY = "${TAG}_MNP_ONLY"

        val COMPARE_MODE_KEY = "${TAG}_COMPARE_MODE"
        val IDX_5G_KEY = "${TAG}_IDX5G"
        val IDX_4G_KEY = "${TAG}_IDX4G"
        val COMPARE_TYPE_NAME_KEY = "${TAG}_COMPARE_TYPE_NAME"
        val COMPARE_MODE_COMPARE_TYPE_NAME_KEY = "${TAG}_COMPARE_MODE_COMPARE_TYPE_NAME"
        val SUBSIDY_TYPE_NAME_KEY = "${TAG}_SUBSIDY_TYPE_NAME"
        val DALMELIN_MODE_KEY = "${TAG}_COMPARE_DALMELIN_MODE"
        val YAKJUNG_PLAN_TYPE_KEY = "${TAG}_YAK_JUNG_PLAN_TYPE"

        /** The category that lists the member's favourites (the spec list), ahead of the makers. */
        const val FAVORITES = "\uc990\uaca8\ucc3e\uae30"
    }

    private var pageNumber = 0

    private var mnpOnly = savedStateHandle.get<Boolean>(MNP_ONLY_KEY) ?: false
    private lateinit var selectedCategoryIdx: String

    private var isLoading = false

    private var hasError = false

    private var items: List<ValvoriaItem> = emptyList()

    /**
     * These are read once, at construction. The vals never see later writes to savedStateHandle
     * under the same keys.
     */
    private val telecom = savedStateHandle.get<Carrier>(COMPARE_TYPE_KEY)
    private val subTelecom = savedStateHandle.get<Carrier>(SUB_COMPARE_TYPE_KEY)
    private val showAllValvoria = savedStateHandle.get<Boolean>(SHOW_ALL_VALVORIA_KEY) ?: false
    private val openedInCompareMode = savedStateHandle.get<Boolean>(COMPARE_MODE_KEY) ?: false
    private var compareMode = openedInCompareMode
    /** Set while the favourites category is picked: the spec list keeps the member's favourites. */
    private var favoritesOnly = false
    private val idx5g = savedStateHandle.get<String>(IDX_5G_KEY) ?: ""
    private val idx4g = savedStateHandle.get<String>(IDX_4G_KEY) ?: ""
    private val compareTypeName = savedStateHandle.get<String>(COMPARE_TYPE_NAME_KEY) ?: "\uae30\ubcf8\uc815\ub82c\uc21c"
    private val compareModeTypeName = savedStateHandle.get<String>(COMPARE_MODE_COMPARE_TYPE_NAME_KEY) ?: "\uae30\ubcf8\uc815\ub82c\uc21c"
    private val subsidyTypeName = savedStateHandle.get<String>(SUBSIDY_TYPE_NAME_KEY) ?: "\uc804\uccb4"
    /** "1", "2" or "3" picks a hidden method list; anything else the default one. */
    private val dalmelinMode = savedStateHandle.get<String>(DALMELIN_MODE_KEY) ?: ""
    private val yakJungPlanType = savedStateHandle.get<String>(YAKJUNG_PLAN_TYPE_KEY) ?: ""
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

    /** The member whose favourites the lists mark, as the last load named it. */
    private var memberIdx = ""

    private val compareTypeState = MutableStateFlow("")
    private val compareTypeFlow = compareTypeState.asStateFlow()

    private val gradeState = MutableStateFlow("")
    private val gradeFlow = gradeState.asStateFlow()

    private val categoryState = MutableStateFlow<UiState<List<SelectableItem>>>(UiState.Idle)
    private val categoryFlow = categoryState.asStateFlow()

    private val issueState = MutableStateFlow<UiState<List<SelectableItem>>>(UiState.Idle)
    private val issueFlow = issueState.asStateFlow()

    private val compareState = MutableStateFlow<UiState<List<FavoriteItem>>>(UiState.Idle)
    private val compareFlow = compareState.asStateFlow()

    private val trendState = MutableStateFlow<UiState<List<ValvoriaItem>>>(UiState.Idle)
    private val trendFlow = trendState.asStateFlow()

    private val productDetailState = MutableStateFlow<UiState<ProductPick>>(UiState.Idle)
    private val productDetailFlow = productDetailState.asStateFlow()

    private val suggestionState = MutableStateFlow<UiState<List<String>>>(UiState.Idle)
    private val suggestionFlow = suggestionState.asStateFlow()

    private val addFavoriteState = MutableStateFlow<UiState<Any>>(UiState.Idle)
    private val addFavoriteFlow = addFavoriteState.asStateFlow()

    private val removeFavoriteState = MutableStateFlow<UiState<Any>>(UiState.Idle)
    private val removeFavoriteFlow = removeFavoriteState.asStateFlow()

    private val eventChannel = Channel<ValvoriaListState>()
    private val eventFlow = eventChannel.receiveAsFlow()

    /** A device picked from the list: its detail, whether the switch (MNP) support applies, and the discount. */
    class ProductPick(val product: ValvoriaDetailDataResponse, val useWide: Boolean, val discount: DiscountType)

    init {
        loadInitialData()
    }

    /**
     * The categories: favourites first, then the carrier's makers. A failure lands in
     * categoryState.
     */
    private fun loadInitialData(): Job =
        viewModelScope.launch {
            flow { emit(repository.getMobileMakers(getNumericTelecomCode(), if (showAllValvoria) "Y" else "N")) }
                .map { makers -> UiState.Success(listOf(SelectableItem("", FAVORITES)) + makers) as UiState<List<SelectableItem>> }
                .onStart { emit(UiState.Loading) }
                .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
                .collect { state -> categoryState.value = state }
        }

    private fun getNumericTelecomCode(): String =
        if (telecom != null) Carrier.getNumericCodeForPair(telecom, subTelecom) else ""

    /**
     * The spec list of the compare screens, with the member's favourites marked (only those under
     * the favourites category). compareType,
     * grade, psIdx and searchText are captured when this is called.
     */
    private fun observeCompareFlow(mIdx: String): Flow<UiState<List<FavoriteItem>>> {
        val compareType = compareTypeFlow.value
        val grade = gradeFlow.value

        val compareMap = hashMapOf(
            "PSM_idx" to psIdx,
            "PS_type_analytics" to compareType,
            "PS_mobileGrade" to grade,
            "FIND_KEYWORD" to searchText
        )
        if (!favoritesOnly && ::selectedCategoryIdx.isInitialized && selectedCategoryIdx.isNotEmpty()) compareMap["mk_idx"] = selectedCategoryIdx

        // combine waits for one value from each single-emission flow: the favourites first, the
        // spec list second.
        return flow { emit(repository.getBookmarks(mIdx, "VALVORIA")) }
            .combine(flow { emit(repository.getMobileSpecList(compareMap)) }) { flags, specs ->
                specs.map { FavoriteItem(it.psIdx, it.psName, it.psModel, it.eventYN, (it.psDeviceTag ?: emptyList<String>()).map { tag -> tag.toString() }, it.psIdx in flags) }
                    .filter { !favoritesOnly || it.isFavorite }
            }
            .map { result -> UiState.Success(result) as UiState<List<FavoriteItem>> }
            .onStart { emit(UiState.Loading) }
            .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
    }

    /**
     * Request values are captured at call time. SORT is added only for the exact strings "DESC"
     * or "ASC"; mk_idx only once a category is chosen.
     */
    private fun loadPsFlow(mIdx: String): Flow<UiState<List<ValvoriaItem>>> {
        val modeType = compareTypeFlow.value
        val grade = gradeFlow.value
        val psMap = hashMapOf(
            "tk_idx" to getNumericTelecomCode(),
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
            if (::selectedCategoryIdx.isInitialized && selectedCategoryIdx.isNotEmpty()) this["mk_idx"] = selectedCategoryIdx
        }

        return flow { emit(repository.getBookmarks(mIdx, "VALVORIA")) }
            .combine(flow { emit(repository.getMobileTrendList(psMap)) }) { flags, list ->
                list.map { data ->
                    val flagged = data.psIdx in flags
                    // "18" and "0" count as no support amount
                    val support = if (data.tdOpenSubsidy != "18") {
                        // Text that is not a number, or lies outside the Int range, throws
                        // NumberFormatException and is counted as 0, so one bad row never fails
                        // the whole list.
                        try {
                            data.tdOpenSubsidy.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    // Same parsing rule as support: unparsable or out-of-range text counts as 0.
                    val extraSupport = if (data.tdTrendOpenSubsidy != "0") {
                        try {
                            data.tdTrendOpenSubsidy.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    // The last amount is the combined one, e.g. support "30000" and switch support
                    // "5000" give 35000. Each item also carries subsidyType as it was at fetch
                    // time.
                    ValvoriaItem(
                        data.mdIdx,
                        data.psIdx,
                        data.psName,
                        data.mdModel,
                        data.mdReleasePrice,
                        data.pPlanName,
                        (data.psDeviceTag ?: emptyList<String>()).map { it.toString() },
                        (data.psKeyword ?: emptyList<String>()).map { it.toString() },
                        data.mdSpecialSituation,
                        data.eventYN,
                        data.tdOpenSubsidy,
                        data.tdTrendOpenSubsidy,
                        data.pPlanPriceChoice25 ?: "0",
                        data.pPlanPriceChoiceResult ?: "0",
                        flagged,
                        subsidyType,
                        Carrier.joinCodes(telecom, subTelecom),
                        support + extraSupport
                    )
                }
            }
            .map { list ->
                items = list
                // items keeps the unfiltered list, so refreshItems can filter again after
                // setIssueType or setMnpOnly without a new request. The emitted list uses the
                // mnpOnly and issueType values current at this moment.
                UiState.Success(filterByType(list)) as UiState<List<ValvoriaItem>>
            }
            .onStart { emit(UiState.Loading) }
            .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
    }

    fun addFavorite(mIdx: String, serviceType: String, pIdx: String): Job =
        viewModelScope.launch {
            flow { emit(repository.saveBookmark(mIdx, serviceType, pIdx)) }
                .map { result -> UiState.Success(result as Any) as UiState<Any> }
                .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
                .collect { state -> addFavoriteState.value = state }
        }

    fun removeFavorite(mIdx: String, serviceType: String, pIdx: String): Job =
        viewModelScope.launch {
            flow { emit(repository.deleteBookmark(mIdx, serviceType, pIdx)) }
                .map { result -> UiState.Success(result as Any) as UiState<Any> }
                .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
                .collect { state -> removeFavoriteState.value = state }
        }

    /** Picks a category (a maker): its phone series load into the issue list. */
    fun setCategory(code: String): Job {
        setSelectedIdx(code)
        return viewModelScope.launch {
            flow { emit(repository.getPhoneSeries(code, getNumericTelecomCode())) }
                .map { series -> UiState.Success(series) as UiState<List<SelectableItem>> }
                .onStart { emit(UiState.Loading) }
                .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
                .collect { state -> issueState.value = state }
        }
    }

    /** The devices of the chosen category (normal mode) into the list state. */
    fun loadMdDetail(mIdx: String, serviceType: String): Job = loadDiscountList(false, mIdx)

    /** The spec list of the chosen category (compare mode) into the compare state. */
    fun loadFilteredList(mIdx: String, serviceType: String): Job = reloadWithMnp(false, mIdx)

    /**
     * Loads a picked device as the carrier sells it and hands it on with the switch support flag
     * and the discount that the row's prices chose.
     */
    fun updateDiscount(psIdx: String, useWide: Boolean, discountType: DiscountType): Job =
        viewModelScope.launch {
            val params = hashMapOf("tk_idx" to getNumericTelecomCode(), "PS_idx" to psIdx)
            flow { emit(repository.getMobileDetail(params)) }
                .map { detail -> UiState.Success(ProductPick(detail, useWide, discountType)) as UiState<ProductPick> }
                .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
                .collect { state -> productDetailState.value = state }
        }

    /** The search field's suggestions: the keywords of the devices that the typed text finds. */
    fun loadSuggestions(text: String): Job =
        viewModelScope.launch {
            if (text.isBlank()) return@launch
            val params = hashMapOf("tk_idx" to getNumericTelecomCode(), "FIND_KEYWORD" to text)
            flow { emit(repository.getMobileTrendList(params)) }
                .map { list -> UiState.Success(list.flatMap { it.psKeyword ?: emptyList<String>() }.map { it.toString() }.distinct()) as UiState<List<String>> }
                .catch { e -> e.printStackTrace(); emit(UiState.Error(e)) }
                .collect { state -> suggestionState.value = state }
        }

    fun refreshItems(): Job =
        viewModelScope.launch {
            // The channel is rendezvous by default, so each send suspends until a collector takes
            // the event. Loading is always received before Success. With no collector, this
            // coroutine waits.
            eventChannel.send(ValvoriaListState.Loading)
            val filtered = filterByType(items)
            // Items are stamped with the current subsidyType, replacing the value they carried
            // from fetch time.
            eventChannel.send(ValvoriaListState.Success(filtered.map { it.copy(showType = subsidyType) }))
        }

    /**
     * With mnpOnly, only items whose tags contain "MNP" are kept, and all are priced with the
     * switch support. Otherwise all kept items are priced without it. Within each mode, one
     * issueType literal keeps everything, another keeps eventYn == "Y", and any other value is
     * matched as a substring of the tags.
     */
    private fun filterByType(list: List<ValvoriaItem>): List<ValvoriaItem> {
        return if (mnpOnly) {
            when (issueType) {
                "\uc804\uccb4" -> list.filter { it.situationTags.contains("MNP") }
                    .map { it.copy(useGongsiValue = true) }
                "\uc774\ubca4\ud2b8" -> list.filter { it.eventYn == "Y" && it.situationTags.contains("MNP") }
                    .map { it.copy(useGongsiValue = true) }
                else -> list.filter { it.situationTags.contains(issueType) && it.situationTags.contains("MNP") }
                    .map { it.copy(useGongsiValue = true) }
            }
        } else {
            when (issueType) {
                "\uc804\uccb4" -> list.map { it.copy(useGongsiValue = false) }
                "\uc774\ubca4\ud2b8" -> list.filter { it.eventYn == "Y" }
                    .map { it.copy(useGongsiValue = false) }
                else -> list.filter { it.situationTags.contains(issueType) }
                    .map { it.copy(useGongsiValue = false) }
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

    /**
     * The search calls this as the favourites category is picked (true) or left (false); leaving
     * it returns to the mode the search was opened in.
     */
    fun setCompareModeEnabled(enabled: Boolean) {
        this.compareMode = enabled || openedInCompareMode
        this.favoritesOnly = enabled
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
                item.copy(checked = flag)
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

    /** A sort picked: "출고가 높은/낮은 순" also set the direction; the list reloads. */
    fun onSortSelected(sortName: String, publicSubsidyChoice: Boolean): Job {
        setCompareType(sortName)
        when (sortName) {
            "\ucd9c\uace0\uac00 \ub0ae\uc740 \uc21c" -> setSortType("ASC")
            else -> setSortType("DESC")
        }
        // Sorting by the subsidy while the fee discount is shown shows the subsidy beside it.
        if (publicSubsidyChoice) subsidyType = "GONGSI_CHOICE"
        return reload()
    }

    /** A network type picked (MD_type); the list reloads. */
    fun onDiscountTypeSelected(type: String): Job {
        setCompareTypeState(type)
        return reload()
    }

    /** A grade or sales method picked (PS_mobileGrade); the list reloads. */
    fun onMethodSelected(method: String): Job {
        setGradeState(method)
        return reload()
    }

    fun setMethodType(method: String) = setGradeState(method)

    /** An issue (all, events, a tag) picked: the loaded list is filtered again. */
    fun onIssueAmountSelected(issue: String): Job {
        setIssueType(issue)
        return refreshItems()
    }

    /** The subsidy kinds picked: the loaded rows show their prices under them. */
    fun onSubsidySelected(subsidy: String): Job {
        setSubsidyType(subsidy)
        return refreshItems()
    }

    private fun reload(): Job = if (compareMode) reloadWithMnp(false, memberIdx) else loadDiscountList(false, memberIdx)

    /**
     * The compare (spec) list into compareState; each call starts a new collection, earlier ones
     * run until their Job is cancelled or the ViewModel is cleared.
     */
    fun reloadWithMnp(mnp: Boolean, mIdx: String): Job =
        viewModelScope.launch {
            memberIdx = mIdx
            observeCompareFlow(mIdx).collect { state -> compareState.value = state }
        }

    /**
     * The device list with prices into trendState, the same rule as reloadWithMnp. With mnp only
     * switch devices are kept.
     */
    fun loadDiscountList(mnp: Boolean, mIdx: String): Job =
        viewModelScope.launch {
            memberIdx = mIdx
            if (mnp) mnpOnly = true
            loadPsFlow(mIdx).collect { state -> trendState.value = state }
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

    fun isCompareModeEnabled(): Boolean {
        return compareMode
    }

    /** The compare button is shown only where the search lists all devices. */
    fun isCompareButtonHidden(): Boolean = !showAllValvoria

    fun getSubTelecom(): Carrier? {
        return subTelecom
    }

    fun getSubsidyTypeValue(): String {
        return subsidyType
    }

    fun getTelecomCode(): String {
        // Returns "" when telecom is null.
        return if (telecom != null) Carrier.getCodeForPair(telecom, subTelecom)!! else ""
    }

    fun getTelecom(): Carrier? {
        return telecom
    }

    fun getSortType(): String = sortType

    fun getCompareModeTypeName(): String {
        return compareModeTypeName
    }

    fun getCompareTypeValue(): String {
        return compareType
    }

    fun getCategoryFlow(): StateFlow<UiState<List<SelectableItem>>> = categoryFlow

    fun getIssueFlow(): StateFlow<UiState<List<SelectableItem>>> = issueFlow

    fun getCompareFlow(): StateFlow<UiState<List<FavoriteItem>>> = compareFlow

    fun getProductDetailFlow(): StateFlow<UiState<ProductPick>> = productDetailFlow

    fun getSuggestionFlow(): StateFlow<UiState<List<String>>> = suggestionFlow

    fun getAddFavoriteFlow(): StateFlow<UiState<Any>> = addFavoriteFlow

    fun getRemoveFavoriteFlow(): StateFlow<UiState<Any>> = removeFavoriteFlow

    fun getDalmelinMode(): String = dalmelinMode

    fun getEventFlow(): Flow<ValvoriaListState> = eventFlow

    fun isMnpOnlyEnabled(): Boolean {
        return mnpOnly
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    fun getTrendFlow(): StateFlow<UiState<List<ValvoriaItem>>> {
        return trendFlow
    }

    fun getCompareTypeName(): String {
        return compareTypeName
    }
}
