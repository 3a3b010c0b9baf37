/*
 * Forwards a plan result to the detail loader: the callback keeps the loader, item array, index,
 * flags, names, ids and detail item given at construction, and on each result passes all of them,
 * plus the received plan, to one static loader method.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.plan.DetailItem;
import app.plan.PlanInfo3;

public final class MobileDetailCallback implements DetailMobileListener {
    public final DetailLoader activity;
    public final PlanInfo3[] items;
    public final int index;
    public final boolean[] flags;
    public final String[] names;
    public final int[] ids;
    public final DetailItem listener;

    public MobileDetailCallback(DetailLoader activity, PlanInfo3[] items, int index, boolean[] flags,
                                String[] names, int[] ids, DetailItem listener) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.flags = flags;
        this.names = names;
        this.ids = ids;
        this.listener = listener;
    }

    @Override
    public final void onResult(PlanInfo3 planInfo) {
        // The captured values are passed unchanged on every call; only planInfo differs from one
        // result to the next.
        DetailLoader.callOnIndexedCard(this.activity, this.items, this.index, this.flags,
                this.names, this.ids, this.listener, planInfo);
    }
}
