/*
 * Dialog that shows a carrier's bundle-discount options and reports which one is picked.
 * BenefitSheetBuilder stores the carrier and a basic-mode flag as arguments. onViewCreated reads
 * them and fills the title, notice and benefit texts for carriers where Carrier.isSkTelecom is
 * true, or for KT. For any other carrier the layout stays unfilled and has no click handlers. An
 * option click passes an integer pair to the OnSelectListener and then dismisses the dialog.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.layout.binding.BenefitSheetBinding;
import app.carrier.Carrier;
import app.ui.StringUtil;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class BenefitSheetFragment extends BaseDialog {

    /**
     * Changes only the KT texts; the TV-plan variant ignores it.
     */
    private boolean basicMode;
    private Carrier telecom;
    private BenefitSheetBinding binding;
    /**
     * Must be set before any option is clicked, because both click handlers call it without a null
     * check.
     */
    OnSelectListener listener;

    private void showKtPlanDetails() {
        binding.titleText.setText("프리미엄 가족결합");
        binding.noticeText.setText("※ 2022.12.01. 이전 프리미엄 가족결합을 결합한 LTE 65.8 이상 회선의 경우 25% 할인이 유지됩니다.\n※ 베이스 회선은 기존 결합자만 회선 유지 가능하며, 기여도 할인으로 제공됩니다.");
        binding.baseDateText.setText("2022.12.01 기준");
        if (basicMode) {
            binding.primaryBenefitText.setText("베이스 회선 결합유지");
            binding.secondaryBenefitText.setText("베이스 회선 결합불가");
            // Spans index into the text just set, so each highlightRanges call has to follow its
            // setText. The basic and normal variants use different offsets because their texts
            // differ.
            highlightRanges(binding.primaryBenefitText, 6, 11);
            highlightRanges(binding.secondaryBenefitText, 6, 11);
        } else {
            binding.primaryBenefitText.setText("이동전화 25% 할인");
            binding.secondaryBenefitText.setText("이동전화 기여도 할인");
            highlightRanges(binding.primaryBenefitText, 4, 9);
            highlightRanges(binding.secondaryBenefitText, 4, 9);
        }
        // Though hidden, the second option still gets the listener. onKtOptionClicked reports only
        // two ids, so other clicks just reach dismiss().
        binding.secondOption.setVisibility(View.GONE);
        View.OnClickListener listener = this::onKtOptionClicked;
        binding.secondOption.setOnClickListener(listener);
        binding.firstOption.setOnClickListener(listener);
        binding.thirdOption.setOnClickListener(listener);
    }

    private void showTvPlanDetails() {
        binding.titleText.setText("TV플러스");
        binding.noticeText.setText(
                "※ 이동전화와 IPTV를 결합하여 총 2,200원을 결합 할인해주는 상품입니다.\n※ 온가족 할인 결합 시 TV플러스에 결합한 TV 및 모바일은 가입년수 미산정됩니다."
        );
        binding.baseDateText.setText("2016.08.05 기준");
        binding.primaryBenefitText.setText("이동전화 2,200원 할인");
        binding.secondaryBenefitText.setText("이동전화 1,100원 할인\nTV 1,100원 할인");
        // Made visible explicitly, whereas the KT variant hides this option.
        binding.secondOption.setVisibility(View.VISIBLE);
        highlightRanges(binding.primaryBenefitText, 4, 11);
        // The two pairs give two spans, one on each line of the two-line secondary text.
        highlightRanges(binding.secondaryBenefitText, 4, 11, 18, 25);
        View.OnClickListener listener = this::onTvOptionClicked;
        binding.secondOption.setOnClickListener(listener);
        binding.firstOption.setOnClickListener(listener);
        binding.thirdOption.setOnClickListener(listener);
    }

    /**
     * The first option reports (-1, -1) and the second (1, 1). Any other id, such as the third
     * option, reports nothing and only dismisses.
     */
    private void onKtOptionClicked(View v) {
        if (v.getId() == R.id.firstOption) {
            listener.onSelect(-1, -1);
        } else if (v.getId() == R.id.secondOption) {
            listener.onSelect(1, 1);
        }
        dismiss();
    }

    /**
     * The first option reports (1000, 1000), the second (2000, 0) and every other option (-1, -1);
     * the dialog closes after each.
     */
    private void onTvOptionClicked(View v) {
        if (v.getId() == R.id.firstOption) {
            listener.onSelect(1000, 1000);
        } else if (v.getId() == R.id.secondOption) {
            listener.onSelect(2000, 0);
        } else {
            listener.onSelect(-1, -1);
        }
        dismiss();
    }

    // ranges holds start/end index pairs of the parts to colour
    private void highlightRanges(TextView textView, int... ranges) {
        // Starts from the view's current text, so that text must already be set.
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText());
        // ranges.length / 2 drops an unpaired trailing index. Example: (4, 11, 18, 25) makes spans
        // [4, 11) and [18, 25). Indices past the text length make setSpan throw.
        for (int i = 0; i < ranges.length / 2; i++) {
            int start = ranges[i * 2];
            int end = ranges[i * 2 + 1];
            spannable.setSpan(
                    new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.text_highlight, null)), start, end, 0
            );
        }
        textView.setText(spannable);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDialogWidth() {
        // The division happens before the multiply: a 1080px screen gives 360 * 2 = 720, and a
        // 1000px screen gives 333 * 2 = 666.
        return StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) / 3 * 2;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        binding = BenefitSheetBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not close the dialog, so an option click is the way
        // out.
        setCancelable(false);
        // getArguments() must be non-null, as BenefitSheetBuilder.build ensures, and the key names
        // must match the builder's.
        telecom = StringUtil.getSerializable(getArguments(), "telecom", Carrier.class);
        basicMode = getArguments().getBoolean("_IS_BAISC_INDEX");
        if (Carrier.isSkTelecom(telecom)) {
            showTvPlanDetails();
        } else if (telecom == Carrier.KT) {
            showKtPlanDetails();
        }
    }

    public interface OnSelectListener {

        void onSelect(int n1, int n2);
    }

    public static class BenefitSheetBuilder {

        boolean basicMode;
        Carrier telecom;

        public BenefitSheetBuilder(Carrier telecom) {
            this.telecom = telecom;
        }

        public BenefitSheetFragment build() {
            BenefitSheetFragment sheet = new BenefitSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", telecom);
            bundle.putBoolean("_IS_BAISC_INDEX", basicMode);
            sheet.setArguments(bundle);
            return sheet;
        }

        /**
         * Affects only the KT texts.
         */
        public void setBasicMode(boolean basicMode) {
            this.basicMode = basicMode;
        }
    }
}
