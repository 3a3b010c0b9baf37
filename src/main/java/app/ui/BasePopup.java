/*
 * Base for popups whose content is fetched from the server. A subclass builds the request in
 * createPopup, and show runs that request with a wrapping listener. info is fixed at construction;
 * extra can be set afterwards and is read by subclasses while the request is built.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;
import app.plan.parser.ServerRequest;

public abstract class BasePopup {
    Context context;
    Carrier info, extra;
    
    ArrayList items;

    public abstract FormListLoader createPopup(Context context, ResultListener listener);
    
    protected abstract boolean isEnabled();
    
    public BasePopup(Context context, Carrier info) {
        this.context = context;
        this.info = info;
    }
    
    public void show(ResultListener listener) {
        ServerRequest popup = createPopup(context, new ResultListener() {
            @Override
            public void onResponse(int flag, PlanResponse data) {
                ArrayList value = new ArrayList<>();
                // Any status other than "Y" replaces the items with a new empty list, so the
                // caller never receives items from a failed response.
                data.setItems(data.getStatus().equals("Y") ? data.getItems() : value);

                if (listener != null)
                    listener.onResponse(flag, data);
            }
        });

        // A subclass may return null; then no request is sent and the listener is never called.
        if (popup != null)
            popup.execute(true, true);
    }

    public void setItems(ArrayList data) {
        this.items = data;
    }
    
    public void setExtra(Carrier extra) {
        this.extra = extra;
    }
}
