/*
 * Parses a JSON response whose "LIST" array holds flat rows, each tagged with an "APM_idx" group
 * key. The rows become one list in which a PreviewListData header opens each run of rows sharing
 * that key, followed by one PreviewContentData entry per row. Status and message start as "N" with
 * the connection-failure text, and switch to "Y" and empty only after the whole array is read.
 */
package app.plan.parser;

import data.PreviewListData;
import data.PreviewContentData;
import app.ui.ScreenTitles;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one flat list that mixes PreviewListData headers with the PreviewContentData rows under them.
 */
public abstract class AppListResponseParser extends ServerRequest {
    public AppListResponseParser(final Context context) {
        super(context, ScreenTitles.getAppListTitle(context));
    }

    @Override
    public PlanResponse parseResponse(final String data) {
        String status = "N";
        String message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        final PlanResponse response = new PlanResponse();
        final ArrayList items = new ArrayList<>();

        try {
            JSONObject jObj = new JSONObject(data);
            JSONArray rData = jObj.getJSONArray("LIST");
            String idx;

            for (int i = 0; i < rData.length(); i++) {
                JSONObject obj = rData.getJSONObject(i);

                idx = obj.getString("APM_idx");

                // 이전 데이터와 구분자(idx)가 같지 않을 때
                if (i == 0 || idx.equals(rData.getJSONObject(i - 1).getString("APM_idx")) == false) {
                    final PreviewListData newListItem = new PreviewListData(
                            obj.getString("APM_title"),
                            obj.getString("APM_icon_path")
                    );
                    items.add(newListItem);
                }

                // Every row adds a content entry, including the first row of a group, which
                // follows its header.
                final PreviewContentData newDetailItem = new PreviewContentData(
                        obj.getString("APD_item"),
                        obj.getString("APD_icon_path"),
                        obj.getString("APD_img_path")
                );
                items.add(newDetailItem);
            }

            status = "Y";
            message = "";
        } catch (final JSONException e) {
            e.printStackTrace();

            // Rows parsed before the bad one stay in items and are still returned with status "N".
            message = "메세지 파싱 실패";
        } catch (final NullPointerException e) {
            // 연결 실패 메시지를 그대로 사용
        }

        // Items are set in every outcome, so callers get an empty or partial list on failure,
        // never null.
        response.setStatus(status);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }
}
