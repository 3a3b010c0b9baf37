package request;

import android.content.Context;

import app.plan.parser.MobileRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.ui.ScreenTitles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the carrier's online application page for a carrier pair (tk_idx, added by
 * the caller): a new line (JOIN) or a SIM-only line (USIM), sent as "type". The reply's URL comes
 * back as the response's detail.
 */
public abstract class ApplyRequest extends ServerRequest {

    public enum Type { JOIN, USIM }

    protected ApplyRequest(Context context, Type type) {
        super(context, ScreenTitles.getMobileTitle(context, MobileRequest.MobileMode.MOBILE));
        addParam("type", type.name());
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        try {
            JSONObject data = new JSONObject(json);
            response.setStatus(data.getString("result"));
            response.setMessage(data.optString("message"));
            response.setDetail(data.optString("URL"));
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        return response;
    }
}
