/*
 * Shows a dialog that offers one button per guide type, reports the clicked type to
 * GuideSelectViewModel and reacts to what the view model sends back. The buttons are built from
 * GuideType.entries in populateButtons. setupViews maps each button's index back to a type. The ui
 * state then hides the buttons whose flag is not "Y". A selection event either hands the result to
 * the listener or opens GuideResultFragment, and the dialog closes in both cases.
 */
package guide.select

import android.content.DialogInterface
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import app.carrier.Carrier
import extensions.collectWithUiStateOnLifecycle as collectEvent
import extensions.collectWithUiStateOnLifecycle as collectFlow
import extensions.setVisible
import extensions.setThrottledClickListener
import app.plan.GuideResultFragment
import app.plan.GuideType
import app.plan.UiState
import app.ui.StringUtil as ScreenUtil
import app.ui.ToastUtil
import analytics.Analytics
import app.core.monkeysphone.R
import app.layout.binding.DlgSelectBinding
import sjw.core.monkeysphone.widget.MainButtonView

class GuideSelectDialog : BaseSelectDialog(DlgSelectBinding::inflate) {

    override val viewModel: GuideSelectViewModel by viewModels()
    private var listener: ((Any?) -> Unit)? = null

    override fun setupViews() {

        with(binding) {
            // Click dispatch is by child index, so it only works while each type's position equals
            // the order in which populateButtons added its button. A click whose index matches no
            // position does nothing.
            llDlgSelectone.children.forEachIndexed { index, view ->
                view.setThrottledClickListener {

                    when (index) {
                        GuideType.TRANSMISSION.position -> {
                            viewModel.selectGuide(GuideType.TRANSMISSION)

                            Analytics.logEvent(
                                activity,
                                "데이터전송가이드 클릭"
                            )
                        }
                        GuideType.BUGASERVICE.position -> {
                            viewModel.selectGuide(GuideType.BUGASERVICE)

                            Analytics.logEvent(
                                activity,
                                "부가서비스 가입 가이드 클릭"
                            )
                        }
                        GuideType.ETC.position -> {
                            viewModel.selectGuide(GuideType.ETC)

                            Analytics.logEvent(
                                activity,
                                "기타 가이드 클릭"
                            )
                        }
                        GuideType.APPUSAGE.position -> {
                            viewModel.selectGuide(GuideType.APPUSAGE)

                            Analytics.logEvent(
                                activity,
                                "앱 이용 가이드 클릭"
                            )
                        }
                    }
                }
            }

            // The close button only dismisses, so onDismiss still reports null to the listener.
            button.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun observeData() {
        collectFlow(viewModel.uiState) { state ->
            when (state) {
                UiState.Loading -> {}
                is UiState.Success -> {
                    val enable = state.value.flags

                    // An empty flag list means no guide can be chosen, so the dialog closes at
                    // once. Otherwise the list must not be longer than the button row, because
                    // getChildAt returns null past the end and the !! then throws.
                    if (enable.isEmpty()) {
                        ToastUtil.showToast(activity, "현재 선택 가능한 가이드북이 없습니다.")
                        dismiss()
                        return@collectFlow
                    }

                    // Each flag matches the button at the same position; "Y" shows it
                    enable.forEachIndexed { index, flag ->
                        val child = binding.llDlgSelectone.getChildAt(index)!!
                        child.setVisible(flag == "Y")
                    }

                }
                UiState.Idle -> {}
                is UiState.Error -> ToastUtil.showToast(activity, "가이드북 선택팝업을 열 수 없습니다. 관리자에게 문의해주세요.")
            }
        }

        collectEvent(viewModel.event) { event ->
            when (event) {
                is ApiResult.Result -> {
                    // On a single result the listener gets the selection first. Because dismiss
                    // then runs onDismiss, the listener receives null straight after.
                    if (event.isSingle) {
                        listener?.invoke(event.selection)
                        dismiss()
                    } else {
                        openResultScreen(event)
                    }
                }
            }
        }
    }

    private fun openResultScreen(event: ApiResult.Result) {
        val resultDialog = GuideResultFragment.newInstance(event.guideType, event.guideList, event.selection)
        // The result screen goes on the parent manager before this dialog dismisses itself, so it
        // stays shown after this fragment is removed.
        resultDialog.show(parentFragmentManager, GuideResultFragment::class.java.name)
        dismiss()
    }

    override fun populateButtons() {
        binding.llDlgSelectone.apply {

            // Buttons are added in declaration order of GuideType, which fixes the indexes that
            // setupViews and the visibility flags rely on.
            GuideType.entries.forEach { type ->

                val button = MainButtonView(requireContext(), 2).apply {
                    setIcon(type.iconRes)
                    setText(type.title)
                    setBackgroundResource(R.drawable.selector_white_button_default)
                    val textSizePx = this@GuideSelectDialog.resources.getDimensionPixelSize(R.dimen.DP14)

                    findViewById<TextView>(android.R.id.text1).apply {
                        // A zero height, together with auto-size between 10% and 100% of DP14 in 1
                        // px steps, lets long titles shrink. If DP14 is 42 px, the text ranges
                        // from 4 px (42 × 0.1 = 4.2, truncated) up to 42 px.
                        layoutParams.height = 0

                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            this,
                            (textSizePx * 0.1).toInt(),
                            textSizePx,
                            1,
                            TypedValue.COMPLEX_UNIT_PX,
                        )
                    }
                    setTextSize(textSizePx)

                    // A zero width with weight 1 gives every button an equal share of the row's
                    // width.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        MATCH_PARENT,
                        1f
                    )
                }

                addView(button)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Null tells the listener that the dialog closed, which also happens after a single
        // selection has already been delivered.
        listener?.invoke(null)
        super.onDismiss(dialog)
    }

    override fun getDialogWidth(): Int {
        // The width is 30% of the screen width. For example, a 1080 px screen gives 324 px.
        return (ScreenUtil.getScreenWidth(dialog?.window?.windowManager) * 0.3f).toInt()
    }

    override fun getDialogHeight(): Int {
        // The height is 75% of the screen height. For example, a 1920 px screen gives 1440 px.
        return (ScreenUtil.getScreenHeight(dialog?.window?.windowManager) * 0.75f).toInt()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            isDirect: Boolean,
            carrier: Carrier,
            subCarrier: Carrier?
        ): GuideSelectDialog {
            return GuideSelectDialog().apply {
                // The arguments use the keys declared on GuideSelectViewModel, and subCarrier may
                // be null.
                arguments = bundleOf(
                    GuideSelectViewModel.KEY_IS_DIRECT to isDirect,
                    GuideSelectViewModel.KEY_CARRIER to carrier,
                    GuideSelectViewModel.KEY_SUB_CARRIER to subCarrier
                )
            }
        }
    }
}
