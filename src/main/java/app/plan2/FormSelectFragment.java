/*
 * Print-mode form picker whose popup is an FcdFormBuilder built from the argument bundle, which
 * supplies the font settings, form group and print data.
 */
package app.plan2;

import app.plan.FormItem;
import app.plan.FontSettings;
import app.ui.BasePopup;
import app.ui.FcdFormBuilder;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.os.Bundle;

public class FormSelectFragment extends BaseFormFragment2
{
    protected BasePopup createPopup()
    {
        FontSettings fontSettings = (FontSettings) StringUtil.readObject(requireArguments(), "_P_SETTING", FontSettings.class);
        FcdFormBuilder fcdFormBuilder = new FcdFormBuilder(requireContext(), telecom, getFormGroup(), getPrintData(), fontSettings);
        fcdFormBuilder.setPreForm(requireArguments().getBoolean("_P_IS_FOR_PREAPP", false));
        // Options stay enabled unless the auto-input preference equals N exactly; any other stored
        // value enables them.
        fcdFormBuilder.setOptionEnabled(!PrefStore.getPref(requireContext(), "mAutoInputApply").equals("N"));
        return fcdFormBuilder;
    }

    protected boolean isMobile()
    {
        return false;
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Forms are read-only in the pre-application case, and the flag defaults to false, so the
        // forms are editable when the flag is absent.
        editable = !requireArguments().getBoolean("_P_IS_FOR_PREAPP", false);
    }

    protected boolean isFormItemEnabled(FormItem formItem, boolean enabled)
    {
        // Every form item is enabled, whatever state is suggested.
        return true;
    }

}
