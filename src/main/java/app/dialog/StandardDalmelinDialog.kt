/*
 * Lets the user pick a 4G and a 5G plan for each of nine carrier rows, then saves them. onCreate
 * tags and wires each row through setupRow and resets every label. It then asks the server for
 * saved choices, which StandardDalmelinLoader writes back into the matching rows through
 * setPriceLabel. Each label's tag holds the chosen plan id and its text the plan name, so the
 * views themselves hold the selection. Saving sends one request per row. The StandardDalmelinSaver
 * instances share a response index, a failure counter and one progress dialog, and the response
 * that reaches the last index decides whether the dialog closes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.carrier.Carrier
import app.layout.binding.ScreenBinding
import app.layout.binding.StandardRowBinding
import picker.PlanPickerDialog
import picker.PlanPickerFragment
import app.plan.DeviceType
import app.plan.StandardDalmelinListData
import app.plan.ScreenType
import app.plan.UsageInfo
import app.plan.parser.PlanResponse
import app.plan.parser.SavedPlanResponseParser
import app.ui.PrefStore
import app.ui.ProgressDialog
import app.ui.StringUtil
import app.ui.ToastUtil
import kotlin.jvm.internal.Ref

class StandardDalmelinDialog : BaseDialog() {
    /**
     * Inflated on first access in onCreate; onCreateView returns the root of this same instance,
     * so the rows wired in onCreate are the ones on screen.
     */
    private val binding: ScreenBinding by lazy { createBinding() }

    /**
     * 다이얼로그 생성 시 호출되는 메소드
     * 통신사별 Row 설정, 데이터 불러오기, 이벤트 리스너 설정 등 초기화 수행
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 9개 통신사 Row 설정
        setupRow(binding.clStandardSkt, Carrier.SKT, null)
        setupRow(binding.clStandardKt, Carrier.KT, null)
        setupRow(binding.clStandardLg, Carrier.LG, null)
        setupRow(binding.clStandard7m, Carrier.Telink, null)
        setupRow(binding.clStandardMm, Carrier.MMobile, null)
        setupRow(binding.clStandardUm, Carrier.UMobi, null)
        // The two Hello rows differ only by their second carrier, which goes into the row's
        // numeric code and icon and lets the loader tell their saved items apart.
        setupRow(binding.clStandardHelloKt, Carrier.Hello, Carrier.KT)
        setupRow(binding.clStandardHelloLg, Carrier.Hello, Carrier.LG)
        setupRow(binding.clStandardSkylife, Carrier.Skylife, null)

        // 초기화 및 데이터 로드
        resetAllPriceLabels() // 초기에는 모두 '기본값'으로 설정
        // The reset runs first so that rows with no saved item keep their placeholder text; the
        // loader overwrites only the rows its response names.
        loadSavedPlans() // 서버에서 저장된 요금제 조회

        // 버튼 리스너 설정
        binding.cancelButton.setOnClickListener { dismiss() }
        
        // Only the labels change here and nothing is sent until Save, so a reset row is later
        // stored as plan id "0" with an empty name.
        binding.resetButton.setOnClickListener {
            resetAllPriceLabels()
            ToastUtil.showToast(context, "요금제가 초기화되었습니다.")
        }
        
        binding.saveButton.setOnClickListener {
            // The same nine rows as in setupRow; the saver treats the response count reaching this
            // list's last index as completion.
            val allRows = listOf(
                binding.clStandardSkt, binding.clStandardKt, binding.clStandardLg,
                binding.clStandard7m, binding.clStandardMm, binding.clStandardUm,
                binding.clStandardHelloKt, binding.clStandardHelloLg, binding.clStandardSkylife
            )
            // Held in a Ref so the background loop and every saver share the one progress dialog
            // that the final response dismisses.
            val progress = Ref.ObjectRef<ProgressDialog>()
            progress.element = ProgressDialog(context)
            // The request loop runs off the main thread, and showing the progress dialog is posted
            // back to the main looper.
            Thread { saveAllPlans(allRows, progress) }.start()
        }
    }

    /**
     * 빈 값 처리 유틸리티
     */
    private fun stringOrZero(value: Any?): String {
        // A null tag, as left by a reset, is sent as "0"; for example a freshly reset row posts
        // MCDP_p_idx_4G=0.
        return value?.toString() ?: "0"
    }

    /**
     * 플랜 이름 처리 유틸리티
     */
    private fun planNameOrEmpty(text: String): String {
        // Undoes the placeholders written by setPriceLabel, so "기본값" and "-" are saved as an empty
        // name instead of as plan names.
        return if (text == "기본값" || text == "-") "" else text
    }

    /**
     * 서버에서 저장된 요금제 목록 조회
     */
    private fun loadSavedPlans() {
        val loader = StandardDalmelinLoader(context, SavedPlanResponseParser.SaveAction.LIST)
        loader.addParam("MCDP_m_idx", PrefStore.getUserIndex(context))
        loader.execute(true, true)
    }

    /**
     * 저장된 요금제 목록 응답 처리 클래스
     */
    inner class StandardDalmelinLoader(
        context: Context?,
        action: SavedPlanResponseParser.SaveAction?
    ) : SavedPlanResponseParser(context!!, action) {
        /**
         * Hello needs a secondary carrier of KT or LG to select one of its two rows; any other
         * pair returns null and the item is skipped.
         */
        private fun findRowFor(carrier: Carrier?, sec: Carrier?): StandardRowBinding? {
            return when {
                carrier === Carrier.SKT -> binding.clStandardSkt
                carrier === Carrier.KT -> binding.clStandardKt
                carrier === Carrier.LG -> binding.clStandardLg
                carrier === Carrier.Telink -> binding.clStandard7m
                carrier === Carrier.MMobile -> binding.clStandardMm
                carrier === Carrier.UMobi -> binding.clStandardUm
                carrier === Carrier.Hello && sec === Carrier.KT -> binding.clStandardHelloKt
                carrier === Carrier.Hello && sec === Carrier.LG -> binding.clStandardHelloLg
                carrier === Carrier.Skylife -> binding.clStandardSkylife
                else -> null
            }
        }

        override fun onResponse(responseCode: Int, response: PlanResponse?) {
            if (response != null && response.status == "Y") {
                val list = response.items as ArrayList<StandardDalmelinListData>

                // 응답이 빈 배열일 경우
                if (list.size == 0) {
                    resetAllPriceLabels()
                    return
                }

                for (d in list) {
                    // Rows that no item matches keep what they already show. Both labels are
                    // written from each item, so empty 5G text shows "-" for an MVNO and "기본값" for
                    // a major carrier.
                    val row = findRowFor(d.carrier, d.secondaryCarrier) ?: continue
                    setPriceLabel(row.tvStandardDalmelin4G, d.carrier, d.tag4g, d.text4g, false)
                    setPriceLabel(row.tvStandardDalmelin5G, d.carrier, d.tag5g, d.text5g, true)
                }
            } else {
                ToastUtil.showToast(context, "저장된 데이터를 불러올 수 없습니다.")
                dismiss()
            }
        }
    }

    /**
     * 모든 통신사 요금제 저장
     */
    private fun saveAllPlans(
        allRows: List<StandardRowBinding>,
        progress: Ref.ObjectRef<ProgressDialog>
    ) {
        // index counts responses received, not rows sent; success counts failed responses, as the
        // saver's own comment describes.
        val index = Ref.IntRef()
        val success = Ref.IntRef()

        for (row in allRows) {
            // One show call is posted per row, and every call targets the same progress dialog
            // held in the Ref.
            Handler(Looper.getMainLooper()).post {
                dismissSavingProgress(progress)
            }

            // One saver per row, each holding the shared counters and row list so that whichever
            // response arrives last can finish the dialog.
            val params = StandardDalmelinSaver(
                index,
                allRows,
                progress,
                success,
                this,
                context,
                SavedPlanResponseParser.SaveAction.SAVE
            )

            params.addParam("MCDP_m_idx", PrefStore.getUserIndex(context))
            // The row's root tag is the numeric carrier-pair code that setupRow assigned.
            params.addParam("MCDP_tk_idx", row.root.tag.toString())
            params.addParam("MCDP_p_idx_4G", stringOrZero(row.tvStandardDalmelin4G.tag))
            params.addParam("MCDP_p_idx_5G", stringOrZero(row.tvStandardDalmelin5G.tag))

            params.addParam("MCDP_p_plan_name_4G", planNameOrEmpty(row.tvStandardDalmelin4G.text.toString()))
            params.addParam("MCDP_p_plan_name_5G", planNameOrEmpty(row.tvStandardDalmelin5G.text.toString()))

            params.execute(false, false)
        }
    }

    /**
     * Shows the shared progress dialog; it runs on the main thread through the Handler post in
     * saveAllPlans.
     */
    private fun dismissSavingProgress(progress: Ref.ObjectRef<ProgressDialog>) {
        progress.element.show()
    }

    /**
     * 표준 요금제 저장 처리 클래스
     */
    class StandardDalmelinSaver(
        private val idx: Ref.IntRef, private val rows: List<StandardRowBinding>,
        private val dialog: Ref.ObjectRef<ProgressDialog>, private val success: Ref.IntRef,
        private val parent: StandardDalmelinDialog, context: Context?,
        action: SavedPlanResponseParser.SaveAction
    ) : SavedPlanResponseParser(context!!, action) {
        override fun onResponse(responseCode: Int, response: PlanResponse?) {
            // 마지막 응답의 실패도 집계되도록 완료 판단 전에 센다
            if (response == null || response.status != "Y") {
                // This counter goes up for every null response or status other than "Y". Any nonzero
                // count shows the error toast and leaves the dialog open so the user can retry.
                success.element++
            }

            // With nine rows this matches when idx is 8, which is the ninth response in arrival
            // order, whichever row it belongs to. Any counted failure then only closes the
            // progress dialog, while zero failures also closes the parent.
            if (idx.element == rows.size - 1) {
                dialog.element.dismiss()
                if (success.element > 0) {
                    ToastUtil.showToast(context, "저장 중 오류가 발생하였습니다. 다시 시도해주세요.")
                } else {
                    ToastUtil.showToast(context, "성공적으로 저장하였습니다.")
                    parent.dismiss()
                }
            }

            // Incremented after the check, so the first response sees 0 and the ninth sees 8.
            idx.element++
        }
    }

    /**
     * 다이얼로그 뷰 생성
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Binding 생성
     */
    private fun createBinding(): ScreenBinding = ScreenBinding.inflate(layoutInflater)

    /**
     * 모든 통신사의 4G/5G 요금제 라벨을 '기본값'으로 초기화
     */
    private fun resetAllPriceLabels() {
        // Null tag and text give "-" on the 5G label of a non-major carrier and "기본값" on every
        // other label.
        setPriceLabel(binding.clStandardSkt.tvStandardDalmelin4G, Carrier.SKT, null, null, false)
        setPriceLabel(binding.clStandardSkt.tvStandardDalmelin5G, Carrier.SKT, null, null, true)
        setPriceLabel(binding.clStandardKt.tvStandardDalmelin4G, Carrier.KT, null, null, false)
        setPriceLabel(binding.clStandardKt.tvStandardDalmelin5G, Carrier.KT, null, null, true)
        setPriceLabel(binding.clStandardLg.tvStandardDalmelin4G, Carrier.LG, null, null, false)
        setPriceLabel(binding.clStandardLg.tvStandardDalmelin5G, Carrier.LG, null, null, true)
        setPriceLabel(binding.clStandard7m.tvStandardDalmelin4G, Carrier.Telink, null, null, false)
        setPriceLabel(binding.clStandard7m.tvStandardDalmelin5G, Carrier.Telink, null, null, true)
        setPriceLabel(binding.clStandardMm.tvStandardDalmelin4G, Carrier.MMobile, null, null, false)
        setPriceLabel(binding.clStandardMm.tvStandardDalmelin5G, Carrier.MMobile, null, null, true)
        setPriceLabel(binding.clStandardUm.tvStandardDalmelin4G, Carrier.UMobi, null, null, false)
        setPriceLabel(binding.clStandardUm.tvStandardDalmelin5G, Carrier.UMobi, null, null, true)
        setPriceLabel(binding.clStandardHelloKt.tvStandardDalmelin4G, Carrier.Hello, null, null, false)
        setPriceLabel(binding.clStandardHelloKt.tvStandardDalmelin5G, Carrier.Hello, null, null, true)
        setPriceLabel(binding.clStandardHelloLg.tvStandardDalmelin4G, Carrier.Hello, null, null, false)
        setPriceLabel(binding.clStandardHelloLg.tvStandardDalmelin5G, Carrier.Hello, null, null, true)
        setPriceLabel(binding.clStandardSkylife.tvStandardDalmelin4G, Carrier.Skylife, null, null, false)
        setPriceLabel(binding.clStandardSkylife.tvStandardDalmelin5G, Carrier.Skylife, null, null, true)
    }

    /**
     * Row 설정
     */
    fun setupRow(container: StandardRowBinding, telecom: Carrier, sub: Carrier?) {
        // saveAllPlans sends this code as MCDP_tk_idx for the row.
        container.root.tag = Carrier.getNumericCodeForPair(telecom, sub)

        container.telecomIcon.setImageResource(telecom.iconResId)
        // Only the Hello rows pass a second carrier, so only they show its banner.
        if (sub == null) {
            container.subIcon.visibility = View.GONE
        } else {
            container.subIcon.visibility = View.VISIBLE
            container.subIcon.setImageResource(sub.bannerResId)
        }

        // One listener serves both labels and tells them apart by identity comparison with the
        // row's 5G view.
        val click = View.OnClickListener { view ->
            if (view === container.tvStandardDalmelin5G && !Carrier.isMajorCarrier(telecom)) {
                ToastUtil.showToast(context, "MVNO는 4G 요금제만 선택 가능합니다.")
                return@OnClickListener
            }
            // The picker gets the row's carrier and second carrier, so the plans it lists follow
            // the clicked row.
            val builder =
                PlanPickerDialog.PlanPickerDialogBuilder(telecom, sub, ScreenType.LIST_DALMELIN_SANGDAM)
            builder.setShowHeader(true)

            if (view === container.tvStandardDalmelin5G) {
                builder.setTitle("5G 성인")
            } else {
                builder.setTitle("LTE성인")
            }

            val dlg = builder.build()

            // The listener keeps the clicked label and its row, so the pick lands in the label
            // that opened the picker.
            dlg.setPickListener(PlanPickListener(this, view, telecom, container))

            dlg.show(parentFragmentManager, "dlgListDalmelin")
        }

        container.tvStandardDalmelin4G.setOnClickListener(click)
        container.tvStandardDalmelin5G.setOnClickListener(click)

        // Gives this row's two labels the same result resetAllPriceLabels gives them, without
        // touching other rows.
        container.rowResetButton.setOnClickListener {
            ToastUtil.showToast(context, "요금제가 초기화되었습니다.")

            setPriceLabel(container.tvStandardDalmelin4G, telecom, null, null, false)
            setPriceLabel(container.tvStandardDalmelin5G, telecom, null, null, true)
        }
    }

    /**
     * 요금제 선택 리스너 클래스
     */
    class PlanPickListener(
        private val parent: StandardDalmelinDialog,
        private val priceView: View,
        private val telecom: Carrier,
        private val holder: StandardRowBinding
    ) : PlanPickerFragment.PlanPickerListener {
        /**
         * 요금제 선택 처리
         *
         * @param data 선택된 요금제 정보
         */
        override fun onResult(data: Any?) {
            // A null result clears the clicked label back to its placeholder and drops its plan
            // id.
            if (data == null) {
                parent.setPriceLabel(
                    (priceView as TextView), telecom, null, null,
                    priceView === holder.tvStandardDalmelin5G
                )
            } else {
                // A pick whose type does not match the clicked column is rejected with a toast and
                // leaves the label unchanged; the 5G label needs PHONE5G and the 4G label needs
                // PHONE4G.
                val planInfo = data as UsageInfo?

                if (priceView === holder.tvStandardDalmelin5G && planInfo!!.planType != DeviceType.PHONE5G) {
                    ToastUtil.showToast(parent.context, "적용할 수 없는 요금제입니다.")
                    return
                } else if (priceView === holder.tvStandardDalmelin4G && planInfo!!.planType != DeviceType.PHONE4G) {
                    ToastUtil.showToast(parent.context, "적용할 수 없는 요금제입니다.")
                    return
                }

                // The plan title becomes the tag, which save sends as the plan id, and match
                // becomes the displayed text.
                parent.setPriceLabel(
                    (priceView as TextView), telecom, planInfo!!.title,
                    planInfo.match, priceView === holder.tvStandardDalmelin5G
                )
            }
        }
    }

    private fun setPriceLabel(
        lbl: TextView,
        telecom: Carrier,
        tag: String?,
        text: String?,
        is5g: Boolean
    ) {
        // The tag is replaced before the text is checked, so clearing with null text also clears
        // the stored plan id.
        lbl.setTag(tag)

        if (text == null || text.length == 0) {
            if (!Carrier.isMajorCarrier(telecom) && is5g) {
                lbl.setText("-")
            } else {
                lbl.setText("기본값")
            }
        } else {
            lbl.setText(text)
        }
    }

    /**
     * 80% of the screen width reported by the window manager; for example, 1080 px gives 864.
     */
    override fun getDialogWidth(): Int {
        return (StringUtil.getScreenWidth(dialog!!.window!!.windowManager) * 0.8f).toInt()
    }

    /**
     * Same 80% rule applied to the screen height; for example, 2400 px gives 1920.
     */
    override fun getDialogHeight(): Int {
        return (StringUtil.getScreenHeight(dialog!!.window!!.windowManager) * 0.8f).toInt()
    }
}
