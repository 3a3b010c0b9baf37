/*
 * Configures a bundled plan that pairs internet and cable items with a mobile carrier the user
 * picks from radio buttons. Args packs the carriers, plan infos and single internet and cable
 * items into a Bundle. It also adds a TV-exists flag and a carrier under fixed keys, which
 * onCreate copies into the GulhabProduct that createPlanData builds. onViewCreated checks the
 * radio for the stored carrier and then writes later taps back to planData. refreshAll redraws
 * rows, the frugal discount and prices from planData, and isConditionMet blocks completion until
 * both an internet connection and a carrier are set.
 */
package app.plan3

import app.carrier.Carrier
import app.contract.BasePlan
import app.contract.BasePlan2
import app.contract.GulhabProduct
import app.contract.MobileCarrier
import app.plan.CartItem
import app.plan.PlanInfo
import app.ui.StringUtil
import app.ui.ToastUtil
import app.core.monkeysphone.R
import util.ViewUtils
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

class GulhabFrugalDialog : PlanOptionFragment() {

    /**
     * Carries this plan's launch settings; unless a setter runs first, the bundle holds tvExist
     * false and the SEVEN_MOBILE carrier.
     */
    class Args : PlanOptionFragment.PlanOptionArgs {
        private var tvExist = false

        private var frugalType = MobileCarrier.SEVEN_MOBILE

        /**
         * Passes null as the sub-carrier and wraps each single item in a one-element array, so the
         * base class sees index 0 as the only internet and cable entry.
         */
        constructor(telecom: Carrier?, serterNo: String?, planInfos: Array<PlanInfo>?,
                    internetItem: CartItem?, cableItem: CartItem?) : super(telecom, null, serterNo, planInfos, arrayOf(internetItem), arrayOf(cableItem)) {
            // Re-applies the current value through the setter
            cableTelecom = cableTelecom
        }

        fun setFrugalType(frugalType: MobileCarrier) {
            this.frugalType = frugalType
        }

        fun setTvExist(tvExist: Boolean) {
            this.tvExist = tvExist
        }

        /**
         * Builds from an existing BasePlan2, taking its cable carrier along with whatever the base
         * constructor copies.
         */
        constructor(gulhabData: BasePlan2): super(gulhabData) {
            cableTelecom = gulhabData.cableTelecom
        }

        override fun toBundle(): Bundle {
            super.toBundle()
            // Takes the base bundle and adds the two extra keys; onCreate reads these exact key
            // strings, so renaming one here must be matched there.
            val b = super.toBundle()
            b.putBoolean("_P_IS_TV_EXIST", tvExist)
            b.putSerializable("_P_FRUGAL_TYPE", frugalType)
            return b
        }

        override fun createFragment(): DiscountPlanFragment {
            return GulhabFrugalDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (planData as GulhabProduct).frugalEnabled = arguments!!.getBoolean("_P_IS_TV_EXIST")
        (planData as GulhabProduct).frugalType = StringUtil.getSerializable(arguments, "_P_FRUGAL_TYPE", MobileCarrier::class.java) as MobileCarrier
    }

    /**
     * Ignores the carrier, sub-carrier and name arguments. The GulhabProduct it returns is what
     * every cast to GulhabProduct in this class depends on.
     */
    override fun createPlanData(telecom: Carrier, subTelecom: Carrier?, gulhabName: String, planInfos: Array<PlanInfo?>?): BasePlan {
        return GulhabProduct(planInfos, null, null)
    }

    /**
     * Checks the internet choice first and shows at most one toast. For example, with
     * connectionType 0 and a carrier of NONE, only the internet toast appears and the method
     * returns false. It returns true only when neither check fails.
     */
    override fun isConditionMet(): Boolean {
        var internetNotSelected = false
        var frugalNotSelected = false

        if ((planData as BasePlan2).connectionType == 0) {
            internetNotSelected = true
        }
        if ((planData as GulhabProduct).frugalType == MobileCarrier.NONE) {
            frugalNotSelected = true
        }

        if (internetNotSelected) {
            ToastUtil.showToast(context, "인터넷 상품을 선택해주세요.")
        } else if (frugalNotSelected) {
            ToastUtil.showToast(context, "요금제 사업자를 선택해주세요.")
        }
        return !(internetNotSelected || frugalNotSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frugalAgencyLayout = requireView().findViewById<View>(R.id.frugal_agency_layout)
        // Checks the radio for the stored carrier before the listener below is attached, so this
        // initial check does not write back to planData. NONE and any unlisted value leave every
        // radio unchecked.
        when ((planData as GulhabProduct).frugalType) {
            MobileCarrier.SEVEN_MOBILE -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_7mobile).isChecked = true
            MobileCarrier.LIIV_MOBILE -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_liiv).isChecked = true
            MobileCarrier.EYAGI_MOBILE -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_eyagi).isChecked = true
            MobileCarrier.EYES_MOBILE -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_eyes).isChecked = true
            MobileCarrier.MOBING_MOBILE -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_moving).isChecked = true
            MobileCarrier.SMT -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_smt).isChecked = true
            MobileCarrier.TOSS_MOBILE -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_toss).isChecked = true
            MobileCarrier.T_PLUS -> frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_uplu).isChecked = true
            else -> {}
        }
        // Maps each of the eight radio ids back to its carrier. An id that matches none of them
        // leaves frugalType unchanged.
        frugalAgencyLayout.findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_7mobile).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.SEVEN_MOBILE
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_toss).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.TOSS_MOBILE
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_liiv).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.LIIV_MOBILE
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_eyagi).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.EYAGI_MOBILE
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_eyes).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.EYES_MOBILE
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_moving).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.MOBING_MOBILE
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_uplu).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.T_PLUS
            else if (checkedId == frugalAgencyLayout.findViewById<RadioButton>(R.id.radio_smt).id)
                (planData as GulhabProduct).frugalType = MobileCarrier.SMT
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Swaps in the frugal carrier section and the second agency layout in place of the
        // appointment and first agency layouts that the base setup may show.
        ViewUtils.hide(requireView().findViewById(R.id.tv_appointment_layout))
        ViewUtils.show(requireView().findViewById(R.id.frugal_agency_layout))
        ViewUtils.show(requireView().findViewById(R.id.frugal_talk_information))
        ViewUtils.hide(requireView().findViewById(R.id.tv_agency_layout))
        ViewUtils.show(requireView().findViewById(R.id.tv_agency_layout2))
        // A new LayoutParams replaces whatever the option list had, so only this top margin and
        // these width and height rules remain.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = resources.getDimensionPixelSize(R.dimen.gulhab_bottom_section_top_margin)
        requireView().findViewById<View>(R.id.option_list).layoutParams = params
    }

    override fun bindLabels(inflatedRow: View) {
        // The header row keeps the base bindings but gets a fixed label, and all of its price and
        // discount fields are hidden.
        super.bindLabels(inflatedRow)
        val labelSpan = inflatedRow.findViewById<TextView>(R.id.discountDesc)
        labelSpan.text = "요금제 사업자"
        ViewUtils.setGone(inflatedRow.findViewById(R.id.price))
        ViewUtils.setGone(inflatedRow.findViewById(R.id.discount))
        ViewUtils.setGone(inflatedRow.findViewById(R.id.discount_base))
        ViewUtils.setGone(inflatedRow.findViewById(R.id.discount_text))
        ViewUtils.setGone(inflatedRow.findViewById(R.id.optAmtText))
    }

    /**
     * Does not call the base binding, so item rows show none of the price or discount fields.
     */
    override fun bindItemView(rowView: View, position: Int) {
        ViewUtils.setGone(rowView.findViewById(R.id.price))
        ViewUtils.setGone(rowView.findViewById(R.id.price))
        ViewUtils.setGone(rowView.findViewById(R.id.discount))
        ViewUtils.setGone(rowView.findViewById(R.id.discount_base))
        ViewUtils.setGone(rowView.findViewById(R.id.discount_text))
        ViewUtils.setGone(rowView.findViewById(R.id.optAmtText))
    }

    // This plan has no extra views to set up
    override fun setupExtraViews() {}

    override fun refreshAll() {
        super.refreshAll()
        val internetItems = (planData as BasePlan2).internetItems
        val cableItems = (planData as BasePlan2).cableItems

        // Stops before the last child, so that row's visibility and title are never touched here.
        // Row 0 always stays visible. Any other row is hidden when its internet item is null or
        // has an empty code.
        for (i in 0 until (optionContainer.childCount - 1)) {
            if (i == 0) {
                optionContainer.getChildAt(i).visibility = View.VISIBLE
            } else {
                // Assumes internetItems has at least as many entries as the rows visited.
                val item = internetItems!![i]
                if (item == null || StringUtil.isEmpty(item.code)) {
                    optionContainer.getChildAt(i).visibility = View.GONE
                } else {
                    optionContainer.getChildAt(i).visibility = View.VISIBLE
                }
            }
            val titleView = optionContainer.getChildAt(i).findViewById<TextView>(R.id.po_text)
            titleView.text = buildLabel(internetItems!![i], cableItems!![i])
        }

        // Rounds the frugal discount, formats it and appends the won unit.
        requireView().findViewById<TextView>(R.id.tv_frugal_discount).text = StringUtil.format(DiscountPlanFragment.roundAmount((planData as GulhabProduct).frugalDiscount)) + "원"

        val months = (planData as BasePlan2).getItemShare(0)
        // No mobile line is discounted: the internet item's discount, then the total with the TV one.
        setPrices(0, months, (planData as GulhabProduct).totalFee)
    }

    override fun getDialogWidth(): Int {
        // Sizes the dialog to 97% of the screen width, truncated by toInt: a 1080-pixel screen
        // gives 1047.6, which becomes 1047.
        return (StringUtil.getScreenWidth(dialog!!.window!!.windowManager) * 0.97f).toInt()
    }

    override fun getDialogHeight(): Int {
        // The height follows the content instead of a fixed size.
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object
}
