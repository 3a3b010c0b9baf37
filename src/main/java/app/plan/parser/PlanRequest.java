package app.plan.parser;

import android.content.Context;

import app.ui.ScreenTitles;
import match.CardMatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The activation notices the quote shows for a phone model under a carrier pair, all of them, from
 * ScreenTitles.getPhoneTitle: each row (AI_md_idx, AI_tk_idx, AI_content) comes back as a CardMatch
 * for ui.PrefStoreMatch to pick from.
 */
public abstract class PlanRequest extends ServerRequest {

    public PlanRequest(Context context) {
        super(context, ScreenTitles.getPhoneTitle(context));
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
                JSONObject row = list.getJSONObject(i);
                items.add(new CardMatch(row.getString("AI_md_idx"), row.getString("AI_tk_idx"), row.getString("AI_content")));
            }
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        response.setItems(items);
        return response;
    }
}
