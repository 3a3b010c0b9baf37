/*
 * Parses the coupon server's reply for the action fixed at construction. Only a COUPON_LIST reply
 * whose result is "Y" builds coupon objects; every other action, and a list reply that isn't "Y",
 * leaves the items null. A reply that can't be read ends with status "N" and one of two fixed
 * messages, chosen by which exception was raised.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.plan.CardNumber;
import app.plan.CouponState;
import app.ui.ScreenTitles;

/**
 * The member's coupons: the list (one CardNumber per coupon: index, number, expiry and state) and
 * the delete, gift and use actions, whose reply carries only the result and message.
 * ScreenTitles.getCouponTitle picks the path by the action.
 */
public abstract class CouponRequest extends ServerRequest {
    public enum CouponAction { COUPON_LIST, COUPON_DELETE, COUPON_GIFT, COUPON_ARR_USE }

    private final CouponAction action;

    public CouponRequest(Context context, CouponAction action) {
        super(context, ScreenTitles.getCouponTitle(context, action));
        this.action = action;
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        // These defaults stand until the reply overwrites them, so a failure before "result" is
        // read leaves the status "N".
        String status = "N";
        String message = "";
        // Null rather than empty: it is only created for a successful list, and a failure partway
        // through the rows leaves the rows read so far in the response beside status "N".
        ArrayList<CardNumber> coupons = null;
        try {
            JSONObject dictionary = new JSONObject(json);
            status = dictionary.getString("result");
            // getString, so a reply without "message" counts as a parse failure and resets the
            // status to "N" even after "result" was "Y".
            message = dictionary.getString("message");
            if (action == CouponAction.COUPON_LIST && status.equals("Y")) {
                coupons = new ArrayList<>();
                // A "Y" list reply without LIST throws here and fails the whole reply.
                JSONArray list = dictionary.getJSONArray("LIST");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    CardNumber coupon = new CardNumber();
                    coupon.setBankCode(item.getString("c_idx"));
                    coupon.setNumber(item.getString("c_number"));
                    coupon.setExpiry(item.getString("c_expire_date"));
                    // An unknown c_state makes valueOf throw IllegalArgumentException, which the
                    // first catch treats as a parse failure.
                    coupon.setState(CouponState.valueOf(item.getString("c_state")));
                    coupons.add(coupon);
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
            status = "N";
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            // A NullPointerException gets the connection-failure message instead of the parse
            // message.
            status = "N";
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        response.setStatus(status);
        response.setMessage(message);
        response.setItems(coupons);
        return response;
    }
}
