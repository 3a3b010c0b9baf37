package app.plan.parser;

import android.content.Context;

import app.ui.ScreenTitles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The ways a carrier (tk_idx) takes a plan, add-on or insurance change (CSM_type: PLAN, SERVICE
 * …), from ScreenTitles.getOptionListTitle: each CSM_name comes back as a String.
 */
public abstract class CsmRequest extends ServerRequest {

    public CsmRequest(Context context) {
        super(context, ScreenTitles.getOptionListTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        ArrayList items = new ArrayList();
        try {
            JSONObject data = new JSONObject(json);
            response.setStatus(data.getString("result"));
            response.setMessage(data.optString("message"));
            JSONArray list = data.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(list.getJSONObject(i).getString("CSM_name"));
            }
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        response.setItems(items);
        return response;
    }
}
