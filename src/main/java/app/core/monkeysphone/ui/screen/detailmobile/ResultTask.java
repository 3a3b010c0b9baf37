/*
 * Takes the first item of a successful reply as a ParcelItem and hands it to the optional
 * MemoCallback. A status other than "Y" hands over null, which the card and insurance callbacks
 * turn into an empty tagged item or a null holder entry.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import callback.MemoCallback;

import app.plan.ParcelItem;

import app.plan.parser.PlanResponse;
import app.plan.parser.ViewRequestType;

class ResultTask extends ViewRequestType {
    final MemoCallback memoCallback;
    final DetailLoader loader;

    ResultTask(DetailLoader detailLoader, Context context, ViewRequestType.RequestMode listener, MemoCallback memoCallback) {
        super(context, listener);
        this.loader = detailLoader;
        this.memoCallback = memoCallback;
    }

    @Override
    public void onResponse(int result, PlanResponse response) {
        ParcelItem card = null;
        if (response.getStatus().equals("Y")) {
            card = (ParcelItem) response.getItems().get(0);
        }
        MemoCallback memoCallback = this.memoCallback;
        if (memoCallback != null) {
            memoCallback.onResult(card);
        }
    }
}
