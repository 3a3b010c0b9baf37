/*
 * Handles the pay-check reply. It shows a retry dialog on a connection failure, updates the
 * auto-login preference from the status, and then reports the outcome to an optional listener.
 */
package app.plan.parser;

import android.content.Context;

import app.ui.PrefStore;
import app.ui.StringUtil;

class PayCheckSubscriber extends PayCheckRequest {

    final Context context;
    final boolean retry;
    final PayCheckListener listener;

    PayCheckSubscriber(Context context, PayCheckType type, Context ctx, boolean retry, PayCheckListener listener) {
        super(context, type);
        this.context = ctx;
        this.retry = retry;
        this.listener = listener;
    }

    @Override
    public void onResponse(int requestCode, PlanResponse response) {
        // Detects a network failure only by exact match with the parser's fixed text. In that case
        // the listener is not called; the retry dialog re-runs the request instead.
        if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")){
            StringUtil.showRetryDialog(context, new PayCheckRetry(this));
        } else {
            // 정상동작
            if (response.getStatus().equals("Y")) {
                // A "Y" status turns auto-login on only when exactly two items arrived; otherwise
                // the setting is left unchanged. Any non-"Y" status always turns it off.
                if (response.getItems().size() == 2) {
                    PrefStore.setAutoLogin(context, true);
                }
            } else {
                PrefStore.setAutoLogin(context, false);
            }

            // success is true only for status "Y". A null listener skips reporting but keeps the
            // preference changes above.
            if (listener != null)
                listener.onResult(response.getStatus().equals("Y"), response.getStatus(), response.getMessage());
        }
    }
}
