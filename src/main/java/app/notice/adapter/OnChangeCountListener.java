package app.notice.adapter;

import app.plan.PlanInfo2;

/**
 * Callback that PrintFormAdapter calls with a row whose entered count is above zero.
 */
public interface OnChangeCountListener {
    void onChangeCount(PlanInfo2 item);
}
