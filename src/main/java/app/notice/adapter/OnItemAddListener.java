package app.notice.adapter;

import app.plan.PlanInfo2;

/**
 * Callback that PrintFormAdapter calls when a zero-count row's title is tapped and its count is
 * set to one.
 */
public interface OnItemAddListener {
    void onItemAdd(PlanInfo2 item);
}
