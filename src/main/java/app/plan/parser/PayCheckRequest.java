/*
 * Runs the pay check for the stored user and parses its reply. requestPayCheck and
 * requestPayCheckWithRetry build a PayCheckSubscriber, add the user index parameter and execute
 * it. The subscriber then receives the parsed PlanResponse. A successful parse yields the expiry
 * date as the only item, next to the server's result and message.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.PrefStore;
import app.ui.ScreenTitles;

public abstract class PayCheckRequest extends ServerRequest {
    PayCheckType type;

    public enum PayCheckType {
        PAY_CHECK;
    }

    public interface PayCheckListener {
        void onResult(boolean success, String status, String message);
    }

    public PayCheckRequest(Context context, PayCheckType type) {
        super(context, ScreenTitles.getPayCheckTitle(context));
        this.type = type;
    }

    public static void requestPayCheck(Context context, PayCheckListener listener) {
        // Retries are enabled by default. The retry path re-enters requestPayCheckWithRetry with
        // the same flag.
        requestPayCheckWithRetry(context, true, listener);
    }

    public static void requestPayCheckWithRetry(Context context, boolean allowRetry, PayCheckListener listener) {
        // The context is passed twice: once for the superclass and once to be kept by the
        // subscriber for dialogs, preferences and retries.
        ServerRequest payCheck = new PayCheckSubscriber(context, PayCheckType.PAY_CHECK, context, allowRetry, listener);
        payCheck.addParam("m_idx", PrefStore.getUserIndex(context));

        if (allowRetry) {
            // The second execute argument mirrors allowRetry.
            payCheck.execute(true, true);
        } else {
            payCheck.execute(true, false);
        }
    }

    @Override
    public PlanResponse parseResponse(String response) {
        PlanResponse planResponse = new PlanResponse();
        String status = "N";
        String message = "";
        ArrayList items = null;

        try {
            // Created before parsing, so items is never null here, even on the exception paths; it
            // is just empty there.
            items = new ArrayList<>();
            JSONObject res = new JSONObject(response);

            String result = res.getString("result");
            // A missing "m_expire_date" sends control to the fallback, which still recovers status
            // and message but leaves items empty.
            String userWillExpire = res.getString("m_expire_date");
            message = res.getString("message");
            items.add(userWillExpire);
            status = result;

        } catch (JSONException e) {
            e.printStackTrace();

            try {
                JSONObject res = new JSONObject(response);
                String result = res.getString("result");
                message = res.getString("message");
                status = result;
            } catch (JSONException e1) {
                e1.printStackTrace();
                message = "메세지 파싱 실패";
            }
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(items);
        return planResponse;
    }
}
