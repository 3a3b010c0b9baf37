/*
 * Requests bundled ("gyeolhab") products for a carrier pair and turns the JSON reply into a
 * PlanResponse holding CarrierInfo items. The constructor sends one numeric code for the pair,
 * under a mobile or cable parameter name chosen by the mobile flag. parseResponse reads either a
 * LIST array or a single object, depending on responseMode, and passes each object through
 * parseProduct. parseProduct drops products that do not match that same flag.
 */
package app.plan.parser;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.plan.DiscountType2;
import app.ui.ScreenTitles;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 설명	: 결합 상품 list/view
*/

public abstract class GyeolhabListRequest extends ServerRequest {
    /**
     * The secondary carrier may be null when the three-argument-plus-mode constructor is used.
     */
    Carrier primaryKey,secondaryKey;

    boolean mobile;

    public enum ResponseMode { LIST, VIEW }
    ResponseMode responseMode;

    public GyeolhabListRequest(Context context, Carrier primaryKey, boolean mobile,ResponseMode responseMode) {
        this(context, primaryKey, null, mobile, responseMode);
    }

    /**
     * Any failure reading the field, such as a missing key, counts as "not Y", so an absent flag
     * never aborts parsing.
     */
    private boolean readYesFlag(JSONObject item, String field) {
        try { return item.getString(field).equals("Y"); }
        catch (Exception e) { return false; }
    }

    protected CarrierInfo parseProduct(JSONObject item) throws JSONException {
        boolean isMobile = readYesFlag(item, "GP_isMobile");
        boolean isCable = readYesFlag(item, "GP_isCable");

        // && binds tighter than ||. With mobile=true and GP_isMobile "N" the first half is true
        // and the product is skipped. With mobile=false, only GP_isCable matters.
        if(mobile && !isMobile || !mobile && !isCable) // 모바일/케이블 상품 체크
            return null;

        CarrierInfo carrierInfo = new CarrierInfo();
        carrierInfo.setIdx(item.getString("GP_idx"));
        carrierInfo.setProductName(item.getString("GP_productName"));
        carrierInfo.setListName(item.getString("GP_listName"));
        carrierInfo.setExplain(item.getString("GP_explain"));

        // GP_content is optional and left unset when null or absent. The other GP_ fields are
        // required, and a missing one throws JSONException out of the whole parse.
        if(!item.isNull("GP_content"))
            carrierInfo.setContent(item.getString("GP_content"));

        carrierInfo.setGyeolhabIcon(item.getString("GP_gyeolhabIcon"));
        carrierInfo.setDiscountType(DiscountType2.parse(item.getString("GP_discountType")));
        carrierInfo.setDiscountValue(item.getInt("GP_discountValue"));
        carrierInfo.setMobile(isMobile);
        carrierInfo.setCable(isCable);
        carrierInfo.setImpossibleNewGyeolhab(readYesFlag(item, "GP_isImpossibleNewGyeolhab"));

        return carrierInfo;
    }

    public GyeolhabListRequest(Context context, Carrier primaryKey, Carrier secondaryKey, boolean mobile, ResponseMode responseMode) {
        super(context, ScreenTitles.getFormActionTitle(context, responseMode));

        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.responseMode = responseMode;
        this.mobile = mobile;

        // Carrier.getNumericCodeForPair receives the secondary key even when it is null.
        if (mobile)
            addParam("tk_idx_mobile", Carrier.getNumericCodeForPair(primaryKey, secondaryKey));
        else
            addParam("tk_idx_cable", Carrier.getNumericCodeForPair(primaryKey, secondaryKey));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        String result = "N";
        String message = "";
        ArrayList items = new ArrayList<>();

        try {
            JSONObject jsonData = new JSONObject(json);

            if(responseMode == ResponseMode.LIST) {
                JSONArray resultList = jsonData.getJSONArray("LIST");

                for(int i=0; i<resultList.length(); i++) {
                    JSONObject item = resultList.getJSONObject(i);
                    CarrierInfo carrierInfo = parseProduct(item);
                    if(carrierInfo != null)
                        items.add(carrierInfo);
                }
            } else {
                CarrierInfo carrierInfo = parseProduct(jsonData);
                if(carrierInfo != null)
                    items.add(carrierInfo);
            }

            // Status is Y only if at least one product passed the mobile/cable filter. An empty or
            // fully filtered list gives N with an empty message.
            result = items.size() > 0? "Y": "N";
            message = "";
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without the expected product fields is re-read as an error object with
            // result and message. If that also fails, the status stays N with a parse-failure
            // text. Products added before the exception remain in items.
            try {
                JSONObject jsonData = new JSONObject(json);
                String status = jsonData.getString("result");
                message = jsonData.getString("message");
                result = status;
            } catch (JSONException e1) {
                e1.printStackTrace();
                message = "메세지 파싱 실패";
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null-pointer failure is reported as a connection problem with status N and
            // whatever items were already collected.
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        PlanResponse response = new PlanResponse();
        response.setStatus(result);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }
}
