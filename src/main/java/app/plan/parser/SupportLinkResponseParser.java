/*
 * Asks the server for a support link and, through the static openSupportLink helper, opens it.
 * parseResponse puts SUB_URL into the message on success and the server's message otherwise, so
 * callers read the URL from getMessage. The helper appends stored preference values as query
 * parameters, then launches an intent built by StringUtil.createLinkIntent.
 */
package app.plan.parser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.PrefStore;
import app.ui.ScreenTitles;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SupportLinkResponseParser extends ServerRequest {

	public static void openSupportLink(final Activity ctx, final int action, final boolean kill) {
		new SupportLinkResponseParser(ctx, SupportType.PAY) {
			@Override
			public void onResponse(int returnCode, PlanResponse responseOrNull) {
				if (responseOrNull.getStatus().equals("Y")) {
					String url = responseOrNull.getMessage();
					StringBuilder suffixBuilder = new StringBuilder();

					String flagName = ctx.getResources().getString(app.core.monkeysphone.R.string.support_link_pass_flag);
					// The pass parameter is added only when the returned URL itself contains the
					// flag set to "Y".
					if (responseOrNull.getMessage().contains(flagName + "=Y")) {
						suffixBuilder.append("&" + ctx.getResources().getString(app.core.monkeysphone.R.string.support_link_pass_param) + "=" + PrefStore.getPref(ctx, "mPass"));
					}

					// Chooses "?" or "&" depending on whether the URL already has a query string.
					if (!url.contains("?")) {
						suffixBuilder.append("?");
					} else {
						suffixBuilder.append("&");
					}

					String mailParam = ctx.getResources().getString(app.core.monkeysphone.R.string.support_link_mail_param);
					// Uri.encode leaves '@' unescaped, so the mail address keeps its at sign.
					suffixBuilder.append(mailParam + "=" + Uri.encode(PrefStore.getPref(ctx, "mMail"), "@"));

					url += suffixBuilder.toString();

					try {
						Intent linkIntent = StringUtil.createLinkIntent(url);
						linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						// When kill is true, the calling activity finishes right after the link
						// starts.
						if (kill) {
							ctx.startActivity(linkIntent);
							ctx.finish();
						} else {
							ctx.startActivity(linkIntent);
						}
					} catch (Exception e) {
						ToastUtil.showToast(
								ctx,
								"고객센터 또는 카페로 문의해주세요.");

						e.printStackTrace();
					}

				} else {
					ToastUtil.showToast(
							ctx,
							"고객센터 또는 카페로 문의해주세요");
				}

			}
		}.execute(true, true);
	}

	public enum SupportType {
		PAY, UPDATE, ETC
	}

	public enum ScrollTarget {
		T_ALL_TOP, T_ALL_BOTTOM
	}

	public SupportLinkResponseParser(Context cxt, SupportType type) {
		super(cxt);
		setPayload(ScreenTitles.getPayActionTitle(cxt, type));
	}

	@Override
	public PlanResponse parseResponse(String string) {
		PlanResponse response = new PlanResponse();

		String status = "N";
		String message = "메세지 파싱 실패";
		try {
			JSONObject dictionary = new JSONObject(string);
			String result = dictionary.getString("result");
			// Example: result "Y" returns the SUB_URL value as the message; any other result
			// returns the server's message. A missing result leaves "N" and the parse-failure
			// text.
			message = dictionary.getString(result.equals("Y") ? "SUB_URL" : "message");
			status = result;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			status = "N";
			message = "서버와의 연결에 실패하였습니다.\n" +
					"네트워크 연결 상태를 확인해주세요.";
		}

		response.setStatus(status);
		response.setMessage(message);
		return response;
	}

}
