/*
 * Finishes a bulk use request by showing the server's message in the result dialog and reloading
 * the coupon list, whatever status the response carries.
 */
package app.core.monkeysphone;

import app.plan.parser.CouponRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;

class CouponUseArrayCallback extends CouponRequest {

    final CouponConfirmListener confirmListener;

    CouponUseArrayCallback(CouponConfirmListener confirmListener, Context context, CouponAction action) {
        super(context, action);

        this.confirmListener = confirmListener;
    }

    @Override
    public void onResponse(int i, PlanResponse planResponse) {
        // usedCount stays 0 on this path, so the dialog shows only the message.
        confirmListener.showResultDialog(planResponse.getMessage());
        confirmListener.clickListener.coupon.loadCoupons();
    }
}
