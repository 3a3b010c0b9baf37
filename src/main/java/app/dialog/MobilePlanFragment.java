/*
 * Blank-form selection dialog that plugs a MobileSelectFragment list into BaseSelectFragment and
 * titles itself by wireless or wired mode. After the view is created it hides the form viewer and
 * shows a blank-form notice instead. Its selected-entry and selection-list factories return null,
 * and refreshView saves the selection directly.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.plan.FormGroup;
import app.plan.PaymentDetail;
import app.plan2.BaseFragment;
import app.plan2.MobileSelectFragment;
import app.carrier.Carrier;
import app.ui.StringUtil;

import android.os.Bundle;
import android.view.View;

public class MobilePlanFragment extends BaseSelectFragment {

    /**
     * Read only when the list fragment is created, so setPlanName must be called before that.
     */
    private String planName;

    @Override
    protected BaseFragment createListFragment() {
        MobileSelectFragment mobileSelectFragment = new MobileSelectFragment();
        mobileSelectFragment.setKeyword(planName);
        Bundle bundle = new Bundle();
        // Passes this dialog's mode to the list under MobileSelectFragment.mobileKey.
        bundle.putBoolean(MobileSelectFragment.mobileKey, isMobileMode());
        mobileSelectFragment.setArguments(bundle);
        return mobileSelectFragment;
    }

    @Override
    protected FormGroup createSelectedEntry() {
        return null;
    }

    @Override
    protected PaymentDetail createSelectionList(boolean plain) {
        return null;
    }

    @Override
    protected String getTitle() {
        if (isMobileMode()) {
            return "무선 빈 서식지";
        }
        return "유선 빈 서식지";
    }

    @Override
    protected boolean isMobileMode() {
        // Defaults to true when the key is absent; getArguments() must be non-null.
        return getArguments().getBoolean("_P_IS_MOBILE", true);
    }

    @Override
    protected void refreshView() {
        saveSelection(true, false);
    }

    public void setPlanName(String str) {
        this.planName = str;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getView().findViewById(R.id.formViewer).setVisibility(View.GONE);
        getView().findViewById(R.id.tv_form_blank_notice).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getDialogWidth() {
        // Uses the same margin rule as BasePlanFragment, but reads the screen margin from getContext()
        // instead of context.
        int margin = Math.max(getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), StringUtil.getScreenMargin(getContext()) * 2);
        return StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) - margin;
    }

    public static class MobilePlanBuilder extends SelectionBuilder {

        public MobilePlanBuilder(Carrier telecom, Carrier subTelecom, boolean onlyMobileMode) {
            super(telecom, subTelecom, onlyMobileMode);
        }

        /**
         * Only chooses the fragment class; the carriers and the flag go to SelectionBuilder.
         */
        @Override
        public BaseSelectFragment createFragment() {
            return new MobilePlanFragment();
        }
    }
}
