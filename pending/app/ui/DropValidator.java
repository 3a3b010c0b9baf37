package app.ui;

import app.plan.ApiResult;

import app.plan3.DetailNoticeState;

public interface DropValidator {
    
    /**
     * Returns whether a drop at index is accepted for this state and these two results.
     */
    boolean canDrop(DetailNoticeState view, int index, ApiResult response1, ApiResult response2);

}
