/*
 * Single-choice, searchable form list that closes once a form is chosen; its popup is a FormPopup,
 * and whether it lists mobile forms comes from the fragment arguments.
 */
package app.plan2;

import app.plan.FormItem;
import app.ui.BasePopup;
import app.ui.FormPopup;

import android.os.Bundle;
import android.view.View;

public class MobileSelectFragment extends BaseFragment {
    /**
     * Argument key read by isMobile; when the key is absent, the list is treated as mobile.
     */
    public static String mobileKey = "_P_IS_MOBILE";

    protected BasePopup createPopup() {
        FormPopup formPopup = new FormPopup(requireContext(), telecom, isMobile());
        formPopup.setExtra(subTelecom);
        return formPopup;
    }

    protected boolean isPrintMode() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Flags are set after super.onCreate, so these values win over any the base assigns.
        super.onCreate(bundle);
        singleChoice = true;
        searchable = true;
        closeOnSelect = true;
    }

    protected boolean isMobile() {
        return getArguments().getBoolean(mobileKey, true);
    }

    public void setKeyword(String keyword) {
        // Only sets the inherited keyword field, and nothing here runs a search again.
        this.keyword = keyword;
    }

    protected boolean isFormItemEnabled(FormItem formItem, boolean enabled) {
        return true;
    }

    protected void initViews() {
        super.initViews();
        // Single-select, matching the singleChoice flag set in onCreate, with the guide text
        // hidden.
        formListView.setSingleMode(true);
        guideText.setVisibility(View.GONE);
    }
}
