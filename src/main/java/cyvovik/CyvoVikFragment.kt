package cyvovik

import app.ui.PrefStore
import app.ui.ToastUtil
import notice.ApiResult
import app.notice.ListItem
import notice.UrgentNoticeModel
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.layout.binding.UrgentNoticeBinding
import app.carrier.Carrier
import app.dialog.BaseDialog
import app.plan.parser.NoticeListRequest
import app.plan.parser.PlanResponse
import validation.ResultValidator

/**
 * 긴급 공지사항 다이얼로그 프래그먼트
 *
 * 확인 버튼이나 백버튼으로 닫을 때 확인한 공지 코드를 PrefStore에 저장한다.
 */
class CyvoVikFragment : BaseDialog() {

    companion object {

        /**
         * 긴급 공지사항 목록 요청
         *
         * 1. API를 호출하여 공지사항 리스트 가져오기
         * 2. 요금제 타입(MOBILE, CABLE)에 따라 요금제 코드로 필터링
         * 3. 이전 확인 여부를 반영한 결과를 콜백으로 전달
         *
         * @param mContext 컨텍스트
         * @param tkEtong 요금제 코드
         * @param type 요금제 타입 (MOBILE, CABLE 등)
         * @param callback 요청 결과를 전달받을 콜백
         */
        fun show(mContext: Context, tkEtong: String?, type: String, callback: ResultListener) {

            object : NoticeListRequest(mContext) {
                override fun onResponse(resultReason: Int, response: PlanResponse) {
                    var urgentCallback: ApiResult
                    if (ResultValidator.isValid(response)) {
                        var list = response.getItems() as List<ListItem>

                        // 이동전화: 요금제 코드로 필터링
                        if (type == CompareType.MOBILE.code){
                            // The codes are split on "," only and compared exactly, so " B" does
                            // not match "B". Items with a null detail are dropped. A type other
                            // than MOBILE or CABLE keeps every item.
                            list = list.filter { listItem ->
                                listItem.getDetail()?.split(",")?.contains(tkEtong) == true
                            }
                        }
                        // 유선전화: 요금제 코드로 필터링
                        else if (type == CompareType.CABLE.code){
                            list = list.filter { listItem ->
                                listItem.getMessage()?.split(",")?.contains(tkEtong) == true
                            }
                        }

                        // A successful response with no matching item still reports success, but
                        // without data, which keeps it apart from a failed response.
                        if (list.isNotEmpty()) {
                            // 이전 확인 여부 반영
                            val listData = prepareModels(mContext, list)
                          urgentCallback = ApiResult(listData, true)
                        }else{
                            // 데이터가 없음
                            urgentCallback = ApiResult(isSuccess = true)
                        }

                    }else{
                        // On failure, the server message is passed through in the result.
                        urgentCallback = ApiResult(isSuccess = false, message = response.getMessage())
                    }
                    callback.onResult(urgentCallback)
                }
            }.apply {
                // The request parameter that carries the code depends on the type. Any other type
                // sends only NE_item_type.
                addParam("NE_item_type", type)
                if (type == CompareType.MOBILE.code){
                   addParam("NE_tk_etong", tkEtong)
                }else if (type == CompareType.CABLE.code){
                    addParam("NE_tk_etong_cable", tkEtong)
                }
            }.execute(true, true)
        }

        /**
         * 요금제 코드 없이 공지 목록 요청
         */
        fun showForLocation(context: Context, location: String, callback: ResultListener){
            // With a null code, a MOBILE or CABLE location filters out every item, because no code
            // list contains null.
            show(context, null, location, callback)
        }

        /**
         * 서버에서 받은 공지사항을 UI 모델로 변환
         * 저장된 공지 코드에 없는 공지는 체크 상태로 표시
         */
        fun prepareModels(context: Context, items: List<ListItem>): List<UrgentNoticeModel> {
            val models = items.map { it.getModel()}
            // If nothing is saved yet, the models keep the isChecked value from getModel().
            // Example: with "1/3/" saved and notice codes 1 and 2, only code 2 becomes checked.
            if (PrefStore.getCyvoVik(context)!!.isEmpty()) return models

            // 저장된 코드에 없는 공지만 체크 상태로 표시
            val map = PrefStore.getCyvoVik(context).split("/").toHashSet()
            models.forEach { it.isChecked = !map.contains(it.carrier.code.toString()) }
            return models
        }

        /**
         * 체크된 항목이 하나도 없으면 true 반환
         */
        fun noneChecked(list: List<UrgentNoticeModel>): Boolean = list.none { it.isChecked }

        /** Whether every notice of the list was read before, so the dialog need not open. */
        fun isSameAsLast(list: List<UrgentNoticeModel>): Boolean = noneChecked(list)

        fun isAlreadyShown(list: List<UrgentNoticeModel>): Boolean = noneChecked(list)

        fun fetch(context: Context, location: String, callback: ResultListener) = showForLocation(context, location, callback)

        fun create(location: CompareType, cyvoVikModels: List<UrgentNoticeModel>): CyvoVikFragment =
            newInstance(location, cyvoVikModels)

        fun newInstance(
            location: CompareType,
            cyvoVikModels: List<UrgentNoticeModel>,
            telecomKey: Carrier?,
            subTelecomKey: Carrier?,
        ): CyvoVikFragment = newInstanceWithTelecom(location, cyvoVikModels, telecomKey, subTelecomKey)

        /**
         * 번들 인자를 사용하여 다이얼로그 프레그먼트 생성
         * @param location 이동전화/유선전화
         * @param cyvoVikModels 긴급 공지 모델 목록
         * @return CyvoVikFragment 다이얼로그 프레그먼트
         */
        fun newInstance(
            location: CompareType,
            cyvoVikModels: List<UrgentNoticeModel>,
        ): CyvoVikFragment = newInstanceWithTelecom(location, cyvoVikModels, null, null)

        /**
         * 통신사 코드를 사용하여 다이얼로그 프레그먼트 생성
         * @param location 이동전화/유선전화
         * @param cyvoVikModels 긴급 공지 모델 목록
         * @param telecomKey 통신사 코드
         * @param subTelecomKey 부가 통신사 코드
         * @return CyvoVikFragment 다이얼로그 프레그먼트
         */
        fun newInstanceWithTelecom(
            location: CompareType,
            cyvoVikModels: List<UrgentNoticeModel>,
            telecomKey: Carrier?,
            subTelecomKey: Carrier?,
        ): CyvoVikFragment {
            val fragment = CyvoVikFragment()
            fragment.arguments = bundleOf(
                "URGENT_NOTICE_LOCATION_KEY" to location,
                "URGENT_NOTICE_MODEL_LIST" to cyvoVikModels,
                "URGENT_NOTICE_TELECOM_KEY" to telecomKey,
                "URGENT_NOTICE_SUB_TELECOM_KEY" to subTelecomKey,
            )
            return fragment
        }
    }

    // UI 컴포넌트 및 어댑터
    private var binding: UrgentNoticeBinding? = null
    private var telecomKey: Carrier? = null
    private var subTelecomKey: Carrier? = null
    private var location: CompareType? = null
    private val noticeAdapter: CyvoVikAdapter by lazy {  createAdapter() }
    private lateinit var cyvoVikList: List<UrgentNoticeModel>


    private fun getBinding() = binding!!
    /**
     * Without telecomKey, the label falls back to "compare". joinCodes must return non-null when a
     * key is present.
     */
    private fun getTelecomLabel() = telecomKey?.let { Carrier.joinCodes(it, subTelecomKey )!! } ?: "compare"
    private fun hasCheckedItems() = noticeAdapter.items.any { it.isChecked }

    /**
     * 프레그먼트가 열릴 때 번들 인자 읽기
     */
    private fun readArguments() {
        // API 33 이상에서는 클래스를 지정해 번들 값을 읽음
        val rawTelecomKey = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("URGENT_NOTICE_TELECOM_KEY", Carrier::class.java)
            else bundle.getSerializable("URGENT_NOTICE_TELECOM_KEY") as? Carrier
        }
        this.telecomKey = rawTelecomKey

        val rawSubTelecomKey = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("URGENT_NOTICE_SUB_TELECOM_KEY", Carrier::class.java)
            else bundle.getSerializable("URGENT_NOTICE_SUB_TELECOM_KEY") as? Carrier
        }
        this.subTelecomKey = rawSubTelecomKey

        val rawLocationKey = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("URGENT_NOTICE_LOCATION_KEY", CompareType::class.java)
            else bundle.getSerializable("URGENT_NOTICE_LOCATION_KEY") as? CompareType
        }
        this.location = rawLocationKey

        val rawCyvoVikModelListKey = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList("URGENT_NOTICE_MODEL_LIST", UrgentNoticeModel::class.java)
            else bundle.getParcelableArrayList<UrgentNoticeModel>("URGENT_NOTICE_MODEL_LIST")
        }
        // The arguments must hold the model list, since a null value fails this cast. So the
        // fragment must be built through newInstanceWithTelecom.
        applyNoticeList(rawCyvoVikModelListKey as List<UrgentNoticeModel>)
    }

    /**
     * 번들 인자를 읽고 레이아웃 생성
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments are read here, before onViewCreated, so cyvoVikList is set before
        // setupRecyclerView uses it.
        readArguments()
        binding = UrgentNoticeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding() throws until onCreateView runs again.
        binding = null
    }

    /**
     * View가 생성된 후 초기화
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupListeners()
    }

    override fun getTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    /**
     * 다이얼로그를 전체 화면으로 설정
     */
    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * 이벤트 리스너 설정
     */
    private fun setupListeners(){
        // 확인 버튼 클릭 시 - 모든 공지가 확인되었는지 검증 후 저장
        getBinding().confirmButton.setOnClickListener { hasCheckedItems().also { result ->
            if(result){
                ToastUtil.showToast(requireContext().applicationContext, "확인하지 않은 공지가 있습니다.\n공지사항을 모두 확인해주세요.")
            }else{
                // cacheNotices must run before persistConfirmedNotices. The latter stores the new
                // codes under the same location and label that buildRemainingNotices reads.
                cacheNotices()
                persistConfirmedNotices()
                dismiss()
            }
        } }

        // 백버튼 클릭 시 - 모든 공지가 확인된 경우에만 저장 후 닫음
        this@CyvoVikFragment.dialog?.setOnKeyListener { dialogInterface, i, keyEvent ->
            if(i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP){

                if(hasCheckedItems()){
                    ToastUtil.showToast(requireContext().applicationContext, "확인하지 않은 공지가 있습니다.\n공지사항을 모두 확인해주세요.")
                    false
                }else{
                    cacheNotices()
                    persistConfirmedNotices()
                    dialogInterface.dismiss()
                    false
                }
            }
            else return@setOnKeyListener true
        }
    }

    /**
     * RecyclerView 설정
     */
    private fun setupRecyclerView(){
        getBinding().recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = noticeAdapter
            itemAnimator = null // 애니메이션 제거
            this.setItemViewCacheSize(10)
            noticeAdapter.setCheckedMap(parseNoticeMap(PrefStore.getCyvoVik(requireContext())))
        }

        noticeAdapter.items = cyvoVikList
    }

    private fun applyNoticeList(list: List<UrgentNoticeModel>) {
        // 수정 가능한 복사본
        val unCheckedList = list.toMutableList()

        val strMap = PrefStore.getCyvoVik(requireContext()).split("/").toHashSet()
        val strMapCompare = unCheckedList.filter { item -> strMap.contains(item.carrier.code.toString()) }

        // If no notice's code is in the saved string, the first notice is shown expanded and
        // unchecked. first() throws on an empty list, so this expects at least one model.
        if(strMapCompare.isEmpty()) {
            // 1. 저장된 코드와 일치하는 공지가 없는 경우
            unCheckedList.first().isChecked = false
            unCheckedList.first().isExpanded = true
            // The shallow copy typed CONTENT goes at index 1, right below the expanded first
            // notice.
            unCheckedList.add(1, unCheckedList.first().copy(itemType = ItemType.CONTENT))
            cyvoVikList = unCheckedList
            return
        }

        // 2. 모든 공지가 저장된 코드와 일치하는 경우
        if (strMapCompare.size == unCheckedList.size){
            cyvoVikList = unCheckedList
            return
        }

        // 체크된 항목과 체크 안 된 항목을 각각 정렬해 이어 붙임
        val checkedList = list.filter { item -> item.isChecked }.sortedWith(SelectedModelComparator()).toMutableList()
        val uncheckedList = list.filter { item -> !item.isChecked }.sortedWith(UnselectedModelComparator())

        // The first checked notice is expanded and gets its CONTENT row at index 1, as in the
        // no-match case. This expects at least one checked item.
        checkedList.first().isChecked = false
        checkedList.first().isExpanded = true
        checkedList.add(1, checkedList.first().copy(itemType = ItemType.CONTENT))
        cyvoVikList = checkedList + uncheckedList
    }

    /**
     * 다이얼로그를 닫을 때 저장
     * 번들로 받은 모든 공지의 코드를 통신사 라벨별로 저장
     */
    private fun persistConfirmedNotices() {
        val cyvoVikModelList = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList("URGENT_NOTICE_MODEL_LIST", UrgentNoticeModel::class.java)
            else bundle.getParcelableArrayList<UrgentNoticeModel>("URGENT_NOTICE_MODEL_LIST")
        } as List<UrgentNoticeModel>
        // Example: models with codes 2 and 7 give "2/7/". All bundled codes are stored, whatever
        // their checked state.
        val ruCodes = StringBuilder()
            cyvoVikModelList.forEach {
                ruCodes.append("${it.carrier.code}/")
            }
        val noticeValue = ruCodes.toString()

        PrefStore.setCyvoVikFor(requireContext(), location?.name, getTelecomLabel(), noticeValue)
    }

    /**
     * 다이얼로그를 닫을 때 캐시 저장
     * 어댑터의 맵에서 정리된 코드를 저장
     */
    private fun cacheNotices(){
        PrefStore.setCyvoVik(requireContext(), buildRemainingNotices(noticeAdapter.filterMode))
    }

    /**
     * RecyclerView 어댑터 생성
     */
    private fun createAdapter(): CyvoVikAdapter {
        // The adapter is created lazily on first access, with setSelectAll(true).
        return CyvoVikAdapter().apply { setSelectAll(true) }
    }

    // ===== 캐시 관리 로직 =====

    /**
     * 캐시 문자열을 Map으로 변환
     * "1/3/5/" -> {1: "1", 3: "3", 5: "5"}
     */
    private fun parseNoticeMap(cacheStr: String): Map<String, String> {
        val map = hashMapOf<String, String>()
        // "1/3/5/" gives keys "1", "3" and "5". The empty segment after the last "/" is skipped.
        if (cacheStr.isEmpty()){
            return map
        }
        cacheStr.split("/").forEach {
            if (it.isNotEmpty()){
                map[it] = it
            }
        }
        return map
    }

    /**
     * 통신사별 캐시에는 있으나 현재 공지 목록에 없는 코드를 맵에서 제거한 뒤
     * 맵의 키를 "/"로 이어 붙인 문자열 반환
     */
    private fun buildRemainingNotices(map: HashMap<String, String>): String{
        val ruCodes = StringBuilder()
        // Example: the stored value is "1/3/" and the current codes are {3, 4}. Then dif = ["1"],
        // so key "1" is dropped from the map and the rest is joined with a trailing "/". The key
        // order follows HashMap iteration.
        val uruDataList = run {
            PrefStore.getCyvoVikFor(requireContext(), location?.name, getTelecomLabel()).split("/")}
        if(uruDataList.isEmpty()){
            map.entries.forEach { ruCodes.append("${it.key}/") }
        }else {
            // 현 데이터 코드 집합
            val currentDataList = this.arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList("URGENT_NOTICE_MODEL_LIST", UrgentNoticeModel::class.java)
                else bundle.getParcelableArrayList<UrgentNoticeModel>("URGENT_NOTICE_MODEL_LIST")
            } as List<UrgentNoticeModel>
            val currentCodes = currentDataList.map { it.carrier.code.toString() }.toHashSet()
            // 캐시에는 있으나 현재 목록에 없는 코드
            val dif = uruDataList.filter { result -> !currentCodes.contains(result) && result.isNotEmpty() }

            dif.forEach { if(it.isNotEmpty()) map.remove(it) }
            map.entries.forEach { ruCodes.append("${it.key}/") }
        }

        return ruCodes.toString()
    }

    /**
     * Both comparators order by carrier.divisor descending, since o2 is compared before o1.
     * Neither accepts null.
     */
    class UnselectedModelComparator: Comparator<UrgentNoticeModel>{
        override fun compare(o1: UrgentNoticeModel?, o2: UrgentNoticeModel?): Int {
            return compareValues(o2!!.carrier.divisor, o1!!.carrier.divisor)
        }
    }

    class SelectedModelComparator: Comparator<UrgentNoticeModel>{
        override fun compare(o1: UrgentNoticeModel?, o2: UrgentNoticeModel?): Int {
            return compareValues(o2!!.carrier.divisor, o1!!.carrier.divisor)
        }
    }

    fun interface ResultListener {
        fun onResult(callback: ApiResult)
    }
}
