package app.plan.parser;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ScreenTitles;

/**
 * Reports a document sent to the PC print page to the print log (getPrintTitle). Its answer is read
 * as result and message; nobody waits for it.
 */
public class RequestBuilder extends ServerRequest {

    public RequestBuilder(Context context) {
        super(context, ScreenTitles.getPrintTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String response) {
        PlanResponse planResponse = new PlanResponse();
        try {
            JSONObject json = new JSONObject(response);
            planResponse.setStatus(json.optString("result", "N"));
            planResponse.setMessage(json.optString("message"));
        } catch (JSONException | NullPointerException e) {
            planResponse.setStatus("N");
        }
        return planResponse;
    }

    @Override
    public void onResponse(int status, PlanResponse response) {
    }
}
