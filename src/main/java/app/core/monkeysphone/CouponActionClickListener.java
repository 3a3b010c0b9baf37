/*
 * Handles the use, gift and delete buttons on the coupon screen. It reads the adapter's selection,
 * picks an action from the pressed button's id, and then shows either a toast or a confirmation
 * dialog. That dialog's confirm button passes the chosen coupons to a new CouponConfirmListener.
 */
package app.core.monkeysphone;

import app.plan.parser.CouponRequest;
import app.plan.CardNumber;
import app.plan.CouponState;
import app.ui.MessageDialog;
import app.ui.ToastUtil;

import android.view.View;

import java.util.ArrayList;

class CouponActionClickListener implements View.OnClickListener {

    final ActCoupon coupon;

    CouponActionClickListener(ActCoupon activity) {
        coupon = activity;
    }

    /**
     * Rejects an empty list and blocks deletion while any chosen coupon is NORMAL or SHARE;
     * otherwise it asks for confirmation, naming the coupon count and the action.
     */
    private void showConfirmDialog(final CouponRequest.CouponAction actionType, final ArrayList coupons) {
        boolean hasUnused = false;

        String prefix = "";

        for (int i = 0; i < coupons.size(); i++) {
            // The joined ids are built but never used.
            StringBuilder sb = new StringBuilder();
            String separator = "";

            if (i > 0)
                separator = ",";

            sb.append(separator).append(((CardNumber) coupons.get(i)).getBankCode());

            // hasUnused only matters for deletes.
            if (((CardNumber) coupons.get(i)).getState() == CouponState.STATE_NORMAL ||
                    ((CardNumber) coupons.get(i)).getState() == CouponState.STATE_SHARE)
                hasUnused = true;
        }

        final String actionName;
        if (actionType == CouponRequest.CouponAction.COUPON_ARR_USE)
            actionName = "사용";
        else if (actionType == CouponRequest.CouponAction.COUPON_GIFT)
            actionName = "선물";
        else
            actionName = "삭제";

        if (coupons.size() == 0)
            ToastUtil.showToast(coupon.activity, actionName + "할 수 있는 쿠폰이 없습니다.");
        else if (actionType == CouponRequest.CouponAction.COUPON_DELETE && hasUnused)
            ToastUtil.showToast(coupon.activity, "아직 사용하지 않은 쿠폰이 있습니다.");
        else {
            MessageDialog dialog = new MessageDialog(coupon.activity);

            StringBuilder text = new StringBuilder();

            // Only delete adds a prefix to the question, which marks the coupons as already used.
            if (actionType == CouponRequest.CouponAction.COUPON_DELETE)
                prefix = "사용완료 된 ";

            dialog.setTopText(text.append(prefix).append(coupons.size()).append("장의 쿠폰을 ").append(actionName).append("하시겠습니까?").toString());
            // Each dialog gets its own confirm listener, so success counts and messages from an
            // earlier action are not carried over.
            dialog.setPositiveButton("확인", new CouponConfirmListener(this, actionType, coupons, actionName));
            dialog.setNegativeButton(null);
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        ActCoupon.CouponAdapter adapter = coupon.adapter;
        boolean usableOnly = true;

        // This check counts every selected coupon, so the no-selection toast appears only when
        // nothing at all is selected; a selection of only used coupons reaches showConfirmDialog
        // and gets its empty-list toast instead.
        if (adapter.getSelectedCoupons(false).size() == 0) {
            ToastUtil.showToast(coupon.activity, "선택된 쿠폰이 없습니다.");
        }
        else {
            CouponRequest.CouponAction actionType;
            if (view.getId() == R.id.btn_arr_use) {
                usableOnly = true;
                actionType = CouponRequest.CouponAction.COUPON_ARR_USE;
            }
            else if (view.getId() == R.id.btn_gift) {
                actionType = CouponRequest.CouponAction.COUPON_GIFT;
            }
            else {
                actionType = CouponRequest.CouponAction.COUPON_DELETE;
                // Use and gift pass only NORMAL and SHARE coupons, while delete passes the whole
                // selection so that showConfirmDialog can check it for unused coupons.
                usableOnly = false;
            }

            showConfirmDialog(actionType, coupon.adapter.getSelectedCoupons(usableOnly));
        }
    }
}
