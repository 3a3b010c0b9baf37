package app.notice.adapter;

import app.plan.PlanInfo2;

import java.util.ArrayList;

/**
 * Callback that PrintFormAdapter.emitResult calls with items gathered from every group.
 */
public interface OnCompleteListener {
    void onComplete(ArrayList<PlanInfo2> selectedItems);
}
