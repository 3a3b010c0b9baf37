/*
 * Shows a dialog that lists bundle products for one carrier, an optional second carrier and a
 * mobile flag, all passed as fragment arguments. setupBaseState reads those arguments back, and
 * setupListeners then sets up the list and starts a GyeolhabListRequest. A successful response
 * fills the list, and any other status shows a toast and closes the dialog. The "none" row and
 * each list item report through OnGulhabClickListener, so setOnGulhabClickListener must be called
 * before the user can tap anything.
 */
package app.plan3

import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.dialog.SimpleBindingDialogFragment
import app.carrier.Carrier
import app.contract.CarrierInfo
import app.layout.binding.DialogGulhabListBinding
import app.plan.parser.GyeolhabListRequest
import app.plan.parser.PlanResponse
import app.ui.StringUtil
import app.ui.ToastUtil
import text.TextFormatter

class GulhabListDialog : SimpleBindingDialogFragment<DialogGulhabListBinding>(DialogGulhabListBinding::inflate) {
    companion object {
        /**
         * Inside the companion, javaClass is the companion's class, so every key carries that
         * class name as a prefix to keep it apart from other bundle keys.
         */
        private val KEY_PREFIX = javaClass.name
        private val KEY_TELECOM_LIST = "${KEY_PREFIX}_KEY_GULHAB_LIST_TELECOM"
        private val KEY_SUB_TELECOM_LIST = "${KEY_PREFIX}_KEY_GULHAB_LIST_SUB_TELECOM"
        private val KEY_IS_MOBILE = "${KEY_PREFIX}_KEY_GULHAB_LIST_IS_MOBILE"

        fun newInstance(telecom: Carrier, subTelecom: Carrier?, isMobile: Boolean): GulhabListDialog {
            return GulhabListDialog().apply {
                arguments = bundleOf(
                    KEY_TELECOM_LIST to telecom,
                    KEY_SUB_TELECOM_LIST to subTelecom,
                    KEY_IS_MOBILE to isMobile
                )
            }
        }
    }

    /**
     * This is lateinit, so tapping "none" or a list item before setOnGulhabClickListener has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onGulhabClickListener: OnGulhabClickListener
    private var telecomList: Carrier? = null
    private var subTelecomList: Carrier? = null
    private var isMobile: Boolean = true

    override fun setupBaseState() {
        val args = requireArguments()
        // On API 33 and newer the typed getSerializable is used. Older releases use the untyped
        // call with a safe cast, so a missing key or a value of another type becomes null.
        telecomList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_TELECOM_LIST, Carrier::class.java)
        } else {
            args.getSerializable(KEY_TELECOM_LIST) as? Carrier
        }
        subTelecomList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_SUB_TELECOM_LIST, Carrier::class.java)
        } else {
            args.getSerializable(KEY_SUB_TELECOM_LIST) as? Carrier
        }
        isMobile = args.getBoolean(KEY_IS_MOBILE)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun setupFragment() = with(binding) {
        // Selecting "none" reports null to the listener and closes the dialog, while picking a
        // list item reports it but does not dismiss.
        none.setOnClickListener {
            onGulhabClickListener.onGulhabSelected(null)
            dismiss()
        }

        close.setOnClickListener {
            dismiss()
        }

        return@with
    }

    override fun setupListeners() = with(binding) {
        rvGulhabList.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // The request is started only after the layout manager is attached, so the adapter set in
        // the response has a layout to render into.
        showGulhabList()

        return@with
    }

    private fun showGulhabList() {
        object : GyeolhabListRequest(
            requireActivity(), telecomList, subTelecomList, isMobile,
            GyeolhabListRequest.ResponseMode.LIST
        ) {
            override fun onResponse(requestCode: Int, resultData: PlanResponse) {
                val items = resultData.items
                val status = resultData.status

                when {
                    TextFormatter.isSuccess(status) -> {
                        // Each successful response installs a new adapter, which replaces any
                        // earlier list.
                        binding.rvGulhabList.adapter = GulhabAdapter {
                            onGulhabClickListener.onGulhabSelected(it as CarrierInfo?)
                        }.apply {
                            submitItems(items as ArrayList<CarrierInfo>)
                        }
                    }
                    else -> {
                        // Any status that TextFormatter.isSuccess rejects is reported with the
                        // same "no registered bundle products" toast, and the dialog closes.
                        ToastUtil.showToast(requireContext().applicationContext, "등록된 결합 상품이 없습니다.")
                        dismiss()
                    }
                }
            }
        }.execute(true, true)
    }

    fun setOnGulhabClickListener(onGulhabClickListener: OnGulhabClickListener) {
        this.onGulhabClickListener = onGulhabClickListener
    }

    /**
     * The height is the full screen height less one option_row_height.
     */
    override fun getDialogHeight() = (
            StringUtil.getScreenHeight(dialog?.window?.windowManager) -
                    requireContext().resources.getDimensionPixelSize(app.core.monkeysphone.R.dimen.option_row_height)
            )

    /**
     * The width is the full screen width less gulhab_dialog_margin.
     */
    override fun getDialogWidth() = (
            StringUtil.getScreenWidth(dialog?.window?.windowManager) -
                    requireContext().resources.getDimensionPixelSize(app.core.monkeysphone.R.dimen.gulhab_dialog_margin)
            )

    fun interface OnGulhabClickListener {
        fun onGulhabSelected(gulhab: CarrierInfo?)
    }
}
