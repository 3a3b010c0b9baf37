/*
 * Turns a JSON reply from the server into a PlanResponse carrying a status, a message and a raw
 * item list, for the member operation named by the MemberAction chosen at construction.
 * parseResponse picks one branch per action, and status starts as "N" until a branch sets it. Any
 * JSONException falls back to re-reading only "result" and "message". A NullPointerException
 * during parsing yields a fixed connection-failure message instead.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.plan.ProductDetail;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

public abstract class MemberResponseParser extends ServerRequest {
    /**
     * Fixed for the life of the instance and read only by parseResponse to choose which response
     * layout to expect.
     */
    MemberAction action;

    public enum MemberAction {
        JOIN,
        MEMBER_UPDATE,
        PASSWORD_UPDATE,
        CITY2_UPDATE,
        MEMBER_VIEW,
        ID_SEARCH,
        PASSWORD_SEARCH,
        ID_CHECK,
        UPDATE_REGI,
        PASSWORD_CHECK,
        REGISTER_UUID;
    }

    public MemberResponseParser(Context context, MemberAction action) {
        super(context, ScreenTitles.getMemberActionTitle(context, action));
        this.action = action;
    }

    @Override
    public PlanResponse parseResponse(String response) {
        PlanResponse planResponse = new PlanResponse();
        String status = "N";
        String message = "";
        ArrayList items = null;

        try {
            JSONObject res = new JSONObject(response);
            items = new ArrayList<>();

            // For JOIN, message carries the new member index when "m_idx" is present and non-null,
            // so callers get either an index or the server's text in the same field.
            if (action == MemberAction.JOIN) {
                status = res.getString("result");
                if (!res.isNull("m_idx"))
                    message = res.getString("m_idx");
                else
                    message = res.getString("message");
            } else if (action == MemberAction.MEMBER_VIEW) {
                // Member details are stored in ProductDetail setters whose names do not match the
                // keys, so the key-to-setter pairs below are the mapping to keep. Every key read
                // with getString is required, and a missing one sends control to the fallback with
                // items still empty.
                ProductDetail product = new ProductDetail();
                JSONObject data = res.getJSONObject("DATA");

                product.setId(data.getString("m_idx"));
                product.setName(data.getString("m_name"));
                product.setCode(data.getString("management_id"));
                product.setType(data.getString("m_hp"));
                product.setImageUrl(data.getString("m_hp2"));
                product.setTitle(data.getString("m_city"));

                product.setTitle(data.getString("m_city"));
                if (!data.isNull("m_city2")) {
                    product.setSummary(data.getString("m_city2"));
                }
                if (!data.isNull("m_city3")) {
                    product.setDetail(data.getString("m_city3"));
                }
                product.setPhoneNumber(data.getString("m_address"));

                // Each flag is true only for the exact string "Y"; "N", "y" or any other value
                // gives false.
                product.setExclusive(data.getString("m_type_store").equals("Y"));
                product.setActive(data.getString("m_type_agency").equals("Y"));
                product.setRecommended(data.getString("m_type_online").equals("Y"));
                product.setNewItem(data.getString("m_type_retail").equals("Y"));
                product.setDiscounted(data.getString("m_type_visit_store").equals("Y"));
                product.setHidden(data.getString("m_type_etc").equals("Y"));
                product.setMessage(data.getString("m_model"));
                String prodFooter = data.getString("m_deviceHp");
                // The footnote becomes "" whenever StringUtil.isEmpty reports the value empty.
                if (StringUtil.isEmpty(prodFooter)) prodFooter = "";
                product.setFootnote(prodFooter);

                JSONArray sellers = res.getJSONArray("SELLERS");
                // names and phones are parallel arrays of exactly 10 slots, one per seller index.
                // With 3 sellers, slots 0 to 2 hold their values and slots 3 to 9 hold "". Sellers
                // past the tenth are dropped.
                String[] names = new String[10];
                String[] phones = new String[10];
                for (int i=0;i<10;i++) {
                    if (i < sellers.length()) {
                        JSONObject seller = sellers.getJSONObject(i);
                        names[i] = seller.getString("MS_seller");
                        String phone = seller.getString("MS_phone");
                        if (StringUtil.isEmpty(phone)) phone = "";
                        phones[i] = phone;
                    } else {
                        names[i] = "";
                        phones[i] = "";
                    }
                }
                product.setTags(names);
                product.setCategories(phones);


                items.add(product);
                // No "result" field is read for MEMBER_VIEW, so reaching this line alone means
                // success.
                status = "Y";
            } else if (action == MemberAction.ID_SEARCH) {
                // Items are the plain "m_id" strings in list order. Because "result" and "message"
                // are read after the loop, a failure there leaves the ids already added in items.
                items = new ArrayList<>();
                JSONArray list = res.getJSONArray("LIST");
                for (int i=0;i<list.length();i++) {
                    JSONObject item = list.getJSONObject(i);
                    String id = item.getString("m_id");
                    items.add(id);
                }
                status = res.getString("result");
                message = res.getString("message");
            } else {
                // Covers every remaining action, which report only a result and an optional
                // message.
                status = res.getString("result");
                // For all actions except UPDATE_REGI and REGISTER_UUID, a missing "message" key
                // throws and forces the fallback path. Those two may omit it and keep message as
                // "".
                if (!(action == MemberAction.UPDATE_REGI
                    || action == MemberAction.REGISTER_UUID)) {
                    // throws when the message is missing
                    res.getString("message");
                }
                if (!res.isNull("message")) {
                    message = res.getString("message");
                }
                // Turns literal backslash-n pairs sent by the server into real line breaks for
                // display.
                message = message.replace("\\n", "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // The fallback reads only "result" and "message". If either is missing, status and
            // message keep whatever was assigned before the failure.
            try {
                JSONObject res = new JSONObject(response);
                status = res.getString("result");
                message = res.getString("message");
            } catch (JSONException e1) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // This exact text is what PayCheckSubscriber compares against to decide whether to
            // show a retry dialog, so the wording must stay identical.
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(items);
        return planResponse;
    }
}
