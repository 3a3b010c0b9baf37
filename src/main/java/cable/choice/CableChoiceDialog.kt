/*
 * A full-screen dialog fragment lets the user pick one CCTV plan, set quantities of that plan's
 * terminals and optionally pick one affiliate service, then reports the choice through
 * SelectionListener. setupBaseState reads the carrier from the arguments, and onViewCreated fills
 * the headers and requests the CCTV and affiliate lists. Clicking a CCTV row requests its terminal
 * list into the terminal section, and terminal clicks or the count picker write quantities into
 * rewardPoints. refreshCounts then rebuilds every section's selection and counts from the shared
 * fields selectedCable, cableItems and selectedHub, and calls updateSummary. cableItems must stay
 * in the same order as the terminal section's child views, because both are indexed by the same
 * position.
 */
package cable.choice

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.R
import app.carrier.Carrier
import app.dialog.AlertDialogs
import app.dialog.NumberInputDialog
import app.layout.binding.DialogCableChoiceIotBinding
import app.layout.binding.ItemCableBinding
import app.layout.binding.SectionBinding
import app.plan.ArrayUtil
import app.plan.CartItem as BaseCableData
import app.plan.ServiceType
import app.plan.parser.BaseRequest
import app.plan.parser.BaseRequest.RequestType
import app.plan.parser.PlanResponse
import app.ui.StringUtil
import app.ui.ToastUtil
import app.ui.dialog.SimpleBindingDialogFragment
import picker.ListDialog
import extensions.gone
import extensions.setVisible as setActive
import extensions.updateSelected as markSelected
import extensions.visible

class CableChoiceDialog :
    SimpleBindingDialogFragment<DialogCableChoiceIotBinding>(DialogCableChoiceIotBinding::inflate) {

    /**
     * Receives the outcome of the dialog; reset sends null, an empty list and null.
     */
    interface SelectionListener {
        fun onSelectionChanged(
            selectedCable: BaseCableData?,
            items: ArrayList<BaseCableData>,
            selectedHub: BaseCableData?
        )
    }

    /**
     * Null when the argument is missing or is not a Carrier; it is passed to getNumericCode as it
     * is.
     */
    private var telecom: Carrier? = null
    /**
     * The CCTV item currently chosen; refreshCounts overwrites its rewardPoints with the sum of
     * the terminal quantities.
     */
    var selectedCable: BaseCableData? = null
    /**
     * Terminal items for the selected CCTV, in the same order as the terminal rows; each item's
     * rewardPoints is its chosen quantity.
     */
    var cableItems: ArrayList<BaseCableData> = ArrayList()
    /**
     * Chosen affiliate item; refreshCounts clears it whenever the terminal total is zero.
     */
    var selectedHub: BaseCableData? = null
    var listener: SelectionListener? = null

    override fun getTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @SuppressLint("ClickableViewAccessibility")
    override fun setupBaseState() {
        // From API 33 the typed getSerializable overload is used and older versions use the
        // deprecated one; both results go through as?, so a wrong type yields null instead of
        // throwing.
        @Suppress("DEPRECATION")
        telecom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                ARG_KEY,
                Carrier::class.java
            )
        } else {
            requireArguments().getSerializable(ARG_KEY)
        } as? Carrier
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Headers and visibility are set before the list requests start, so responses only add
        // rows.
        setupViews()

        bindButtons()

        // Both requests run asynchronously, so the CCTV and affiliate lists can fill in either
        // order.
        loadSection(ServiceType.CCTV, binding.llIotlistDalmelin)
        loadSection(ServiceType.CCTV_AFFILIATE, binding.llIotlistHub)
    }

    private fun setupViews() {
        binding.rlIotContainer.visible()
        binding.tvTitle.text = "지능형 CCTV 선택"
        binding.tvSubtitle.text = "36개월 기준 요금입니다."

        binding.llIotlistDalmelin.title.text = "CCTV"
        binding.llIotlistTerminal.title.text = "CCTV 단말기"
        binding.llIotlistHub.title.text = "제휴 서비스"

        binding.llIotlistMode.setActive(false)
        binding.llRateInfo.root.gone()
        binding.llFooter.root.gone()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun loadSection(type: ServiceType, section: SectionBinding) {
        // The clearing is posted to the main looper, so it runs after the current message instead
        // of immediately.
        if (section.root.childCount > 0) Handler(Looper.getMainLooper()).post { section.container.removeAllViews() }

        // Each returned item becomes a row; a row whose code matches selectedCable is clicked
        // programmatically, which reselects it and triggers its terminal request. The empty view
        // also shows when the status is not "Y".
        object : BaseRequest(context, RequestType.LIST, type) {
            override fun onResponse(index: Int, resultData: PlanResponse) {
                if (resultData.getStatus() == "Y") {
                    for (i in resultData.resultDataList
                        .indices
                    ) {
                        val cabel = resultData.resultDataList[i] as BaseCableData
                        val item = createItemView(cabel, i)
                        section.container.addView(item.root)
                        if (selectedCable?.code == cabel.code) item.root.performClick()
                    }
                }
                section.emptyView.visibility =
                    if (section.container.childCount == 0) View.VISIBLE else View.GONE
            }
        }.apply {
            addParam("tk_idx", Carrier.getNumericCode(telecom))
            addParam("cd_model_type", type.name)
            addParam("cd_isSOHO", "Y")
        }.execute(true, false)
    }

    @SuppressLint("SetTextI18n")
    private fun createItemView(item: BaseCableData, position: Int): ItemCableBinding {
        val view = ItemCableBinding.inflate(layoutInflater)

        view.nameText.text = item.detail
        view.btnIotlistItemCount.text = "0"
        view.extraText.text = item.extra
        view.btnIotlistItemType.gone()
        view.root.tag = item

        // Only CCTV and CCTV_TER rows show a count button.
        if (item.category === ServiceType.CCTV || item.category === ServiceType.CCTV_TER)
            view.btnIotlistItemCount.visible()
        else view.btnIotlistItemCount.gone()

        view.detailButton.setOnClickListener {
            if (StringUtil.isEmpty(item.remark))
                ToastUtil.showToast(context, "등록된 상세 이미지가 없습니다.")
            else AlertDialogs.ItemListDialogBuilder(item.name + " 상세 이미지 보기", item.remark)
                .build().show(childFragmentManager, AlertDialogs::class.java.simpleName)
        }

        // A CCTV row's count is derived from its terminals, so tapping it only shows a hint.
        view.btnIotlistItemCount.setOnClickListener {
            if (item.category === ServiceType.CCTV)
                ToastUtil.showToast(context, "CCTV 단말기에서 선택해주세요")
            else showCountPicker(item)
        }

        view.root
            .setOnClickListener { view ->
                when (item.category) {
                    //  CCTV 목록
                    ServiceType.CCTV -> {
                        // Only the clicked CCTV item stays selected; clicking it again deselects all
                        for (i in 0 until binding.llIotlistDalmelin.container.childCount)
                            // The selection state written here is what the terminal response reads
                            // later to decide between loading and clearing.
                            binding.llIotlistDalmelin.container.getChildAt(i).isSelected =
                                !view.isSelected && view == binding.llIotlistDalmelin.container.getChildAt(i)

                        // The terminal request is sent on both select and deselect; onResponse
                        // checks view.isSelected to choose the branch.
                        object : BaseRequest(
                            context,
                            RequestType.LIST,
                            ServiceType.CCTV_TER
                        ) {
                            override fun onResponse(index: Int, resultData: PlanResponse) {

                                binding.llIotlistTerminal.container.removeAllViews()

                                if (view.isSelected) {
                                    // Switching to a different CCTV drops the old quantities;
                                    // reselecting the same code keeps them so they can be carried
                                    // over below.
                                    if (selectedCable?.code != item.code) cableItems.clear()
                                    selectedCable = item

                                    if (resultData.getStatus() == "Y") {
                                        // Old quantities are buffered, then cableItems is rebuilt
                                        // from the response, copying rewardPoints from an old item
                                        // with the same code. For example, if the old list held
                                        // code A with 3, the new A also gets 3.
                                        val bufferTemp: ArrayList<BaseCableData> = ArrayList()
                                        bufferTemp.addAll(cableItems)
                                        cableItems.clear()

                                        for (idx in resultData.resultDataList.indices) {
                                            val cable = resultData.resultDataList[idx] as BaseCableData

                                            for (temp in bufferTemp) {
                                                if (!temp.code.equals(cable.code)) continue
                                                cable.rewardPoints = temp.rewardPoints
                                                break
                                            }

                                            cableItems.add(cable)

                                            val viewHolder = createItemView(cable, idx)
                                            binding.llIotlistTerminal.container.addView(viewHolder.root)
                                        }
                                    }
                                } else {
                                    selectedCable = null
                                    cableItems.clear()

                                }
                                refreshCounts()

                                binding.llIotlistTerminal.emptyView.visibility =
                                    if (binding.llIotlistTerminal.container.childCount == 0) View.VISIBLE else View.GONE
                            }

                        }.apply {
                            addParam("tk_idx", Carrier.getNumericCode(telecom))
                            addParam("cd_model_type", "CCTV_TER")
                            addParam("cd_high_idx", item.code)
                            addParam("cd_isSOHO", "Y")
                        }.execute(true, false)
                    }

                    //  CCTV 단말기 선택
                    ServiceType.CCTV_TER -> {
                        // view.isSelected mirrors rewardPoints > 0 as set by refreshCounts, so a
                        // tap on a selected row sets its quantity to 0. For a CCTV name containing
                        // "단체" the picker opens; otherwise the row gets 1.
                        if (view.isSelected) cableItems[position].rewardPoints = 0
                        else if (selectedCable?.name?.contains("단체")!!) showCountPicker(item)
                        else {
                            // Sum of the other terminals' quantities: a total of 15 still allows
                            // this one (16 in all), while 16 is refused.
                            var count = 0
                            for (nested in cableItems)
                                if (nested.code == item.code) continue
                                else count += nested.rewardPoints

                            if (count > 15) {
                                ToastUtil.showToast(requireContext(), "선택가능한 개수를 초과했습니다.")
                                return@setOnClickListener
                            }
                            cableItems[position].rewardPoints = 1
                        }
                        refreshCounts()
                    }

                    else -> {
                        // Selecting an affiliate needs a chosen CCTV with a nonzero total;
                        // deselecting is always allowed, and the click toggles selectedHub.
                        if (!view.isSelected && (selectedCable == null || selectedCable!!.rewardPoints == 0)) {
                            ToastUtil.showToast(requireContext(), "CCTV 단말기 선택을 완료해주세요.")
                            return@setOnClickListener
                        }
                        selectedHub = if (view.isSelected) null else item
                        refreshCounts()
                    }
                }
            }
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCounts() {
        var summary = 0
        var index = 0

        while (index < binding.llIotlistTerminal.container.childCount) {
            val child = binding.llIotlistTerminal.container.getChildAt(index)
            child.markSelected(cableItems[index].rewardPoints > 0)
            summary += cableItems[index].rewardPoints
            child.findViewById<TextView>(R.id.btnIotlistItemCount).text =
                "${cableItems[index].rewardPoints}"
            index++
        }

        index = 0
        while (index < binding.llIotlistDalmelin.container.childCount) {
            val child: View = binding.llIotlistDalmelin.container.getChildAt(index)
            if (selectedCable == null) child.findViewById<TextView>(R.id.btnIotlistItemCount).text = "0"
            else if (child.isSelected) {
                child.findViewById<TextView>(R.id.btnIotlistItemCount).text = summary.toString()
                selectedCable!!.rewardPoints = summary
            } else child.findViewById<TextView>(R.id.btnIotlistItemCount).text = "0"
            index++

        }

        index = 0
        while (index < binding.llIotlistHub.container.childCount) {
            if (selectedHub != null && summary == 0) selectedHub = null
            binding.llIotlistHub.container.getChildAt(index).isSelected =
                selectedHub != null && summary > 0 &&
                    (binding.llIotlistHub.container.getChildAt(index).tag as? BaseCableData)?.code == selectedHub?.code
            index++

        }
        updateSummary()
    }

    @SuppressLint("SetTextI18n")
    private fun showCountPicker(item: BaseCableData) {
        // Upper bound on the combined quantity of all terminals.
        var maxCount = 16
        val smallestCount = if (selectedCable!!.name.contains("단체")) 9 else 1

        // Five numbers starting at smallestCount plus a final manual-entry choice, for example 9
        // to 13 for "단체" names and 1 to 5 otherwise.
        val itemArray = Array(6) { i -> if (i == 5) "직접입력" else "${smallestCount + i}" }
        ListDialog.Builder(ArrayUtil.toArrayList(*itemArray)).build().also {
            it.setOnItemClickListener { _, _, position, _ ->
                var total = 0
                for (nested in cableItems)
                    if (nested.code == item.code) continue
                    else total += nested.rewardPoints

                // The other terminals' total is subtracted, for example 16 minus 10 leaves 6, so
                // picking 9 is rejected with a maximum of 6.
                maxCount -= total
                if (position == itemArray.lastIndex) {
                    // Manual entry is bounded from 1 to maxCount, and the entered value is written
                    // to the item as it is.
                    val dialog = NumberInputDialog.Builder().apply {
                        setUnit("개")
                        setMaxValue(maxCount)
                        setMinValue(1)
                        setOverMessage("최대 ${maxCount}개까지 가입 가능합니다.")
                        setUnderMessage("최소 ${1}개 이상부터 가입 가능합니다.")
                    }.build()

                    dialog.setValueListener { item.rewardPoints = it; refreshCounts() }
                    dialog.show(childFragmentManager, NumberInputDialog::class.java.simpleName)
                } else {
                    val pickCount = itemArray[position].toInt()
                    // A maxCount of zero means the other terminals already use the whole limit.
                    if (maxCount == 0) {
                        ToastUtil.showToast(requireContext(), "선택가능한 개수를 초과했습니다.")
                        return@setOnItemClickListener
                    } else if (pickCount > maxCount) {
                        ToastUtil.showToast(requireContext(), "최대 ${maxCount}개까지 가입 가능합니다.")
                        return@setOnItemClickListener
                    }
                    item.rewardPoints = pickCount
                    refreshCounts()
                }
            }
        }.show(childFragmentManager, ListDialog::class.java.simpleName)
    }

    private fun bindButtons() {
        // One listener serves three buttons; every path that does not return early calls dismiss,
        // so cancel just closes without a callback.
        val clickListener = View.OnClickListener {
            when (it) {
                binding.btnReset -> listener?.onSelectionChanged(
                    null, ArrayList<BaseCableData>(), null
                )

                binding.btnConfirm -> {
                    // Confirmation needs a CCTV with a nonzero total, and names containing "단체"
                    // need a total of at least 9.
                    if (selectedCable == null) {
                        ToastUtil.showToast(requireContext(), "CCTV 단말기 선택을 완료해주세요.")
                        return@OnClickListener
                    } else if (selectedCable?.rewardPoints == 0) {
                        ToastUtil.showToast(requireContext(), "CCTV 단말기 선택을 완료해주세요.")
                        return@OnClickListener
                    } else if (selectedCable?.name!!.contains("단체")) {
                        if (selectedCable?.rewardPoints!! < 9) {
                            ToastUtil.showToast(requireContext(), "총 9대 이상부터 가입 가능합니다.")
                            return@OnClickListener
                        }
                    }

                    // Only terminals with a quantity above zero are reported.
                    val buffer = ArrayList<BaseCableData>()
                    for (cable in cableItems)
                        if (cable.rewardPoints > 0) buffer.add(cable)

                    listener?.onSelectionChanged(selectedCable, buffer, selectedHub)
                }
            }
            dismiss()
        }

        binding.btnReset.setOnClickListener(clickListener)
        binding.btnCancel.setOnClickListener(clickListener)
        binding.btnConfirm.setOnClickListener(clickListener)
    }

    @SuppressLint("SetTextI18n")
    private fun updateSummary() {
        if (selectedCable == null) {
            binding.tvIotlistInfoEmpty.visible()
            binding.layoutCctvSummary.root.gone()
        } else {
            binding.tvIotlistInfoEmpty.gone()
            binding.layoutCctvSummary.root.visible()

            val temp = StringBuilder()
            for (cable in cableItems)
                if (cable.rewardPoints > 0) {
                    if (temp.isNotEmpty()) temp.append(", ")
                    temp.append("${cable.name} ${cable.rewardPoints}대")
                }

            binding.layoutCctvSummary.labelText.text = "CCTV : "
            binding.layoutCctvSummary.valueText.text =
                "${selectedCable?.name}${if (temp.isNotEmpty()) "($temp)" else ""}"
        }

        // The affiliate line appears only while an affiliate is selected.
        if (selectedHub == null) binding.layoutHubSummary.root.gone()
        else {
            binding.layoutHubSummary.root.visible()
            binding.layoutHubSummary.labelText.text = "제휴서비스 : "
            binding.layoutHubSummary.valueText.text = selectedHub!!.name
        }
    }

    companion object {

        /**
         * javaClass inside the companion object names the companion class, and the argument key is
         * built from that name.
         */
        private val CLASS_NAME = javaClass.name
        private val ARG_KEY = CLASS_NAME + "_KEY_CABLE_CCTV_CHOICE_TELECOM"
        val argKey: String get() = ARG_KEY

        /**
         * Stores the carrier under the key that setupBaseState reads back.
         */
        fun newInstance(telecom: Carrier): CableChoiceDialog =
            CableChoiceDialog().apply { arguments = bundleOf(argKey to telecom) }
    }
}
