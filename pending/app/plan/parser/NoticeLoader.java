/*
 * Requests the notice list and turns the JSON reply into a PlanResponse whose items are Formatters
 * built from the DN_ fields of each LIST entry. Any failure, including a null reply, yields status
 * N with a connection message and whatever items were parsed before it.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plan.Formatters;
import app.ui.ScreenTitles;

public abstract class NoticeLoader extends ServerRequest {
    public NoticeLoader(Context context) {
        super(context, ScreenTitles.getNoticeTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String str) {
        ArrayList arrayList = new ArrayList();
        PlanResponse planResponse = new PlanResponse();
        Throwable failure = null;
        try {
            // Turns a null reply into an exception so it takes the same failure path as malformed
            // JSON.
            Objects.requireNonNull(str);
            JSONArray jsonArray = new JSONObject(str).getJSONArray("LIST");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String idx = jsonObject.getString("DN_idx");
                String content = jsonObject.getString("DN_content");
                String notice = jsonObject.getString("DN_notice");
                // If getInt fails on a non-numeric price, the rest of the loop is abandoned, but
                // entries already added stay in the list.
                arrayList.add(new Formatters(idx, content, notice, jsonObject.getInt("DN_price")));
            }
        } catch (Throwable th) {
            failure = th;
        }
        String message = "";
        String status = failure == null ? "Y" : "";
        if (failure != null) {
            failure.printStackTrace();
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            status = "N";
        }
        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(arrayList);
        return planResponse;
    }
}
