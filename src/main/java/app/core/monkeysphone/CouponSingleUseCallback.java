/*
 * Handles the response to one coupon request in a chained gift or delete run. It records the
 * outcome on the shared CouponConfirmListener, then either requests the next coupon or, after the
 * last one, shows the summary and reloads the list.
 */
package app.core.monkeysphone;

import app.plan.parser.CouponRequest;
import app.plan.parser.PlanResponse;
import app.plan.CardNumber;
import app.ui.StringUtil;

import android.content.Context;
import android.content.Intent;

class CouponSingleUseCallback extends CouponRequest {

    final CouponConfirmListener confirmListener;
    final String number;
    final int position;

    CouponSingleUseCallback(CouponConfirmListener confirmListener, Context context, CouponAction action, String number, int position) {
        super(context, action);

        this.confirmListener = confirmListener;
        this.number = number;
        this.position = position;
    }

    @Override
    public void onResponse(int i, PlanResponse planResponse) {
        // A "Y" status counts as a success; any other status adds a line such as "[number] :
        // server message" to the running result.
        if (planResponse.getStatus().equals("Y")) {
            confirmListener.usedCount++;
        }
        else {
            if (!StringUtil.isEmpty(confirmListener.resultMessage))
                confirmListener.resultMessage += "\n";

            confirmListener.resultMessage += "[" + number + "] : " + planResponse.getMessage();
        }

        // The run ends only when this response belongs to the last index, so the requests go out
        // strictly one after another.
        if (position == confirmListener.coupons.size() - 1) {
            // After a gift with at least one success, the formatted number of every coupon in the
            // list is shared as text through a send intent, one number per line, before the result
            // dialog appears.
            if (confirmListener.action == CouponRequest.CouponAction.COUPON_GIFT && confirmListener.usedCount > 0) {
                StringBuilder numbers = new StringBuilder();

                for (int j = 0; j < confirmListener.coupons.size(); j++) {
                    if (j > 0)
                        numbers.append("\n");

                    numbers.append(((CardNumber) confirmListener.coupons.get(j)).formatNumber(true));
                }

                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "<<예시상회 쿠폰번호>>");
                intent.putExtra("android.intent.extra.TEXT", numbers.toString());
                StringUtil.launchIntent(confirmListener.clickListener.coupon.activity, intent);

                confirmListener.showResultDialog(confirmListener.resultMessage);
            }
            else {
                confirmListener.showResultDialog(confirmListener.resultMessage);
            }
            // Reloading refreshes coupon states and clears the selection.
            confirmListener.clickListener.coupon.loadCoupons();
        }
        else {
            confirmListener.requestUseCoupon(position + 1);
        }
    }
}
