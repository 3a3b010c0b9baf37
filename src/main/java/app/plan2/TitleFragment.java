/*
 * Print-mode form list with a fixed title that loads its forms as soon as the view exists and
 * prints through a PrintRequestBuilder built from the ids and print data given to the constructor.
 */
package app.plan2;

import app.plan.FormItem;
import app.plan.ServiceEntry;
import app.ui.BasePopup;
import app.ui.PrintRequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

public final class TitleFragment extends BaseFragment {
    /**
     * The array is stored and handed on without being copied here.
     */
    private final int[] ids;
    private final String title;

    private final ServiceEntry printData;
    public TitleFragment(int[] ids, String title, ServiceEntry printData) {

        // Only the title is null-checked; ids and printData are stored as given.
        Intrinsics.checkNotNullParameter(title, "title");
        this.ids = ids;
        this.title = title;
        this.printData = printData;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        titleText.setText(this.title);
        // Unlike BaseFormFragment2, loading here does not depend on any auto-load argument.
        loadForms(true, telecom, subTelecom, false);
    }

    @Override // app.plan2.BaseFragment
    protected BasePopup createPopup() {
        PrintRequestBuilder printRequestBuilder = new PrintRequestBuilder(getContext(), telecom, subTelecom, ids);
        printRequestBuilder.setPlanInfo(printData);
        return printRequestBuilder;
    }

    @Override // app.plan2.BaseFragment
    protected boolean isPrintMode() {
        return true;
    }

    @Override // app.plan2.BaseFragment
    protected boolean isMobile() {
        return true;
    }

    @Override // app.plan2.BaseFragment
    protected boolean isFormItemEnabled(FormItem formItem, boolean enabled) {
        // A null item is disabled; any other item keeps the suggested state.
        if (formItem == null) {
            return false;
        }

        return enabled;
    }
}
