/*
 * Builds the request loader for a print popup. createPopup gathers option numbers from the
 * constructor array, adds fixed ones, and passes them with a carrier-pair code as parameters to a
 * PrintRequestCallback. That callback hands each response to the listener. setPlanInfo must be
 * called before createPopup for plan details to affect the options.
 */
package app.ui

import android.content.Context
import app.carrier.Carrier
import app.plan.PlanDetail
import app.plan.ServiceEntry
import app.plan.parser.FormListLoader
import app.plan.parser.PlanResponse
import app.plan.parser.ResultListener
import java.util.HashSet

/**
 * 인쇄하기 만들기 위한 그룹
 *
 */
class PrintRequestBuilder(
    context: Context?,
    private val telecom: Carrier,
    private val secondTelecom: Carrier?,
    private val options: IntArray?
) : BasePopup(context, telecom) {

    private var planInfo: ServiceEntry? = null

    
    override fun createPopup(
        context: Context?,
        listener: ResultListener?
    ): FormListLoader {
        // The set drops duplicates and -1 entries are skipped, so options [3, -1, 3] give {3}.
        val option: MutableSet<Int> = HashSet()
        if (options != null) {
            for (i in options.indices) {
                if (options[i] != -1) option.add(options[i])
            }
        }

        // LG print data flagged for it always carries option 65
        if (planInfo != null && planInfo is PlanDetail) {
            val planDetail = planInfo as PlanDetail
            if (telecom === Carrier.LG && planDetail.hasLgDeviceInfo()) {
                option.add(65)
            }
        }
        // Option 10 is always added, so the set is never empty at the check below.
        option.add(10)

        val isCaptchaEnabled = isEnabled()
        val callback = PrintRequestCallback(
            context,
            listener,
            isCaptchaEnabled,
            FormListLoader.FormType.CONSULTING
        )
        if (option.isNotEmpty()) {
            // The set's toString gives "[3, 10]", removing the brackets and spaces leaves "3,10",
            // and the order follows the HashSet's iteration.
            var strOption = option.toString()
            if (strOption.isNotEmpty()) strOption = strOption.substring(1, strOption.length - 1)
            strOption = strOption.replace(" ", "")
            callback.addParam("PCG_option_num", strOption)
        }
        val telecomCode = Carrier.getNumericCodeForPair(telecom, secondTelecom)
        callback.addParam("PCG_tk_idx", telecomCode)
        return callback
    }

    /**
     * Because this returns true, every callback built here has captcha enabled.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    fun setPlanInfo(planInfo: ServiceEntry?) {
        this.planInfo = planInfo
    }

    
    class PrintRequestCallback(
        context: Context?,
        private val mResultListener: ResultListener?,
        enableCaptcha: Boolean,
        type: FormListLoader.FormType
    ) : FormListLoader(context, enableCaptcha, type) {
        /**
         * A null listener means the response is dropped.
         */
        override fun onResponse(resultCode: Int, resultData: PlanResponse) {
            if (mResultListener != null) {
                mResultListener.onResponse(resultCode, resultData)
            }
        }
    }
}
