/*
 * Base for form list popups. createPopup builds a FormListLoader with the common parameters and
 * lets the subclass add its own through applyOptions. Every response then goes to the caller's
 * listener after the current optionEnabled flag is set on each item. Subclasses choose the key
 * prefix through isEnabled and read formData, info and preForm in applyOptions.
 */
package app.ui;

import android.content.Context;

import app.carrier.Carrier;
import app.plan.FontSettings;
import app.plan.FormGroup;
import app.plan.FormItem;
import app.plan.ServiceEntry;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;

public abstract class BaseFormBuilder extends BasePopup {

    ServiceEntry formData;

    FormGroup formMode;

    boolean optionEnabled = true;

    boolean preForm = false;

    FontSettings guideSettings;

    public BaseFormBuilder(final Context ctx, final Carrier c, final FormGroup m, final ServiceEntry d, final FontSettings g) {
        super(ctx, c);

        this.formMode = m;
        this.formData = d;
        this.guideSettings = g;
    }

    @Override
    public FormListLoader createPopup(Context ctx, final ResultListener l) {
        // With no form group the user gets a toast and the method returns null, so callers must
        // handle a null loader.
        if (formMode == null) {
            ToastUtil.showToast(ctx, "서식지 유형이 선택되지 않았습니다");
        }

        if (formMode != null) {
            // The prefix builds the key names: "fd" gives "fdp_guide_type" and "fd_mode_type",
            // while "fcd" gives "fcdp_guide_type" and "fcd_mode_type".
            final String prefix = isEnabled() ? "fd" : "fcd";
            final FontSettings.Stylus stylus;
            final FontSettings.Scope scope;

            // Without guide settings the defaults are PEN and ALL.
            if (guideSettings == null) {
                stylus = FontSettings.Stylus.PEN;
                scope = FontSettings.Scope.ALL;
            } else {
                stylus = guideSettings.getStylus();
                scope = guideSettings.getScope();
            }

            FormListLoader loader = new FormListLoader(ctx, isEnabled(), FormListLoader.FormType.FORM_AUTO) {
                @Override
                public void onResponse(int code, PlanResponse result) {
                    // set option enabled for all items
                    if (result != null && result.getItems() != null) {
                        // The flag is read when the response arrives, so a setOptionEnabled call
                        // made after createPopup still applies; every item must be a FormItem or
                        // the cast throws.
                        for (int i = 0; i < result.getItems().size(); ++i) {
                            ((FormItem) result.getItems().get(i)).setOptionEnabled(BaseFormBuilder.this.optionEnabled);
                        }
                    }

                    l.onResponse(code, result);
                }
            };

            loader.addParam("tk_idx", Carrier.getNumericCodeForPair(info, extra));
            loader.addParam(prefix + "p_guide_type", stylus.name());
            loader.addParam(prefix + "p_guide_scope", scope.name());
            loader.addParam(prefix + "_mode_type", formMode.name());

            return applyOptions(loader);
        }

        return null;
    }

    public void setOptionEnabled(boolean e) {
        optionEnabled = e;
    }

    public void setPreForm(boolean f) {
        preForm = f;
    }

    protected abstract FormListLoader applyOptions(FormListLoader loader);
}
