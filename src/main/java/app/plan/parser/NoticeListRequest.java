/*
 * Builds the notice list by chaining wrapped results: the text is parsed to a JSONObject, its
 * "LIST" array is taken, and each entry becomes a ListItem. Each stage runs only if the one before
 * succeeded; otherwise that failure is carried forward, so the last result holds either the array
 * or the first error. That error then picks the message, while status turns "Y" only after every
 * entry parses.
 */
package app.plan.parser;

import app.notice.ListItem;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ScreenTitles;
import app.result.ResultFailure;
import app.result.ResultUtil;

/**
 * Parses the notice list from a response whose notices sit under the "LIST" key. Every outcome,
 * including an error inside an item, is reported through PlanResponse status and message.
 */
public abstract class NoticeListRequest extends ServerRequest {

    public NoticeListRequest(Context context) {
        super(context, ScreenTitles.getTitleY(context));
    }

    @Override
    public PlanResponse parseResponse(String response) {
        try {
            PlanResponse planResponse = new PlanResponse();
            String message = "";
            String status = "N";
            ArrayList<ListItem> items = new ArrayList<>();

            Object jsonResult;
            try {
                // Any Throwable from parsing is captured as a failure value instead of being
                // thrown, so the later stages can test it with isSuccess.
                jsonResult = ResultUtil.wrap(new JSONObject(response));
            } catch (Throwable e) {
                jsonResult = ResultUtil.wrap(ResultFailure.createFailure(e));
            }

            Object listResult;
            if (ResultUtil.isSuccess(jsonResult)) {
                try {
                    listResult = ResultUtil.wrap(((JSONObject) jsonResult).getJSONArray("LIST"));
                } catch (Throwable e) {
                    listResult = ResultUtil.wrap(ResultFailure.createFailure(e));
                }
            } else {
                // Forwards the earlier failure so that its exception is the one reported below.
                listResult = ResultUtil.wrap(jsonResult);
            }

            if(ResultUtil.isSuccess(listResult)) {

                // As with the JSONObject above, a successful wrapped value is cast straight back
                // to its real type.
                JSONArray jsonArrayList = (JSONArray) listResult;
                int jsonArrayCount = jsonArrayList.length();

                try {
                    for (int i = 0; i < jsonArrayCount; i++) {
                        JSONObject jsonlist = jsonArrayList.getJSONObject(i);

                        // Integer.parseInt throws NumberFormatException on a non-numeric NE_idx or
                        // NE_item_order. That is caught below and yields status "N".
                        ListItem item = new ListItem(
                                Integer.parseInt(jsonlist.getString("NE_idx")),
                                Integer.parseInt(jsonlist.getString("NE_item_order")),
                                jsonlist.getString("NE_item_type"),
                                jsonlist.getString("NE_tk_etong"),
                                jsonlist.getString("NE_tk_etong_cable"),
                                jsonlist.getString("NE_title"),
                                jsonlist.getString("NE_content"),
                                jsonlist.getString("NE_guide_img_path")
                        );

                        items.add(item);
                    }

                    status = "Y";
                } catch (JSONException | NumberFormatException e) {
                    // Clearing drops entries parsed before the bad one, so a failed parse never
                    // returns a partial list. Replacing listResult lets the message mapping below
                    // see this error.
                    items.clear();
                    listResult = ResultUtil.wrap(ResultFailure.createFailure(e));
                }
            }

            // Only NullPointerException and JSONException set a message; any other failure leaves
            // the message empty with status "N". A missing "LIST" key or a bad entry is a
            // JSONException and yields the no-notices text.
            Throwable exception = ResultUtil.getThrowableOrNull(listResult);
            if(exception != null){
                if (exception instanceof NullPointerException) {
                    message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
                }else if(exception instanceof JSONException){
                    message = "현재 중요 공지사항이 없습니다.";
                }

                exception.printStackTrace();
            }

            planResponse.setStatus(status);
            planResponse.setMessage(message);
            planResponse.setItems(items);

            return planResponse;
        } catch (Throwable e) {
            // Anything escaping the steps above is rethrown unchanged through sneakyThrow, so the
            // method needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
