/*
 * Reads the terms reply into a two-item string list, with status "Y" only when both texts are
 * present.
 */
package app.plan.parser;

import android.content.Context;

import app.ui.ScreenTitles;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TermsResponseParser extends ServerRequest {

	public TermsResponseParser(final Context cxt) {
		super(cxt, ScreenTitles.getTermsTitle(cxt));
	}

	@Override
	public PlanResponse parseResponse(String json) {
		PlanResponse response = new PlanResponse();

		String status = "N";
		String message = "";
		ArrayList<String> plansOrNull = null;

		try {
			JSONObject dictionary = new JSONObject(json);

			// Get list of terms
			ArrayList<String> plans = new ArrayList<String>();
			plansOrNull = plans;
			// Index 0 holds AI_terms and index 1 holds AI_personal. If AI_personal is missing, the
			// list keeps one item and status stays "N".
			plans.add(dictionary.getString("AI_terms"));
			plans.add(dictionary.getString("AI_personal"));

			status = "Y";
			message = "";
		} catch (JSONException e) {
			e.printStackTrace();
			// No message on failure
		} catch (NullPointerException e) {
			// A NullPointerException reports the fixed connection-failure text.
			status = "N";
			message = "서버와의 연결에 실패하였습니다.\n" +
					"네트워크 연결 상태를 확인해주세요.";
		}

		response.setStatus(status);
		response.setMessage(message);
		response.setItems(plansOrNull);

		return response;
	}

}
