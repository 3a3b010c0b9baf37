package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.ActivityNotFoundException;
import android.content.Context;

import app.plan.parser.PlanResponse;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import request.ApplyRequest;

/**
 * The quote's join and USIM buttons: opens the application page the server names for the quote's
 * carrier pair, or shows why there is none.
 */
class JoinRequest extends ApplyRequest {
    final MobileDetailActivity activity;

    JoinRequest(MobileDetailActivity activity, Context context, ApplyRequest.Type type, int viewId) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(int result, PlanResponse response) {
        if (!response.getStatus().equals("Y") || StringUtil.isEmpty(response.getDetail())) {
            ToastUtil.showToast(getContext(), StringUtil.isEmpty(response.getMessage()) ? "신청 페이지가 없습니다." : response.getMessage());
            return;
        }
        try {
            this.activity.startActivity(StringUtil.createIntent(response.getDetail()));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(getContext(), "연결할 수 없습니다.");
        }
    }
}
