/*
 * Sends an auth-code request for one of four actions on behalf of the stored user and turns the
 * JSON reply into a PlanResponse carrying a status and a single message. The constructor picks the
 * request title from the action and adds the user index as m_idx. parseResponse reads result and
 * either the login code or the server message. Its status defaults to N, so any parse or
 * connection failure yields N with a fixed text.
 */
package app.plan.parser;

import android.content.Context;

import app.ui.PrefStore;
import app.ui.ScreenTitles;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthCodeRequest extends ServerRequest {
    public static enum AuthCodeAction { MODIFY, VIEW, CHECK, REISSUE }
    AuthCodeAction action;

    public AuthCodeRequest(Context context, AuthCodeAction action) {
        super(context, ScreenTitles.getReissueActionTitle(context, action));
        this.action = action;

        addParam("m_idx", PrefStore.getUserIndex(context));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        String resultString = "N";
        String message = "";

        try {
            JSONObject jsonData = new JSONObject(json);

            if(action.equals(AuthCodeAction.VIEW)) {
                String result = jsonData.getString("result");

                if(result.equals("Y"))
                    message = jsonData.getString("m_logincode");
                else
                    message = jsonData.getString("message");


                // In VIEW mode a Y result whose code is "-" means no code exists yet. The status
                // is left at N and a prompt replaces the dash, so callers see N with the prompt
                // instead of Y with "-".
                if(result.equals("Y") && message.equals("-")) {
                    message = "이동하실 단말기에서 인증코드를 생성해주세요.";
                } else {
                    resultString = result;
                }

            } else {
                String result = jsonData.getString("result");
                message = jsonData.getString("message");
                resultString = result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        PlanResponse response = new PlanResponse();
        response.setStatus(resultString);
        response.setMessage(message);

        return response;
    }
}
