package app.notice.adapter;

import app.plan.PlanInfo2;

/**
 * Callback that PrintFormAdapter calls when a counted row's title is tapped and its count is reset
 * to zero.
 */
public interface OnItemDeleteListener {
    void onItemDelete(PlanInfo2 item);
}
