/*
 * Adapts a CardViewKind request to a ResultListener: each reply code and response is handed on
 * unchanged, with no status check here, so the listener must handle statuses other than "Y"
 * itself.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.plan.parser.CardViewKind;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;

class DelegatingTask extends CardViewKind {
    final ResultListener resultListener;
    final DetailLoader loader;

    DelegatingTask(DetailLoader detailLoader, Context context, CardViewKind.ViewMode listener, ResultListener resultListener) {
        super(context, listener);
        this.loader = detailLoader;
        this.resultListener = resultListener;
    }

    @Override
    public void onResponse(int result, PlanResponse response) {
        this.resultListener.onResponse(result, response);
    }
}
