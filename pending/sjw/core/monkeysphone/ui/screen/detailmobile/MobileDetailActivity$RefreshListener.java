package sjw.core.monkeysphone.ui.screen.detailmobile;

import app.plan.ParcelItem;
import app.plan.PlanInfo3;

import callback.MemoCallback;

/**
 * Memo callback that stores the returned detail on the plan it was built for, then redraws the
 * activity's detail labels.
 */
class MobileDetailActivity$RefreshListener
implements MemoCallback {
    final /* synthetic */ PlanInfo3 info;
    final /* synthetic */ MobileDetailActivity activity;

    MobileDetailActivity$RefreshListener(MobileDetailActivity activity, PlanInfo3 planInfo3) {
        this.activity = activity;
        this.info = planInfo3;
    }

    @Override
    public void onResult(ParcelItem data) {
        // Stored first so the label refresh reads the new detail.
        this.info.setDetail(data);
        MobileDetailActivity.refreshDetailLabels(this.activity);
    }
}
