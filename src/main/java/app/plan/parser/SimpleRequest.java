package app.plan.parser;

import android.content.Context;

import app.plan.CartItem3;
import app.ui.ScreenTitles;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One cable promotion (pc_idx) from the path of PromotionResponseParser's CAB_PROMOTION_VIEW, read
 * as the CartItem3 that CartItem.applyPriceInfo takes: PC_idx as its code, PC_title as its name
 * and PC_price as its amount.
 */
public abstract class SimpleRequest extends ServerRequest {
    public enum Mode { CAB_PROMOTION_VIEW }

    public SimpleRequest(Context context, Mode mode) {
        super(context, ScreenTitles.getPromotionListTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        ArrayList items = new ArrayList();
        try {
            JSONObject data = new JSONObject(json);
            response.setMessage(data.optString("message"));
            items.add(new CartItem3(data.getString("PC_idx"), data.getString("PC_title"), data.getString("PC_price")));
            response.setStatus(data.getString("result"));
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        response.setItems(items);
        return response;
    }
}
