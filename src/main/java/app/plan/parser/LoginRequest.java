/*
 * Sends a login, session check or logout request identified by the device UUID. It turns the reply
 * into a PlanResponse whose status may be rewritten into app-level codes. LOGIN and CHECK also
 * send the app version, device model and SDK level; LOGOUT sends the stored user index instead. On
 * success the message carries the member index from the reply; otherwise it carries the server's
 * message.
 */
package app.plan.parser;

import android.content.Context;
import android.os.Build;

import app.ui.PrefStore;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginRequest extends ServerRequest {

    public static enum LoginAction { LOGIN, CHECK, LOGOUT }

    LoginAction action;

    public LoginRequest(Context context, LoginAction action) {
        super(context, ScreenTitles.getAuthActionTitle(context, action));

        this.action = action;
        addParam("m_uuid", StringUtil.getDeviceUuid(context));

        if(action == LoginAction.LOGIN || action == LoginAction.CHECK) {
            addParam("m_version", StringUtil.getAppVersion(context));
            addParam("m_model", android.os.Build.MODEL);
            addParam("m_os", Build.VERSION.SDK_INT + "");

        } else if(action == LoginAction.LOGOUT) {
            addParam("m_idx", PrefStore.getUserIndex(context));
        }

    }

    @Override
    public PlanResponse parseResponse(String json) {
        String resultString = "N";
        String message = "";

        ArrayList items = null;

        try {
            JSONObject jsonData = new JSONObject(json);

            items = new ArrayList<>();

            String code1 = "";

            if(action == LoginAction.LOGIN || action == LoginAction.CHECK) {
                resultString = jsonData.getString("result");

                // When Y or LOGIN_CODE_POPUP lacks a readable m_idx, the status drops to N and the
                // server message is used.
                if(resultString.equals("Y") || resultString.equals("LOGIN_CODE_POPUP"))
                    try { code1 = jsonData.getString("m_idx"); }
                catch (Exception e) { e.printStackTrace(); resultString = "N"; }

                // 임시번호 로그인일 경우
                if (resultString.equals("Y"))
                    if (jsonData.getString("temp_is").equals("T")) resultString = "T";

                // 로그인 코드 확인 팝업이 필요한 경우
                if (resultString.equals("LOGIN_CODE_POPUP")) {
                    // The popup case is reported as CHECK, with the last model (if present) as the
                    // only item.
                    resultString = "CHECK";
                    try { items.add(jsonData.getString("lastModel")); }
                    catch (Exception e) { }
                }
            } else {
                resultString = jsonData.getString("result");
            }

            // A member index takes precedence as the message. Otherwise, literal backslash-n
            // sequences in the server message become real line breaks.
            if(!StringUtil.isEmpty(code1))
                message = code1;

            if(StringUtil.isEmpty(message))
                message = jsonData.getString("message").replace("\\n", "\n");

        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
            resultString = "N";
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            resultString = "N";
        }

        PlanResponse response = new PlanResponse();
        response.setStatus(resultString);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }
}
