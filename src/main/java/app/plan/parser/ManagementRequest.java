/*
 * Turns a management server reply into a PlanResponse with status from "result" and message from
 * "management_id" for GET_ID or "message" for every other action. The action also picks, through
 * ScreenTitles, the API URL handed to ServerRequest.
 */
package app.plan.parser;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ScreenTitles;

abstract public class ManagementRequest extends ServerRequest {
    public enum ManagementAction{ REGISTER, UNREGISTER, GET_ID, UPLOAD}
    ManagementAction action;
    public ManagementRequest(Context context, ManagementAction action) {
        super(context, ScreenTitles.getRegisterActionTitle(context,action));
        this.action = action;
    }

    @Override
    public PlanResponse parseResponse(String response) {
        PlanResponse planResponse = new PlanResponse();
        String message = "";
        String status = "N";

        // Any failure leaves status "N". A JSONException replaces the message with the
        // parse-failure text, a NullPointerException with the network-failure text, and items are
        // null in every case.
        try {
            JSONObject json = new JSONObject(response);
            if(action == ManagementAction.GET_ID) {
                message = json.getString("management_id");
            }else{
                message = json.getString("message");
            }
            status = json.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();

            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {

            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(null);

        return planResponse;
    }
}
