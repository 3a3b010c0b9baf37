/*
 * Base for print-mode, multi-select form lists that read their form group and print data from the
 * fragment arguments and, when those arguments ask for it, load the forms as soon as the view
 * exists.
 */
package app.plan2;

import app.plan.FormGroup;
import app.plan.ServiceEntry;
import app.ui.StringUtil;

import android.os.Bundle;
import android.view.View;

public abstract class BaseFormFragment2 extends BaseFragment
{
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Forms load here only when the caller set the auto-load flag; without it, nothing is
        // loaded at this point.
        if (requireArguments().getBoolean("_P_AUTO_LOAD", false))
            loadForms(true, telecom, subTelecom, false);
    }

    protected boolean isPrintMode()
    {
        return true;
    }

    public boolean isDataMissing()
    {
        // A missing form-group argument also counts as missing data, on top of the base class
        // check.
        return super.isDataMissing() || getFormGroup() == null;
    }

    protected void initViews()
    {
        super.initViews();
        // Several forms can be picked at once, and the guide text is shown.
        formListView.setSingleMode(false);
        guideText.setText("서식지 유형을 선택해주세요.");
        guideText.setVisibility(View.VISIBLE);
    }

    public FormGroup getFormGroup()
    {
        return (FormGroup) StringUtil.parseObject(requireArguments(), "_P_FORM_GROUP", FormGroup.class);
    }

    public ServiceEntry getPrintData()
    {
        return (ServiceEntry) StringUtil.readObject(requireArguments(), "_P_PRINT_DATA", ServiceEntry.class);
    }
}
