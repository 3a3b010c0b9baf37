/*
 * Shows a cash receipt notice dialog that carries two Carrier values, read from the Builder's
 * arguments or, after recreation, from the saved state. On view creation it turns brace-delimited
 * parts of the app link text into emphasized spans. After layout, it breaks the notice text once,
 * at the point where the text first overflows, and indents the wrapped part. The guide button
 * loads a document and shows it in AlertDialogs with both carriers. The link text opens an app by
 * package name or its market page, and the close button dismisses.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.layout.binding.FragmentCashReceiptBinding;
import app.carrier.Carrier;
import app.plan.parser.ImageRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 현금영수증 발행방법 안내
 */
public class CashReceiptFragment extends BaseDialog {
    private FragmentCashReceiptBinding binding;
    Carrier telecom, subTelecom;
    
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCashReceiptBinding.inflate(inflater);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments, so the carriers written in
        // onSaveInstanceState survive recreation.
        if (savedInstanceState == null) savedInstanceState = getArguments();
        telecom = StringUtil.getSerializable(savedInstanceState, "telecom", Carrier.class);
        subTelecom = StringUtil.getSerializable(savedInstanceState, "subTelecom", Carrier.class);
        // Two copies of the same text: sb is searched for braces and spanned carries the styling.
        // Both lose the same characters on each pass, so their indexes stay aligned.
        SpannableStringBuilder spanned = new SpannableStringBuilder(binding.appLinkText.getText().toString());
        final StringBuilder sb = new StringBuilder(binding.appLinkText.getText().toString());
        try {
            // The bound only caps the iterations. Each pass handles the first brace pair, and the
            // loop breaks once no pair remains.
            for (int i = 0; i <= sb.length(); i++) {
                if (sb.indexOf("{") != -1 && sb.indexOf("}") != -1) {
                    
                    int start = sb.indexOf("{");
                    int end = sb.indexOf("}");
                    
                    // For "ab{cd}e", start is 2 and end is 5, so the span first covers "{cd".
                    spanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_emphasis)), start, end, 0);
                    spanned.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_emphasis)), start, end, 0);
                    
                    sb.deleteCharAt(start);   // 태그를 텍스트에서 제거한다
                    // Removing '{' shifts the closing brace left to end - 1. Deleting both leaves
                    // "abcde", with the span shrunk to [2,4), exactly "cd".
                    sb.deleteCharAt(end - 1);
                    
                    spanned = spanned.delete(start, start + 1); // 태그를 span에서 제거한다.
                    spanned = spanned.delete(end - 1, end);
                } else {
                    break;
                }
            }
            // Any exception skips this call, so the view keeps its original text, braces included.
            binding.appLinkText.setText(spanned);
        } catch (Exception e) {
        }
        // Posted so that it runs after layout, when getWidth() returns the real width.
        binding.noticeText.post(new Runnable() {
            @Override
            public void run() {
                AppCompatTextView noticeTextView = binding.noticeText;
                
                for (int i = 0; i < binding.noticeText.length(); i++) {
                    Paint paint = noticeTextView.getPaint();
                    // Grows the prefix one character at a time until it is wider than the view
                    // minus two detail_row_unit margins. At that point, i is the first character
                    // that no longer fits.
                    if (paint.measureText(noticeTextView.getText().toString().substring(0, i + 1)) > noticeTextView.getWidth() - getResources().getDimensionPixelSize(R.dimen.detail_row_unit) * 2) {
                        String str = noticeTextView.getText().toString().substring(i);
                        // A space at the break point is dropped so the new line does not start
                        // with it.
                        if (str.indexOf(" ") == 0) {
                            str = str.substring(1);
                        }
                        noticeTextView.setText(noticeTextView.getText().toString().substring(0, i) + "\n" + str);
                        SpannableStringBuilder ssb = new SpannableStringBuilder (noticeTextView.getText().toString());
                        // Indents the text from the last occurrence of the fixed marker phrase to
                        // the end by the width of "· ", so the wrapped lines line up after the
                        // bullet.
                        ssb.setSpan(new LeadingMarginSpan.Standard ((int)noticeTextView.getPaint().measureText ("· ")), noticeTextView.getText ().toString ().lastIndexOf ("소비자가"),noticeTextView.length (), 0);
                        binding.noticeText.setText (ssb);
                        // Only the first overflow gets a line break.
                        return;
                    }
                }
            }
        });
        
        View.OnClickListener lnr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.guideButton) {
                    ServerRequest task = new ImageRequest(getContext(), ImageRequest.DocumentType.CASH_RECEIPT) {
                        @Override
                        public void onResponse(int code, PlanResponse resp) {
                            if (resp.getStatus().equals("Y")) {
                                AlertDialogs.ItemListDialogBuilder b = new AlertDialogs.ItemListDialogBuilder("현금영수증 발급방법", resp.getMessage());
                                b.setCarrierEnabled(true);
                                b.setStartPosition(0);
                                b.setTelecom(CashReceiptFragment.this.telecom);
                                b.setSubTelecom(CashReceiptFragment.this.subTelecom);
                                AlertDialogs d = b.build();
                                d.show(CashReceiptFragment.this.getParentFragmentManager(), AlertDialogs.class.getSimpleName());
                            } else {
                                ToastUtil.showToast(CashReceiptFragment.this.context, "등록된 이미지가 없습니다.");
                            }
                        }
                    };
                    task.addParam("VI_type", "CASH_RECEIPT");
                    task.execute(true, false);
                } else if (v == binding.appLinkText) {
                    try {
                        // getLaunchIntentForPackage returns null when the package is not
                        // installed. addFlags then throws, and the catch opens the package's
                        // market page instead.
                        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("kr.go.nts.android");
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    } catch (Exception e) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.go.nts.android"));
                        startActivity(i);
                    }
                } else {
                    dismiss();
                }
            }
        };
        binding.guideButton.setOnClickListener(lnr);
        binding.appLinkText.setOnClickListener(lnr);
        binding.closeButton.setOnClickListener(lnr);
    }
    
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("telecom", telecom);
        outState.putSerializable("subTelecom", subTelecom);
    }
    
    @Override
    protected int getDialogWidth() {
        // 70% of the screen width, truncated; a 1080 px screen gives 756 px.
        return ((int) (StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) * 0.7f));
    }
    
    public static class Builder {
        Carrier telecom;
        Carrier subTelecom;
        
        /**
         * Carriers set before build() go into the arguments bundle that onViewCreated reads; unset
         * ones stay null.
         */
        public CashReceiptFragment build() {
            Bundle b = new Bundle();
            b.putSerializable("telecom", telecom);
            b.putSerializable("subTelecom", subTelecom);
            CashReceiptFragment d = new CashReceiptFragment();
            d.setArguments(b);
            return d;
        }
        
        public void setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }
        
        public void setTelecom(Carrier telecom) {
            this.telecom = telecom;
        }
    }
}
