/*
 * Parses the welfare-discount reply and hands it, through onResponse, to the subclass's onResult.
 * The status comes from the server, but a reply with no rows is turned into a failure, and the
 * items list is set in every case.
 */
package app.plan.parser;

import android.content.Context;

import app.plan.DiscountInfo;
import app.ui.ScreenTitles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The welfare discounts (복지할인) the shop may apply, each as a DiscountInfo (WD_name, WD_unit,
 * WD_period), from ScreenTitles.getFullDiscountTitle. The reply is handed to onResult.
 */
public abstract class ListRequest extends ServerRequest {

    public ListRequest(Context context) {
        super(context, ScreenTitles.getFullDiscountTitle(context));
    }

    public abstract void onResult(int code, PlanResponse response);

    @Override
    public void onResponse(int code, PlanResponse response) {
        onResult(code, response);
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
                DiscountInfo info = new DiscountInfo();
                // A row without WD_name throws and ends the parse; the unit and period fall back
                // to empty strings.
                info.setName(row.getString("WD_name"));
                info.setUnit(row.optString("WD_unit"));
                info.setPeriod(row.optString("WD_period"));
                items.add(info);
            }
            // A missing or empty LIST counts as failure even when the result was "Y", so a "Y"
            // returned here always has at least one discount.
            if (items.isEmpty()) {
                response.setStatus("N");
            }
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        // Never null; after a mid-list failure it holds the rows read before it.
        response.setItems(items);
        return response;
    }
}
