/*
 * Reads a "result" code, a "LIST" string array and a "URL" string. Each list string is passed
 * through StringUtil.formatItem with the request context. On success, status is the server's own
 * result and message holds the URL. A JSONException gives "N" with a parse-failure text; a
 * NullPointerException gives "N" with the connection-failure text.
 */
package app.plan.parser;

import app.ui.ScreenTitles;
import app.ui.StringUtil;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UrlListResponseParser extends ServerRequest {
    public UrlListResponseParser(final Context context) {
        super(context, ScreenTitles.getUrlListTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String data) {
        String message;
        String status = "N";
        final PlanResponse response = new PlanResponse();
        ArrayList items = null;

        try {
            JSONObject jObj = new JSONObject(data);
            final String result = jObj.getString("result");
            // Items is created only after result is read, so a missing result leaves items null in
            // the response.
            items = new ArrayList<>();
            JSONArray rData = jObj.getJSONArray("LIST");

            for (int i = 0; i < rData.length(); i++) {
                items.add(StringUtil.formatItem(this.getContext(), rData.getString(i)));
            }

            // Status is assigned last, so any earlier failure keeps "N" even when the server sent
            // another result.
            message = jObj.getString("URL");
            status = result;
        } catch (final JSONException e) {
            e.printStackTrace();

            message = "메세지 파싱 실패";
        } catch (final NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        response.setStatus(status);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }
}
