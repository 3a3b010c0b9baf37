/*
 * Shows a dialog where the user picks a change date and a change method for one ParcelItem, held
 * here as selectedData. The caller builds it with create(), and setupBaseState reads the carriers,
 * the current calendar and any earlier item back from the arguments. onViewCreated copies that
 * item and fills the two labels. Tapping a label sends a request, and applyResultList turns the
 * result into a ListDialog with two fixed leading entries. The click listeners then edit
 * selectedData and call refreshLabels. Confirm passes the item to the MemoCallback, so
 * setOnBugaMonthLoadedListener must be called before the user can press confirm or reset.
 */
package app.dialog

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.core.os.bundleOf
import app.ui.dialog.SimpleBindingDialogFragment
import callback.MemoCallback
import app.carrier.Carrier
import app.plan.ArrayUtil
import app.plan.ParcelItem as BugaMonthData
import app.plan.DialogOptions
import app.layout.binding.DlgSelectYogumChangeBinding
import picker.ListDialog
import app.plan.parser.CsmRequest
import app.plan.parser.PlanResponse
import app.plan.parser.ViewRequestType
import app.ui.StringUtil
import app.ui.ToastUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DalmelinChangeDialog:SimpleBindingDialogFragment< DlgSelectYogumChangeBinding>(DlgSelectYogumChangeBinding::inflate), View.OnClickListener {
    private var telecom: Carrier? = null
    private var subTelecom: Carrier? = null
    private var currentCalendar: Calendar? = null
    /**
     * Working copy shared by every click listener, refreshLabels and onClick. After onViewCreated
     * it is never null.
     */
    private var selectedData: BugaMonthData? = null
    /**
     * lateinit, so pressing confirm or reset before setOnBugaMonthLoadedListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBugaMonthLoaded: MemoCallback

    override fun setupBaseState() {
        // From API 33 on, the typed getters are used. Below that, the untyped getters are cast
        // with as?, so a stored value of the wrong type leaves the field null.
        requireArguments()!!.let{ b ->
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU )
            {
                telecom = b.getSerializable( ARG_TELECOM, Carrier::class.java)
                subTelecom = b.getSerializable( ARG_SUB_TELECOM, Carrier::class.java)
                currentCalendar = b.getSerializable( ARG_CURRENT_CALENDAR, Calendar::class.java)
                selectedData = b.getParcelable( ARG_BUGA_MONTH_DATA, BugaMonthData::class.java)
            }
            else
            {
                telecom = b.getSerializable( ARG_TELECOM) as? Carrier
                subTelecom = b.getSerializable( ARG_SUB_TELECOM) as? Carrier
                currentCalendar = b.getSerializable( ARG_CURRENT_CALENDAR) as? Calendar
                selectedData = b.getParcelable<BugaMonthData>( ARG_BUGA_MONTH_DATA)
            }
        }
    }
    private fun openTelecomList()
    {
        // Loads the list for the date label. Failure or a non-"Y" status still opens the selector,
        // with only the two fixed entries.
        object : ViewRequestType(getContext(), ViewRequestType.RequestMode.LIST){
            override fun onResponse(tag: Int, resultData: PlanResponse)
            {
                if( resultData.status == "Y"){
                    applyResultList( resultData.items)
                }else{
                    applyResultList( null)
                }
            }
        }.apply { addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom)); execute(true, true)}

    }
    private fun openCsmList()
    {
        // Loads the list for the method label. It sends the same carrier code as openTelecomList,
        // plus this fragment's tag as CSM_type.
        object: CsmRequest(getContext()){
            override fun onResponse(tag: Int, resultData: PlanResponse)
            {
                if( resultData.status == "Y"){
                    applyResultList( resultData.items)
                }else{
                    applyResultList( null)
                }
            }
        } .apply { addParam( "tk_idx", Carrier.getNumericCodeForPair( telecom, subTelecom)); addParam( "CSM_type", getTag()); execute( true, true) }
    }

    private fun applyResultList( list: ArrayList<*>?)
    {
        // The mode is taken from the first element alone. A null or empty list counts as plain
        // strings, so createItemClickListener is used, and only positions 0 and 1 can be tapped.
        val isparsedata = list?.firstOrNull() is BugaMonthData
        val dataset = ArrayList<String?>().apply {
            // These two fixed entries take positions 0 and 1, which is why both listeners subtract
            // 2 for list entries.
            add("미선택"); add("직접 설정하기")

            list?.forEach {
                // Any element that is not a ParcelItem is cast to String, so other element types
                // would throw here.
                when (it) {
                    is BugaMonthData -> add(it.description)
                    else -> add(it as String)
                }
            }
        }
        val listener = if( isparsedata) createBugaMonthClickListener( list) else createItemClickListener( list)
        showSelectionDialog(dataset, listener)
    }
    private fun showSelectionDialog( dataset: ArrayList<String?>, listener: AdapterView.OnItemClickListener)
    {
        var dlg = ListDialog.Builder(ArrayUtil.toArray(dataset)).build().apply{ setOnItemClickListener( listener) }
        // The list is not shown when the host is destroyed or isAdded() is false.
        if (isAdded() && !(requireActivity().isDestroyed)) {
            dlg.show(getParentFragmentManager(), ListDialog::class.java.name)
        }
    }

    private fun showDirectInputDialog(){
        // The prompt depends on the fragment tag: "PLAN" and "SERVICE" get their own text, and any
        // other tag gets the third. The same text is reused as the warning toast.
        val msg = when( getTag()) {
            "PLAN" -> "요금제 변경 방법을 입력해주세요."
            "SERVICE" -> "부가서비스 변경 방법을 입력해주세요."
            else -> "보험 변경 방법을 입력해주세요."
        }
        val options = DialogOptions(1, true).apply {
            message = msg
            // The input dialog caps entries at 15 characters.
            maxInputLength = 15
        }
        CodeInputDialog.DialogBuilder("직접설정하기", options)
            .build()
            .apply{
                setOnInputListener { dlg, lst ->
                    val t = lst[0]

                    // Input that is blank after trimming only shows the prompt again, and the
                    // input dialog stays open.
                    if( StringUtil.isEmpty(t.trim().toString())){
                        ToastUtil.show(getContext(), msg)
                    }
                    else {
                        selectedData!!.tag = lst[0]
                        refreshLabels()
                        dlg.dismiss()
                    }
                }
            }.show( getParentFragmentManager(), CodeInputDialog::class.java.name)
    }
    /**
     * The date label always mirrors description and the method label mirrors tag, so call this
     * after every change to selectedData.
     */
    private fun refreshLabels()
    {
        binding.tvChangeDate.text = selectedData?.description
        binding.tvChangeMethod.text = selectedData?.tag
    }
    private fun createBugaMonthClickListener( list: ArrayList<*>?): AdapterView.OnItemClickListener
    {
        return AdapterView.OnItemClickListener { _, _, pos, _ ->
            when( pos )
            {
                0-> {
                    // Clears only the date fields and marks size and position with -1. The tag,
                    // which holds the method, is kept.
                    selectedData.let{ data ->
                        data?.name = ""
                        data?.description = ""
                        data?.size = -1
                        data?.position = -1
                    }
                    refreshLabels()
                }
                1->{
                    this@DalmelinChangeDialog.showDatePicker(DatePickerDialog.OnDateSetListener{ _, year, month, day ->
                        this@DalmelinChangeDialog.currentCalendar?.let{ _targetCalendar ->
                            val calendar = (_targetCalendar.clone() as Calendar).apply { set(year, month, day) }
                            // For example, with the current date on 3 March and 6 March picked,
                            // the delta is 259,200,000 ms. Divided by 86,400,000 that is 3.0, so
                            // position becomes 3. Over a daylight-saving change, a delta of 2 days
                            // and 23 hours gives about 2.96, which rounds to 3.
                            val timeDelta = calendar.timeInMillis - _targetCalendar.timeInMillis
                            selectedData?.let{ ti ->
                                ti.name = ""
                                ti.size = -1
                                // Whole days between the picked date and the current date,
                                // rounded. The picked date takes the current date's time of day.
                                ti.position = Math.round(timeDelta / (60 * 60 * 1000 * 24).toDouble()).toInt()
                                // work on a copy so the stored current date stays unchanged
                                val changeDate = (_targetCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, ti.position) }
                                // Same year as today gives "MM월 dd일". Any other year adds a
                                // two-digit year in front.
                                val monthday = SimpleDateFormat("${if( changeDate.get( Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) "MM월 dd일" else "yy년 MM월 dd일"}")
                                ti.description = monthday.format(Date(changeDate.timeInMillis))
                            }

                            refreshLabels()
                        }
                    })
                }
                else->{
                    // list entries follow the two fixed items
                    val item = list?.get(pos - 2) as BugaMonthData
                    selectedData!!.apply {
                        name = item.name
                        description = item.description
                        size = item.size
                        position = item.position
                    }
                    refreshLabels()
                }
            }
        }
    }
    private fun createItemClickListener( list: ArrayList<*>?): AdapterView.OnItemClickListener
    {
        return AdapterView.OnItemClickListener{ _, _, pos, _ ->
            when( pos ){
                // Choosing the first entry clears only the method and leaves the date fields as
                // they are.
                0->{selectedData!!.tag = ""
                    refreshLabels()}
                1->showDirectInputDialog()
                else->
                {
                    // Same offset as in createBugaMonthClickListener: position 3 maps to list
                    // element 1.
                    selectedData!!.tag = list?.get( pos-2) as String
                    refreshLabels()
                }
            }
        }
    }

    private fun showDatePicker( callback: DatePickerDialog.OnDateSetListener) {

        // With no current calendar, the picker is not shown at all.
        val calendar = currentCalendar ?: return

        DatePickerDialog(
            requireContext(),
            { view, y, month, d ->
                val newDate = Calendar.getInstance().apply { set(y, month, d) }

                // newDate carries the clock time at the moment of picking while calendar keeps its
                // stored time, so picking the same day compares times of day too.
                if (newDate.before(calendar)) {
                    ToastUtil.show(requireContext().applicationContext, "이전 날짜로 설정할 수 없습니다. 다시 설정해주세요.")
                    // Re-opens the picker with the same callback, so callback fires only once a
                    // date not before calendar is chosen.
                    showDatePicker(callback) // 재귀 호출
                } else {
                    callback.onDateSet(
                        view,
                        y,
                        month,
                        d
                    )
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).show()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if( selectedData == null){
            // A new item starts with size and position set to -1, the same markers the date reset
            // uses.
            selectedData = BugaMonthData().apply{ size = -1; position = -1}
        }
        else{
            // Edits go to this fresh instance, not to the object read from the arguments.
            selectedData = BugaMonthData().apply { name = selectedData!!.name; description = selectedData!!.description; size = selectedData!!.size;position = selectedData!!.position; tag = selectedData!!.tag }

            // Only an item with an empty name, a non-empty description and size -1 falls to the
            // else branch. That is the state createBugaMonthClickListener leaves after a picked
            // date.
            if( !StringUtil.isEmpty( selectedData!!.name) || StringUtil.isEmpty( selectedData!!.description) || selectedData!!.size != -1 ) {
                selectedData!!.description = selectedData!!.description
            }
            else {
                // rebuild the date label from the day offset
                var calendar = Calendar.getInstance().apply {
                    // The base is the current calendar, or now when none was passed. For example,
                    // base 3 March and position 5 give 8 March.
                    if( currentCalendar != null) time = currentCalendar!!.time
                    add( Calendar.DAY_OF_YEAR, selectedData!!.position)
                }
                val startFormat = "${if( calendar.get( Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) "MM월 dd일" else "yy년 MM월 dd일"}"
                selectedData!!.description = SimpleDateFormat(startFormat).format(Date(calendar.timeInMillis))
            }
            refreshLabels()
        }
        binding.run{
            btnCancel.setOnClickListener(this@DalmelinChangeDialog)
            btnConfirm.setOnClickListener(this@DalmelinChangeDialog)
            btnReset.setOnClickListener(this@DalmelinChangeDialog)
            tvChangeDate.setOnClickListener(this@DalmelinChangeDialog)
            tvChangeMethod.setOnClickListener(this@DalmelinChangeDialog)
        }
    }
    fun setOnBugaMonthLoadedListener( listener: MemoCallback)
    {
        onBugaMonthLoaded = listener
    }
    override fun onClick(view: View?) {
        // Views are matched against the binding's views, so a view not listed here does nothing.
        when( view)
        {
            binding.btnCancel -> dismiss()
            binding.btnConfirm->{
                // Confirm needs a date description or a method tag. Either one is enough.
                if( StringUtil.isEmpty(selectedData?.description) && StringUtil.isEmpty(selectedData?.tag)){
                    ToastUtil.show(getContext(), "변경 날짜나 변경 방법중 하나 이상 선택 해주세요.")
                } else{
                    onBugaMonthLoaded.onSelected(selectedData)
                    dismiss()
                }
            }
            binding.btnReset->{
                // Reset hands null to the callback instead of an item, then closes.
                onBugaMonthLoaded.onSelected(null)
                dismiss()
            }
            binding.tvChangeDate->{
                openTelecomList()
            }
            binding.tvChangeMethod->{
                openCsmList()
            }
        }
    }
    override fun getDialogWidth(): Int =
        (StringUtil.getScreenWidth(requireDialog()?.window?.windowManager).toDouble() / 2.5).toInt()
    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    companion object{
        // prefix is the companion's class name
        private val KEY_PREFIX: String = javaClass.name

        private val ARG_TELECOM = KEY_PREFIX + "_KEY_CHANGE_METHOD_TELECOM"
        private val ARG_SUB_TELECOM = KEY_PREFIX + "_KEY_CHANGE_METHOD_SUB_TELECOM"
        private val ARG_CURRENT_CALENDAR = KEY_PREFIX + "_KEY_CHANGE_METHOD_CURRENT_CALENDAR"
        private val ARG_BUGA_MONTH_DATA = KEY_PREFIX + "_KEY_CHANGE_METHOD_BUGA_MONTH_DATA"

        /**
         * subTelecom and bugaMonthData may be null. The bundle keeps their keys, and
         * setupBaseState then reads null for them.
         */
        fun create( telecom: Carrier, subTelecom: Carrier?, currentDateCalendar: Calendar, bugaMonthData: BugaMonthData?) = DalmelinChangeDialog().apply {
            setArguments(bundleOf(
                ARG_TELECOM to telecom,
                ARG_SUB_TELECOM to subTelecom,
                ARG_CURRENT_CALENDAR to currentDateCalendar,
                ARG_BUGA_MONTH_DATA to bugaMonthData
            ))
        }
    }

}
