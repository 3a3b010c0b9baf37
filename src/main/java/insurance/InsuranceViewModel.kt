/*
 * Loads the phone insurance choices for a carrier and device and keeps them as one UI state that
 * the screen observes. The constructor reads its inputs from the saved state handle. A coroutine
 * then fetches contract info and the insurance list from the repository, splits the selections
 * into iOS and Android, and publishes items, a filtered subset and the selected index.
 * selectInsurance, submitInsurance and refreshSelection read the current state and rely on that
 * load having finished, because the iOS and Android lists stay empty until then. Loading, results
 * and errors go out as events through errorHandler, not through the state.
 */
package insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.carrier.Carrier
import app.insurance.InsuranceInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import insurance.model.InsuranceItem
import insurance.model.InsuranceItemSelection
import app.promotion.InsuranceCategory
import insurance.repository.InsuranceRepository
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import insurance.state.InsuranceUiState
import app.ui.StringUtil

internal class InsuranceViewModel(
    private val repository: InsuranceRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * Inside a companion object javaClass names the companion class itself, so every key
         * carries that class name as a prefix. A caller writing into the saved state must use the
         * getters below to get matching keys.
         */
        private val CLASS_PREFIX = javaClass.name
        private val KEY_TELECOM = "${CLASS_PREFIX}_KEY_INSURANCE_TELECOM"
        private val KEY_SUB_TELECOM = "${CLASS_PREFIX}_KEY_INSURANCE_SUB_TELECOM"
        private val KEY_INSURANCE_TYPE = "${CLASS_PREFIX}_KEY_INSURANCE_INSURANCE_TYPE"
        private val KEY_ENABLE_CATEGORY_KEYWORD = "${CLASS_PREFIX}_KEY_INSURANCE_ENABLE_CATEGORY_KEYWORD"
        private val KEY_MODE_RENTAL = "${CLASS_PREFIX}_KEY_INSURANCE_MODE_RENTAL"
        private val KEY_BASIC_CATEGORY = "${CLASS_PREFIX}_KEY_INSURANCE_BASIC_CATEGORY"
        private val KEY_PHONE_NAME = "${CLASS_PREFIX}_KEY_INSURANCE_PHONE_NAME"
        private val KEY_PHONE_MAKER = "${CLASS_PREFIX}_KEY_INSURANCE_PHONE_MAKER"
        private val KEY_PHONE_SPEC_IDX = "${CLASS_PREFIX}_KEY_INSURANCE_PHONE_SPEC_IDX"
        private val KEY_PHONE_FACTORY_PRICE = "${CLASS_PREFIX}_KEY_INSURANCE_PHONE_FACTORY_PRICE"

        /**
         * These getters are the only way for other classes in the module to read the private key
         * strings.
         */
        internal val keyTelecom: String get() = KEY_TELECOM
        internal val keySubTelecom: String get() = KEY_SUB_TELECOM
        internal val keyInsuranceType: String get() = KEY_INSURANCE_TYPE
        internal val keyEnableCategoryKeyword: String get() = KEY_ENABLE_CATEGORY_KEYWORD
        internal val keyModeRental: String get() = KEY_MODE_RENTAL
        internal val keyBasicCategory: String get() = KEY_BASIC_CATEGORY
        internal val keyPhoneName: String get() = KEY_PHONE_NAME
        internal val keyPhoneMaker: String get() = KEY_PHONE_MAKER
        internal val keyPhoneSpecIdx: String get() = KEY_PHONE_SPEC_IDX
        internal val keyPhoneFactoryPrice: String get() = KEY_PHONE_FACTORY_PRICE
    }

    /**
     * The only writable copy of the screen state; every update in this class goes through it.
     */
    private val mutableState: MutableStateFlow<InsuranceUiState>

    /**
     * Shared from mutableState while there are subscribers, and stopped five seconds after the
     * last one leaves. It starts with mutableState's value, so reads made during init see the
     * initial state.
     */
    internal val uiState: StateFlow<InsuranceUiState>

    /**
     * Filled once by the load in init and empty before that, so filtering before the load ends
     * yields no selections.
     */
    private var iosInsurances: List<InsuranceItemSelection> = emptyList()

    private var androidInsurances: List<InsuranceItemSelection> = emptyList()

    init {
        // A missing phone name means no device is known, so nothing can be ruled out and all
        // selections are shown. With a name, only selections that pass the validity check are
        // shown.
        val phoneName = savedStateHandle.get<String>(KEY_PHONE_NAME) ?: ""
        val filterMode = when {
            phoneName.isEmpty() -> FilterMode.ALL
            else -> FilterMode.AVAILABLE
        }

        val initialInsuranceUiState = InsuranceUiState(
            telecom = savedStateHandle.get<Carrier>(KEY_TELECOM),
            subTelecom = savedStateHandle.get<Carrier>(KEY_SUB_TELECOM),
            insuranceType = savedStateHandle.get<InsuranceCategory>(KEY_INSURANCE_TYPE),
            enableCategoryKeyword = savedStateHandle[KEY_ENABLE_CATEGORY_KEYWORD] ?: "",
            modeRental = savedStateHandle[KEY_MODE_RENTAL] ?: false,
            basicCategory = savedStateHandle[KEY_BASIC_CATEGORY] ?: "",
            phoneName = phoneName,
            phoneMaker = savedStateHandle[KEY_PHONE_MAKER] ?: "",
            phoneSpecIdx = savedStateHandle[KEY_PHONE_SPEC_IDX] ?: "",
            phoneFactoryPrice = savedStateHandle[KEY_PHONE_FACTORY_PRICE] ?: 0,

            filterMode = filterMode,
        )

        mutableState = MutableStateFlow(initialInsuranceUiState)
        uiState = mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), mutableState.value)

        // The handler reports network failures as a message and missing response fields as a
        // toast, and prints anything else. In every case it sends Completed, so the loading state
        // opened below is closed even on failure.
        viewModelScope.launch(
            createExceptionHandler { _, throwable ->
                when (throwable) {
                    is NetworkBadConnectionException -> errorHandler.send(ShowMessageEvent(throwable.message))
                    is MissingFieldException -> errorHandler.send(ShowToastEvent(throwable.message))
                    else -> throwable.printStackTrace()
                }
                errorHandler.send(InsuranceEvent.Completed)
            }) {
            errorHandler.send(InsuranceEvent.Loading)

            // Shadows the property with one snapshot, so every step of the load reads the same
            // values.
            val uiState = uiState.value

            // 통신사코드
            val numericCode = Carrier.getNumericCodeForPair(uiState.telecom, uiState.subTelecom)

            // 카테고리 키워드가 있으면 "Y"
            val isSelfInsuranceYn = if (!StringUtil.isEmpty(uiState.enableCategoryKeyword)) "Y" else "N"

            // 저장된 단말 가입정보를 가져온다.
            val contractInfo = repository.getContractInfo(numericCode, isSelfInsuranceYn)

            // 휴대폰보험 리스트를 가져온다.
            repository.getInsurances(numericCode).also {
                // Selections of any other category are dropped here and never reach the filtered
                // lists.
                iosInsurances = it.insurances.filter { item -> item.category == InsuranceCategory.IOS }
                androidInsurances = it.insurances.filter { item -> item.category == InsuranceCategory.ANDROID }
            }

            // An item is kept only if its code matches some iOS or Android selection, and
            // bundledInsurances takes the same items so both lists share indices.
            val filteredBundledInsuranceItems = mutableListOf<InsuranceItem>()
            val bundledInsurances = mutableListOf<InsuranceInfo>()
            contractInfo.items.forEach { item ->
                val androidItem = androidInsurances.filter { it.code == item.code }
                val iosItem = iosInsurances.filter { it.code == item.code }
                if (androidItem.isNotEmpty() || iosItem.isNotEmpty()) {
                    // 보험 기기 필터링 목록
                    filteredBundledInsuranceItems.add(item)
                    bundledInsurances.add(toInsuranceItem(item))
                }
            }

            // filteredInsuranceItems stays empty when no phone filter is set or the contract has
            // no items; items then appear only in the bundled list.
            val filteredInsuranceItems = mutableListOf<InsuranceItem>()
            val insurances = mutableListOf<InsuranceInfo>()
            if (!isFilterEmpty() && contractInfo.items.isNotEmpty()) {
                contractInfo.items.forEach { item ->
                    when (uiState.insuranceType) {
                        InsuranceCategory.IOS -> {
                            if (filterInsurances(uiState.filterMode, item.code, iosInsurances).isNotEmpty()) {
                                filteredInsuranceItems.add(item)
                            }
                            insurances.add(toInsuranceItem(item))
                        }

                        InsuranceCategory.ANDROID -> {
                            if (filterInsurances(uiState.filterMode, item.code, androidInsurances).isNotEmpty()) {
                                filteredInsuranceItems.add(item)
                            }
                            insurances.add(toInsuranceItem(item))
                        }

                        // With no insurance type, each item is checked against iOS and Android
                        // together, so one item is added at most once to each list.
                        null -> {
                            if (filterInsurances(uiState.filterMode, item.code, iosInsurances).isNotEmpty() ||
                                filterInsurances(uiState.filterMode, item.code, androidInsurances).isNotEmpty()) {
                                filteredInsuranceItems.add(item)
                            }
                            insurances.add(toInsuranceItem(item))
                        }
                    }
                }
            }

            // Falls back to the first bundled item when the stored selected code is absent from
            // the bundled items. Example: with selectedCode "B" and bundled codes A, B, C the
            // index is 1, and with selectedCode "Z" it is 0.
            var selectedIndex = filteredBundledInsuranceItems.indexOfFirst { it.code == contractInfo.selectedCode }
            if (selectedIndex == -1) selectedIndex = 0

            // With a phone filter set, if the chosen item has no valid selection but some other
            // item does, the selection moves to the bundled position of the first filtered item.
            // Example: bundled A, B, C, filtered C only, chosen A gives index 2.
            if (!isFilterEmpty() && filteredInsuranceItems.find { it.code == filteredBundledInsuranceItems[selectedIndex].code } == null && filteredInsuranceItems.isNotEmpty()) {
                selectedIndex = filteredBundledInsuranceItems.indexOfFirst { it.code == filteredInsuranceItems[0].code }
            }

            // items and bundledInsurances share indices, so selectedIndex picks the matching
            // InsuranceInfo. The iOS and Android selections shown are those for the selected
            // item's code under the current filter mode.
            mutableState.update {
                it.copy(
                    isLoading = false,
                    insuranceType = uiState.insuranceType,
                    items = filteredBundledInsuranceItems,
                    filteredItems = filteredInsuranceItems,
                    initialSelectedIndex = selectedIndex,
                    selectedIndex = selectedIndex,
                    filteredIosInsurances = if (filteredBundledInsuranceItems.isEmpty()) emptyList() else filterInsurances(uiState.filterMode, filteredBundledInsuranceItems[selectedIndex].code, iosInsurances),
                    filteredAndroidInsurances = if (filteredBundledInsuranceItems.isEmpty()) emptyList() else filterInsurances(uiState.filterMode, filteredBundledInsuranceItems[selectedIndex].code, androidInsurances),
                    insuranceInfo = if (filteredBundledInsuranceItems.isEmpty()) null else bundledInsurances[selectedIndex]
                )
            }

            // Sent only after the state update, so observers already see the loaded items when
            // Completed arrives.
            errorHandler.send(InsuranceEvent.Completed)
        }
    }

    private fun toInsuranceItem(item: InsuranceItem) = InsuranceInfo().apply {
        this.name = item.name
        this.content = item.detail
        this.description = item.description
        // priceText must be empty or an integer string, because toInt throws NumberFormatException
        // on anything else.
        this.price = if (item.priceText.isEmpty()) 0 else item.priceText.toInt()
        // A non-empty categoryName must match an InsuranceCategory constant name exactly, or
        // valueOf throws IllegalArgumentException.
        this.category = if (item.categoryName.isEmpty()) null else InsuranceCategory.valueOf(item.categoryName)
    }

    /**
     * Returns the selections whose code equals code. In ALL mode that is the only test. Otherwise
     * StringUtil.checkInValidInsurance also judges each contract against the device's factory
     * price, maker and name from the current state, and drops every contract it flags.
     */
    private fun filterInsurances(
        filterMode: FilterMode,
        code: String,
        insurances: List<InsuranceItemSelection>
    ) = insurances.filter {
        val isProductInvalid = if (filterMode == FilterMode.ALL) {
            false
        } else {
            StringUtil.checkInValidInsurance(
                it.contract,
                uiState.value.phoneFactoryPrice,
                uiState.value.phoneMaker,
                uiState.value.phoneName
            )
        }
        it.code == code && !isProductInvalid
    }

    /**
     * True only when no device detail is known: an empty name, an empty maker and a factory price
     * of 0. Any one of them being set counts as a filter.
     */
    private fun isFilterEmpty(): Boolean {
        val uiState = uiState.value
        return uiState.phoneName.isEmpty() && uiState.phoneMaker.isEmpty() && uiState.phoneFactoryPrice == 0
    }

    /**
     * index must lie within items, or the list lookup throws. The filter mode is kept; only the
     * selection and the fields derived from it change.
     */
    internal fun selectInsurance(index: Int) {
        val uiState = uiState.value
        val item = uiState.items[index]
        mutableState.update {
            it.copy(
                selectedIndex = index,
                filteredIosInsurances = filterInsurances(uiState.filterMode, item.code, iosInsurances),
                filteredAndroidInsurances = filterInsurances(uiState.filterMode, item.code, androidInsurances),
                insuranceInfo = toInsuranceItem(item)
            )
        }
    }

    /**
     * isForRent is the same validity check the AVAILABLE filter uses, applied to the submitted
     * contract. telecom must already be set, because the non-null assertion throws otherwise and
     * the event is not sent.
     */
    internal fun submitInsurance(insurance: InsuranceItemSelection, isChange: Boolean) = viewModelScope.launch {
        val uiState = uiState.value
        errorHandler.send(InsuranceEvent.Submit(
            insurance = insurance.contract,
            basicCategory = uiState.basicCategory,
            category = uiState.insuranceType,
            telecom = uiState.telecom!!,
            isDiscount = uiState.isDiscountApplied,
            isForRent = StringUtil.checkInValidInsurance(
                insurance.contract,
                uiState.phoneFactoryPrice,
                uiState.phoneMaker,
                uiState.phoneName
            ),
            isChangeNewCategoryConfirmNeeded = isChange,
            insuranceInfo = uiState.insuranceInfo
        ))
    }

    /**
     * Toggles the filter mode between ALL and AVAILABLE and keeps or moves the selection so that
     * it stays usable. It then recomputes the iOS and Android selections for the new mode and
     * reports the new mode with the codes of filteredItems.
     */
    internal fun refreshSelection() = viewModelScope.launch {
        val uiState = uiState.value
        val filterMode = when (uiState.filterMode) {
            FilterMode.ALL -> FilterMode.AVAILABLE
            else -> FilterMode.ALL
        }

        // The first case that holds wins. Switching to ALL keeps the index. Switching to AVAILABLE
        // keeps it while it does not exceed the last index of filteredItems, or while its item's
        // code is among the filtered ones. Otherwise the index returns to initialSelectedIndex,
        // unless that lies beyond items, in which case it takes the first filtered item's
        // position.
        val selectedIndex = when {
            uiState.items.isEmpty() -> uiState.selectedIndex
            filterMode != FilterMode.AVAILABLE || uiState.selectedIndex <= uiState.filteredItems.size - 1 -> uiState.selectedIndex
            uiState.filteredItems.any { it.code == uiState.items[uiState.selectedIndex].code } -> uiState.selectedIndex
            // Example: items A, B, C, D, E, filteredItems A, B, selectedIndex 3 (D) and
            // initialSelectedIndex 1. The test 3 <= 1 fails, D is not filtered and 4 < 1 fails, so
            // the index becomes 1.
            uiState.items.size - 1 < uiState.initialSelectedIndex -> uiState.items.indexOfFirst { it.code == uiState.filteredItems[0].code }
            else -> uiState.initialSelectedIndex
        }
        // updateAndGet returns the state just written, so the event below reports the new mode
        // rather than the old one.
        val newUiState = mutableState.updateAndGet {
            it.copy(
                filterMode = filterMode,
                selectedIndex = selectedIndex,
                filteredIosInsurances = if (it.items.isEmpty()) emptyList() else filterInsurances(filterMode, it.items[selectedIndex].code, iosInsurances),
                filteredAndroidInsurances = if (it.items.isEmpty()) emptyList() else filterInsurances(filterMode, it.items[selectedIndex].code, androidInsurances)
            )
        }

        // The toggle leaves filteredItems unchanged, so the event carries the codes computed
        // during the load.
        errorHandler.send(InsuranceEvent.FilterChanged(newUiState.filterMode, newUiState.filteredItems.map { it.code }))
    }
}
