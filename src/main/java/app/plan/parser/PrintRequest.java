package app.plan.parser;

import android.content.Context;

import app.ui.ScreenTitles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that a request form was printed for a carrier (the caller adds tk_idx). Nothing
 * waits for the reply, which carries only the result and message.
 */
public class PrintRequest extends ServerRequest {

	public PrintRequest(final Context cxt) {
		super(cxt, ScreenTitles.getPrintTitle(cxt));
	}

	@Override
	public PlanResponse parseResponse(String json) {
		PlanResponse response = new PlanResponse();
		String status = "N";
		String message = "";
		try {
			JSONObject dictionary = new JSONObject(json);
			status = dictionary.getString("result");
			message = dictionary.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
			message = "메세지 파싱 실패";
		} catch (NullPointerException e) {
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		response.setStatus(status);
		response.setMessage(message);
		return response;
	}

	@Override
	public void onResponse(int code, PlanResponse response) {
	}
}
