/*
 * Signup step that shows terms text and, optionally, the age and terms checkboxes. adultOnly and
 * fullWidth are read only in onCreateView, so their setters must be called before the view is
 * created. The terms text is loaded asynchronously into the header and detail views. validate()
 * depends on which checkboxes onCreateView made visible.
 */
package app.join;

import app.ui.ToastUtil;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.plan.parser.TermsResponseParser;
import app.plan.parser.PlanResponse;

import app.core.monkeysphone.R;

/**
 * Signup step for the terms. When the checkboxes are shown, validate() passes only when both the
 * age checkbox and the terms checkbox are checked.
 */
public class TermsFragment extends StepFragment {
    Activity activity = null;

    View sectionOne;
    View sectionTwo;

    TextView headerText;
    TextView detailText;

    CheckBox adultCheck;
    CheckBox termsCheck;

    /**
     * Both default to true, so without setter calls the checkboxes show and the section layout is
     * left as inflated.
     */
    boolean adultOnly = true;
    boolean fullWidth = true;

    private void highlightRequired(CheckBox check) {
        String text = check.getText().toString();

        if(text.contains("(필수)")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(check.getText().toString());
            // Colours from the first "(" through the last ")". For example, in "Terms (필수)" only
            // "(필수)" turns red. If an earlier "(" exists, the span starts there instead.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), text.indexOf("("), text.lastIndexOf(")")+1, 0);

            check.setText(builder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_join_terms, container, false);

        activity = getActivity();

        sectionOne = root.findViewById(R.id.section_1);
        sectionTwo = root.findViewById(R.id.section_2);

        headerText = root.findViewById(R.id.header_terms);
        detailText = root.findViewById(R.id.detail_terms);

        adultCheck = root.findViewById(R.id.check_adult);
        termsCheck = root.findViewById(R.id.check_terms);

        // The section layout changes only when the checkboxes are hidden. fullWidth then picks
        // between section one alone and section two re-anchored in its place.
        if(!adultOnly) {
            if(fullWidth) {
                sectionOne.setVisibility(View.VISIBLE);
                sectionTwo.setVisibility(View.GONE);
            } else {
                sectionOne.setVisibility(View.GONE);

                // A size of 0 means match constraints. Section two spans from the end of section
                // one to the parent's end (id 0 is the parent) and from the top down to the terms
                // checkbox, with a margin.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);

                params.startToEnd = sectionOne.getId();
                params.endToEnd = 0;
                params.topToTop = 0;
                params.bottomToTop = termsCheck.getId();
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.free_margin);

                sectionTwo.setLayoutParams(params);
                sectionTwo.setVisibility(View.VISIBLE);
            }
        }

        adultCheck.setVisibility(adultOnly ? View.VISIBLE : View.GONE);
        termsCheck.setVisibility(adultOnly ? View.VISIBLE : View.GONE);

        adultCheck.setVisibility(adultOnly ? View.VISIBLE : View.GONE);
        termsCheck.setVisibility(adultOnly ? View.VISIBLE : View.GONE);

        // Mirrors the checked state into the selected state, so views that style by selection
        // follow the checkbox.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                button.setSelected(b);
            }
        };

        adultCheck.setOnCheckedChangeListener(listener);
        termsCheck.setOnCheckedChangeListener(listener);

        highlightRequired(adultCheck);
        highlightRequired(termsCheck);

        // On a "Y" status, the first two result items fill the header and the detail, so the
        // response needs at least two items. On any other status the views keep their inflated
        // text.
        new TermsResponseParser(activity) {
            @Override
            public void onResponse(int code, PlanResponse result) {
                if(result.getStatus().equals("Y")) {
                    headerText.setText(result.getItems().get(0).toString());
                    detailText.setText(result.getItems().get(1).toString());
                }
            }
        }.execute(true, true);

        return root;
    }

    @Override
    public boolean validate() {
        // Hidden checkboxes mean there is nothing to agree to here, so the step passes at once.
        if(adultCheck.getVisibility() != View.VISIBLE) {
            return true;
        }

        // The age box is checked before the terms box, so only one toast appears even when both
        // are unchecked.
        if(!adultCheck.isChecked()) {
            ToastUtil.showToast(activity, "하늘마켓은 만 14세 이상만 이용 가능합니다");
            return false;
        } else if(!termsCheck.isChecked()) {
            ToastUtil.showToast(activity, "약관에 동의해주세요");
            return false;
        }

        return true;
    }

    public void setAdultOnly(boolean adult) {
        adultOnly = adult;
    }

    public void setFullWidth(boolean full) {
        fullWidth = full;
    }

}
