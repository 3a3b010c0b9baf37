/*
 * Popup that requests a form list. createPopup returns a FORM_LIST loader, enabled by the
 * constructor flag, and the loader passes its response straight to the listener supplied by
 * BasePopup.show. When info is set, the loader also carries a tk_idx parameter computed from the
 * info and extra carriers, so setExtra must be called before show for extra to count.
 */
package app.ui;

import android.content.Context;

import app.carrier.Carrier;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;

public class FormPopup extends BasePopup {
    boolean enabled;
    public FormPopup(Context context, Carrier info, boolean enabled) {
        super(context, info);
        this.enabled = enabled;
    }

    @Override
    public FormListLoader createPopup(Context context, ResultListener listener) {
        FormListLoader loader = new FormListLoader(context, isEnabled(), FormListLoader.FormType.FORM_LIST) {
            @Override
            public void onResponse(int flag, PlanResponse data) {
                if (listener != null)
                    listener.onResponse(flag, data);
            }
        };

        if (info != null) {
            loader.addParam("tk_idx", Carrier.getNumericCodeForPair(info, extra));
        }
        
        return loader;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
