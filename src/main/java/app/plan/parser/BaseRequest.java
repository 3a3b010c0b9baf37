package app.plan.parser;

import android.content.Context;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.ProfileInfo;
import app.plan.ServiceType;
import app.ui.ScreenTitles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/*
 * 유선/IoT/CCTV 상품 카테고리, 목록, 상세 요청
 */

/**
 * The cable, IoT and CCTV product requests; ScreenTitles.getCategoryTitle picks the path by the
 * type. CATEGORY and ENABLE_CATEGORY read the categories (cc_idx, cc_category) as ProfileInfo;
 * the others read the products under the cd_ keys, as FeatureItem for the IoT fees and packages,
 * ExtraOption for the terminals and hub options and CartItem for the rest.
 */
public abstract class BaseRequest extends ServerRequest {
    public enum RequestType { CATEGORY, ENABLE_CATEGORY, DUAL, LIST, VIEW }

    private final RequestType requestType;

    public BaseRequest(Context context, RequestType requestType, ServiceType serviceType) {
        super(context, ScreenTitles.getCategoryTitle(context, requestType));
        this.requestType = requestType;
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
                if (requestType == RequestType.CATEGORY || requestType == RequestType.ENABLE_CATEGORY) {
                    items.add(new ProfileInfo(row.getString("cc_idx"), row.getString("cc_category")));
                } else {
                    items.add(parseProduct(row));
                }
            }
            // A list with nothing in it is a failure to the callers, which read the first item.
            if (items.isEmpty() && requestType == RequestType.VIEW) {
                response.setStatus("N");
            }
        } catch (JSONException | IllegalArgumentException e) {
            response.setStatus("N");
            response.setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
        }
        response.setItems(items);
        return response;
    }

    private static CartItem parseProduct(JSONObject row) throws JSONException {
        ServiceType type = ServiceType.valueOf(row.getString("cd_model_type"));
        CartItem item;
        if (type == ServiceType.IOT_FEE || type == ServiceType.IOT_PACKAGE) {
            item = new FeatureItem();
        } else if (type == ServiceType.IOT_TER || type == ServiceType.CCTV_TER || type == ServiceType.IOT_HUB || type == ServiceType.IOT_HUB_PACKAGE) {
            item = new ExtraOption();
        } else {
            item = new CartItem();
        }
        item.setCategory(type);
        item.setCode(row.getString("cd_idx"));
        item.setCarrier(Carrier.parseCarriers(row.optString("tk_idx"))[0]);
        item.setName(row.getString("cd_name"));
        item.setDetail(row.optString("cd_detail", row.getString("cd_name")));
        item.setExtra(row.optString("cd_extra"));
        // The detail image the product rows open.
        item.setRemark(row.optString("cd_img_path"));
        // Monthly price (rounded by carrier in computePrice) and the one-off price.
        item.setBasePrice(row.optInt("cd_price"));
        item.setPrice(row.optInt("cd_price_once", row.optInt("cd_price")));
        item.setDiscount(row.optInt("cd_discount"));
        // The cable promotion (pc_idx) the product carries, "0" or empty for none.
        item.setLabel(row.optString("cd_promotion"));
        return item;
    }
}
