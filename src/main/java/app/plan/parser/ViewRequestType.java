package app.plan.parser;

import android.content.Context;

import app.plan.ParcelItem;
import app.ui.ScreenTitles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The keep periods of a plan, add-on or insurance change (how long it must be kept before it may
 * change): LIST gives a carrier's (tk_idx), VIEW one (kp_idx); ScreenTitles.getListViewTitle picks
 * the path by the mode. Each row (kp_name, kp_description, kp_month, kp_day) comes back as a
 * ParcelItem: name, the label shown, the months (size) and the days (position) to keep it.
 */
public abstract class ViewRequestType extends ServerRequest {
    public enum RequestMode { LIST, VIEW }

    public ViewRequestType(Context context, RequestMode mode) {
        super(context, ScreenTitles.getListViewTitle(context, mode));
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
                ParcelItem item = new ParcelItem();
                item.setName(row.getString("kp_name"));
                item.setDescription(row.getString("kp_description"));
                item.setSize(row.optInt("kp_month"));
                item.setPosition(row.optInt("kp_day"));
                items.add(item);
            }
            // The callers read the first item of a "Y" reply.
            if (items.isEmpty()) {
                response.setStatus("N");
            }
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        response.setItems(items);
        return response;
    }
}
