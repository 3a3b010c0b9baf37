/*
 * Parses JSON replies for the notice and main-screen requests into a PlanResponse, using the
 * NoticeAction fixed at construction to choose the expected layout. MAIN returns four strings in a
 * fixed order and takes its status from the server. The list actions return content strings or
 * PlanInfo2 entries and get status "Y" once parsing finishes. Failures fall back to reading
 * "result" and "message", or to fixed error texts.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.plan.PlanInfo2;
import app.season.SeasonEffect;
import app.core.monkeysphone.FontType;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

public abstract class NoticeResponseParser extends ServerRequest {
    NoticeAction action;

    public enum NoticeAction {
        LIST,
        MOBILE_NOTICE,
        CABLE_NOTICE,
        COUPON_NOTICE,
        MAIN,
        SERVER_NOTICE;
    }

    public NoticeResponseParser(Context context, NoticeAction action) {
        super(context);
        this.action = action;
        // Unlike the other parsers in this package, the screen title is set through setPayload
        // after the plain superclass constructor rather than passed to it.
        setPayload(ScreenTitles.getNoticeTitle(context, action));
    }

    @Override
    public PlanResponse parseResponse(String response) {
        PlanResponse planResponse = new PlanResponse();
        String status = "N";
        String message = "";
        ArrayList items = null;

        try {
            JSONObject res = new JSONObject(response);

            if (action == NoticeAction.MAIN) {
                items = new ArrayList<>();

                // Read before the other keys, so a reply without "result" fails before any item is
                // added.
                String result = res.getString("result");
                // Item order is the contract for MAIN callers: index 0 word, 1 weather, 2 weather
                // word, 3 font name. Missing or null weather keys fall back to the NONE enum names
                // or "".
                items.add(res.getString("word"));

                String weather = SeasonEffect.NONE.name();
                String weatherWord = "";
                String weatherWordFont = FontType.NONE.name();
                if (!res.isNull("weather")) {
                    weather = res.getString("weather");
                }
                if (!res.isNull("weather_word")) {
                    weatherWord = res.getString("weather_word");
                }
                if (!res.isNull("weather_word_font")) {
                    weatherWordFont = res.getString("weather_word_font");
                }
                items.add(weather);
                items.add(weatherWord);
                items.add(weatherWordFont);
                status = result;

            } else if (action == NoticeAction.MOBILE_NOTICE || action == NoticeAction.CABLE_NOTICE || action == NoticeAction.COUPON_NOTICE) {
                items = new ArrayList<>();
                JSONArray list = res.getJSONArray("LIST");
                for (int i=0;i<list.length();i++) {
                    JSONObject item = list.getJSONObject(i);
                    String msg = "";
                    // Each notice type reads its own content key; COUPON_NOTICE reads the same
                    // "np_content" key as MOBILE_NOTICE.
                    if (action == NoticeAction.MOBILE_NOTICE)
                        msg = item.getString("np_content");
                    else if (action == NoticeAction.CABLE_NOTICE)
                        msg = item.getString("nc_content");
                    else if (action == NoticeAction.COUPON_NOTICE)
                        msg = item.getString("np_content");
                    items.add(msg);
                }
            } else if (action == NoticeAction.LIST) {
                items = new ArrayList<>();
                JSONArray list = res.getJSONArray("LIST");
                for (int i=0;i<list.length();i++) {
                    JSONObject item = list.getJSONObject(i);

                    PlanInfo2 planData = new PlanInfo2();
                    planData.setId(item.getString("no_title"));
                    planData.setName(item.getString("no_content"));
                    // "no_content2" and "no_img" are optional. Their exceptions are swallowed, so
                    // a missing value just leaves that PlanInfo2 field unset instead of failing
                    // the whole list.
                    try {
                        planData.setCode(item.getString("no_content2"));
                    } catch (Exception e) {}
                    try {
                        String imgUrl = item.getString("no_img");
                        if (!StringUtil.isEmpty(imgUrl) && !(imgUrl.contains("http") || imgUrl.contains("https"))) {
                            imgUrl = ScreenTitles.getAppPrefix(getContext()) + imgUrl;
                        }
                        planData.setCategory(StringUtil.resolveUrl(getContext(),imgUrl));
                    } catch (Exception e) {}
                    planData.setDate(item.getString("no_regdate"));
                    items.add(planData);
                }
            } else if (action == NoticeAction.SERVER_NOTICE) {
                items = new ArrayList<>();

                // Yields at most one item, and none unless the flag is exactly "Y". An empty title
                // is replaced with a default title.
                if (res.getString("WG_isViewYN").equals("Y")) {
                    PlanInfo2 planData = new PlanInfo2();
                    String title = res.getString("WG_title");
                    if (title.isEmpty())
                        title = "안내";
                    planData.setId(title);
                    planData.setName(res.getString("WG_content"));
                    planData.setCategory(StringUtil.resolveUrl(getContext(), res.getString("WG_file_path")));
                    items.add(planData);
                }
            }
            // Only MAIN takes its status from the server. Every other action reports "Y" whenever
            // no exception occurred, even with an empty list.
            if (action != NoticeAction.MAIN) {
                status = "Y";
            }
        } catch (JSONException e) {
            e.printStackTrace();

            try {
                JSONObject res = new JSONObject(response);
                String result = res.getString("result");
                message = res.getString("message");
                status = result;
            } catch (JSONException e1) {
                e1.printStackTrace();
                // Reached when the reply lacks "result" or "message", or is not JSON. Status then
                // stays "N" unless "result" was already read.
                message = "메세지 파싱 실패";
            }
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(items);
        return planResponse;
    }
}
