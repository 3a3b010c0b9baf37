/*
 * Requests item lists for one of several service types and maps the JSON LIST array into a
 * PlanResponse. In CATEGORY mode each entry becomes a ProfileInfo, with setAddress and setPhone
 * reused for an index and a category. In ALL mode entries become PlanInfo2 objects with title,
 * content, date and image. Field names are built from a prefix chosen by service type, such as
 * PMC_, DG_ or PDNC_ for categories. The payload title is chosen from both the list mode and the
 * service type.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import app.plan.PlanInfo2;
import app.plan.ProfileInfo;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * ItemList목록 요청
 */

public abstract class ItemListRequest extends ServerRequest {
    ListMode listMode;
    private final ServiceType serviceType;

    public enum ServiceType { PHONE, CABLE, PRINT, LIFE_SERVICE, PENALTY_MOBILE,PENALTY_CABLE, E_SIM}

    public enum ListMode {
        CATEGORY("LIST"),
        ALL("VIEW");

        /**
         * value holds the string each mode is built with: LIST for CATEGORY and VIEW for ALL.
         */
        String value;

        ListMode(String value) {
            this.value = value;
        }


    }

    public ItemListRequest(Context context, ListMode listMode, ServiceType serviceType) {
        super(context);
        this.listMode = listMode;
        this.serviceType = serviceType;


        setPayload(ScreenTitles.getGroupActionTitle(context, listMode, serviceType));

    }


    @Override
    public PlanResponse parseResponse(String json) {
        String result = "N";
        String message = "";
        ArrayList list = null;


        try {
            JSONObject jsonData = new JSONObject(json);

            JSONArray resultList = jsonData.getJSONArray("LIST");

            if(listMode == ListMode.CATEGORY) {
                list = new ArrayList<>();
                for(int i = 0; i < resultList.length(); i++) {
                    JSONObject item = resultList.getJSONObject(i);

                    ProfileInfo profile = new ProfileInfo();
                    // Print and penalty categories carry no index field, so the row position i is
                    // stored as the address instead.
                    if(serviceType == ServiceType.PRINT) {
                        profile.setAddress(i+"");
                        profile.setPhone(item.getString("ui_category"));
                    } else if (serviceType == ServiceType.PENALTY_MOBILE || serviceType == ServiceType.PENALTY_CABLE) {
                        profile.setAddress(i+"");
                        profile.setPhone(item.getString("PIPD_category"));
                    } else {
                        // PMC is the category prefix for PHONE, CABLE and any type not named
                        // below.
                        String target = "PMC";

                        if(serviceType == ServiceType.LIFE_SERVICE)
                            target = "DG";
                        else if (serviceType == ServiceType.E_SIM)
                            target = "PDNC";

                        profile.setAddress(item.getString(target + "_idx"));
                        profile.setPhone(item.getString(target + "_category"));
                    }

                    // Age counts down from the list length. With three rows the ages are 3, 2 and
                    // 1 in order.
                    profile.setAge(resultList.length() - i);
                    list.add(profile);
                }
            } else {
                list = new ArrayList<>();
                for(int i = 0; i < resultList.length(); i++) {
                    JSONObject item = resultList.getJSONObject(i);

                    PlanInfo2 itemView = new PlanInfo2();
                    // PM is the prefix for PHONE and CABLE. Penalty types share PIPD, and E_SIM
                    // uses PDN here but PDNC for categories.
                    String target = "PM";

                    if(serviceType == ServiceType.PRINT)
                        target = "ui";
                    else if(serviceType == ServiceType.LIFE_SERVICE)
                        target = "DG";
                    else if(serviceType == ServiceType.PENALTY_MOBILE || serviceType == ServiceType.PENALTY_CABLE)
                        target = "PIPD";
                    else if(serviceType == ServiceType.E_SIM)
                        target = "PDN";

                    // Life-service items take their id from the category field and skip status,
                    // title and content.
                    if(serviceType == ServiceType.LIFE_SERVICE) {
                        itemView.setId(item.getString(target + "_category"));
                    } else {
                        if(!item.isNull(target + "_printYN"))
                            itemView.setStatus(item.getString(target + "_printYN"));

                        itemView.setId(item.getString(target + "_title"));

                        if(!item.isNull(target + "_content"))
                            itemView.setName(item.getString(target + "_content"));
                    }

                    if(!item.isNull(target + "_regi_date"))
                        itemView.setDate(item.getString(target + "_regi_date"));


                    // The image path field is required for every item; an empty string leaves the
                    // category unset.
                    String img = item.getString(target + "_img_path");
                    if(img.length() > 0) {
                        // Relative paths are prefixed with the app prefix before URL resolution.
                        // Any path containing "http" is treated as already absolute.
                        if(!StringUtil.isEmpty(img) && !img.contains("http") && !img.contains("https"))
                            img = ScreenTitles.getAppPrefix(getContext()) + img;

                        img = StringUtil.getImageUrl(getContext(), img);
                        itemView.setCategory(img);
                    }

                    list.add(itemView);

                    // 생활서비스이거나 단일 이미지인 경우 메시지에 IMG 표시
                    message = "IMG";
                    // The message is reset on every item, so the final value reflects only the
                    // last row. An empty LIST leaves it empty.
                    if(serviceType != ServiceType.LIFE_SERVICE && !item.getString(target + "_isOneImg").equals("Y"))
                        message = "";
                }
            }
            // Y is set even for an empty list.
            result = "Y";
        } catch (JSONException e) {
            e.printStackTrace();

            // The failure text is set first, so if the body cannot be re-read as an error object
            // it remains, with status N. A list already partly built is still returned.
            try {
                message = "메세지 파싱 실패";
                JSONObject jsonData = new JSONObject(json);
                result = jsonData.getString("result");
                message = jsonData.getString("message");
            } catch(Exception ex) { result = "N"; }
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }


        PlanResponse response = new PlanResponse();
        response.setStatus(result);
        response.setMessage(message);
        response.setItems(list);

        return response;
    }

}
