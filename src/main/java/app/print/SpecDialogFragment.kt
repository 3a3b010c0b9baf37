/*
 * A full-screen dialog that shows a DeviceSpecView card for one device and opens a print form that
 * captures that card. newInstance packs the carriers, index, name and detail flag into the
 * arguments, onCreate reads them back, and onViewCreated builds the card once the layout is
 * inflated. As PhotoHost it hands the spec card to the print form as its preview and toggles its
 * visibility. The print form is built on the first print click and reused after that.
 */
package app.print

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.DebouncedClickListener
import app.carrier.Carrier
import app.layout.binding.CartMode
import app.ui.PhotoHost
import widget.DeviceSpecView
import app.dialog.BaseDialog
import app.dialog.PrintFormFragment

class SpecDialogFragment : BaseDialog(), PhotoHost {
    /**
     * Non-null only between onCreateView and onDestroyView, which the !! uses rely on.
     */
    private var mBinding: CartMode? = null

    private var mTelecomSpec: Carrier? = null

    private var mSubTelecomSpec: Carrier? = null

    /**
     * Set in restoreArguments, as an empty string when the key is absent.
     */
    private lateinit var specIdx: String

    private lateinit var deviceName: String

    private var mDetailSpecOpen: Boolean = false

    /**
     * Assigned in setupSpecView, so getPreviewView and setPreviewVisible throw if called before
     * onViewCreated.
     */
    private lateinit var specView: DeviceSpecView

    /**
     * Cached, so later clicks reuse the form with the carriers passed on the first click.
     */
    private var mPrintDialog: PrintFormFragment? = null

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /** The spec card is what the print captures. */
    override fun getPreviewView(): View = specView

    override fun setPreviewVisible(visible: Boolean) {
        // INVISIBLE keeps the card's layout space, unlike GONE.
        specView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun restoreArguments() {
        val args = arguments ?: return
        // On API 33 and above the typed getSerializable is used; older versions use the untyped
        // call with a safe cast, giving null for a missing or non-Carrier value.
        mTelecomSpec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_TELECOM, Carrier::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(KEY_TELECOM) as? Carrier
        }
        mSubTelecomSpec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_SUB_TELECOM, Carrier::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(KEY_SUB_TELECOM) as? Carrier
        }
        specIdx = args.getString(KEY_IDX, "")
        deviceName = args.getString(KEY_DEVICE_NAME, "")
        // Defaults to false when absent.
        mDetailSpecOpen = args.getBoolean(KEY_DETAIL_SPEC_OPEN)
    }

    private fun bindListeners() {
        mBinding!!.btnClose.setOnClickListener { dismiss2() }
    }

    private fun setupSpecView() {
        // The detail-open flag is passed negated.
        specView = DeviceSpecView(requireActivity(), deviceName, specIdx, !mDetailSpecOpen, false)
        mBinding!!.container.addView(specView)
        val listener = object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Built once; the null check keeps the same form across clicks.
                if (mPrintDialog == null) {
                    val builder = PrintFormFragment.Companion.PrintFormFactory(true)
                    builder.setTelecom(mTelecomSpec)
                    builder.setSubTelecom(mSubTelecomSpec)
                    mPrintDialog = builder.build() as PrintFormFragment
                }
                // The spec card is captured on every print, so it shows the currently selected
                // color.
                mPrintDialog?.setNoticeForm(deviceName, this@SpecDialogFragment)
                mPrintDialog?.show2(parentFragmentManager, PrintFormFragment::class.java.name)
            }
        }
        // Clicks on the print button are debounced before they open the print dialog.
        specView.setActionButton(android.R.drawable.ic_menu_upload, true, listener)
        // Loading starts only after the print button's listener is attached.
        specView.loadSpec(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so they are ready before onViewCreated builds the card.
        restoreArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = CartMode.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // Must follow inflation, since it adds the card to the binding's container.
        setupSpecView()
    }

    companion object {

        /**
         * Packs all values into arguments so they survive fragment recreation; null carriers are
         * stored as null.
         */
        fun newInstance(
            telecom: Carrier?,
            subTelecom: Carrier?,
            specIdx: String,
            deviceName: String,
            detailDataOpen: Boolean,
        ): SpecDialogFragment {
            return SpecDialogFragment().apply {
                arguments = bundleOf(
                    KEY_TELECOM to telecom,
                    KEY_SUB_TELECOM to subTelecom,
                    KEY_IDX to specIdx,
                    KEY_DEVICE_NAME to deviceName,
                    KEY_DETAIL_SPEC_OPEN to detailDataOpen,
                )
            }
        }

        // Argument keys, suffixed with this companion's class name
        val KEY_TELECOM: String = "DLG_VALVORIA_SPEC_TELECOM_KEY_" + javaClass.name

        val KEY_SUB_TELECOM: String = "DLG_VALVORIA_SPEC_SUB_TELECOM_KEY_" + javaClass.name

        val KEY_IDX: String = "DLG_VALVORIA_SPEC_IDX_KEY_" + javaClass.name

        val KEY_DEVICE_NAME: String = "DLG_VALVORIA_SPEC_DEVICE_NAME_KEY_" + javaClass.name

        val KEY_DETAIL_SPEC_OPEN: String = "DLG_VALVORIA_SPEC_DETAIL_SPEC_OPEN_KEY_" + javaClass.name
    }
}
