/*
 * Requests the TK link list and maps each LIST entry into a TkItem built from its TK_etong and
 * IPCD_link fields. The result is a PlanResponse with status Y on success. On failure it falls
 * back to the server's own result and message.
 */
package app.plan.parser;

import android.content.Context;

import app.plan.TkItem;
import app.ui.ScreenTitles;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * TK 링크 목록 요청
 */
public abstract class TkListRequest extends ServerRequest {

    protected TkListRequest(Context context) {
        super(context, ScreenTitles.getTkListTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        String resultString = "N";


        String message = "";
        ArrayList items = null;

        try {
            // The list is created before parsing, so a failure still returns a non-null list,
            // possibly holding rows parsed before the error.
            items = new ArrayList<>();


            JSONObject jsonData = new JSONObject(json);

            JSONArray resultList = jsonData.getJSONArray("LIST");

            for (int i = 0; i < resultList.length(); i++) {
                JSONObject item = resultList.getJSONObject(i);
                TkItem tkItem = new TkItem(item.getString("TK_etong"), item.getString("IPCD_link"));

                items.add(tkItem);
            }

            resultString = "Y";
            message = "";

        } catch (JSONException e) {
            e.printStackTrace();

            // If the body is not an error object either, the exception is swallowed. The status
            // stays N with the parse-failure text. If result is read but message is missing, the
            // status also stays N.
            try {
                message = "메세지 파싱 실패";
                JSONObject jsonData = new JSONObject(json);

                String status = jsonData.getString("result");
                message = jsonData.getString("message");
                resultString = status;
            } catch (Exception ex) { }
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            e.printStackTrace();
        }

        PlanResponse response = new PlanResponse();
        response.setStatus(resultString);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }

}
