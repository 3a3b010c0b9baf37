/*
 * Carries out a confirmed coupon action. Bulk use sends every number in one request, handled by
 * CouponUseArrayCallback. Gift and delete go through CouponSingleUseCallback, where each response
 * triggers the next coupon's request. Those callbacks build up usedCount and resultMessage here,
 * and showResultDialog turns them into the final dialog.
 */
package app.core.monkeysphone;

import app.plan.parser.CouponRequest;
import app.plan.parser.ServerRequest;
import app.plan.CardNumber;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;

class CouponConfirmListener implements View.OnClickListener {
    final String actionName;
    final CouponRequest.CouponAction action;
    final CouponActionClickListener clickListener;
    final ArrayList coupons;
    /**
     * Number of single requests that succeeded so far; showResultDialog reads it.
     */
    int usedCount;
    /**
     * Failure lines collected from single requests, one per failed coupon, separated by newlines.
     */
    String resultMessage;

    CouponConfirmListener(CouponActionClickListener clickListener, CouponRequest.CouponAction actionType, ArrayList coupons, String actionName) {
        this.clickListener = clickListener;
        this.action = actionType;
        this.coupons = coupons;
        this.actionName = actionName;
        usedCount = 0;
        resultMessage = "";
    }

    // Sends one request per coupon; the callback moves on to the next index.
    void requestUseCoupon(final int i) {
        final String number = ((CardNumber) coupons.get(i)).getNumber();
        // The index travels with the callback, which compares it with the last index to decide
        // whether to continue.
        ServerRequest serverRequest = new CouponSingleUseCallback(this, clickListener.coupon.activity, action, number, i);

        serverRequest.addParam("m_idx", PrefStore.getUserIndex(clickListener.coupon.activity));
        serverRequest.addParam("c_number", number);
        serverRequest.execute(true, false);
    }

    void showResultDialog(String msg) {
        MessageDialog messageDialog = new MessageDialog(clickListener.coupon.activity);

        StringBuilder messageBuilder = new StringBuilder();
        String summary = "";

        // For a gift with two successes and one failure, the text is "2장의 쿠폰을 선물하였습니다.", a
        // newline, then the failure line; with no successes only msg is shown.
        if (usedCount > 0) {
            StringBuilder countText = new StringBuilder().append(usedCount).append("장의 쿠폰을 ").append(actionName).append("하였습니다.");

            if (!StringUtil.isEmpty(msg))
                summary = "\n";

            summary = countText.append(summary).toString();
        }

        messageDialog.setTopText(messageBuilder.append(summary).append(msg).toString());
        messageDialog.setPositiveButton(null);
        messageDialog.show();
    }

    void requestUseAllCoupons() {
        JSONArray numbers = new JSONArray();

        // The numbers are sent as a single JSON array string in one parameter.
        for (int i = 0; i < coupons.size(); i++) {
            numbers.put(((CardNumber) coupons.get(i)).getNumber());
        }

        ServerRequest request = new CouponUseArrayCallback(this, clickListener.coupon.activity, action);

        request.addParam("m_idx", PrefStore.getUserIndex(clickListener.coupon.activity));
        request.addParam("c_num_arr", numbers.toString());
        request.addParam("IS_USE_COUPON_DIRECTLY", "N");
        request.execute(true, false);
    }

    @Override
	public void onClick(View view) {
		// requestUseCoupon(0) needs a non-empty list, which showConfirmDialog ensures before it
		// shows the dialog.
		if (action == CouponRequest.CouponAction.COUPON_ARR_USE)
            requestUseAllCoupons();
		else
            requestUseCoupon(0);
	}
}
