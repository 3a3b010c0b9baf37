/*
 * Parses replies to saved-plan requests according to the SaveAction fixed at construction. LIST
 * builds one PhoneDetail per saved entry, SAVE carries only the server's result and message, and
 * LOAD yields a single PhoneDetail that is blank when the server list is empty. A plan id of "0"
 * becomes an empty string in both LIST and LOAD. On a JSON failure the server's result and message
 * are read again from the raw body.
 */
package app.plan.parser;

import androidx.annotation.NonNull;

import app.carrier.Carrier;
import app.plan.PhoneDetail;
import app.ui.ScreenTitles;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SavedPlanResponseParser extends ServerRequest {

    private final SaveAction mode;

    public enum SaveAction {
        LIST, SAVE, LOAD
    }

    public SavedPlanResponseParser(@NonNull final Context ctx, final SaveAction mode) {
        super(ctx);

        this.mode = mode;

        // The payload comes from ScreenTitles for the same mode and is set after the super
        // constructor runs.
        setPayload(ScreenTitles.getListSaveTitle(ctx, mode));
    }

    @NonNull
    @Override
    public PlanResponse parseResponse(@NonNull final String json) {
        PlanResponse response = new PlanResponse();

        String status = "N";
        String message = "";
        ArrayList<PhoneDetail> plansOrNull = null;

        try {
            final JSONObject dictionary = new JSONObject(json);

            switch (mode) {
                case LIST: {
                    // Get general 'list' of saved plans.
                    final JSONArray phones = dictionary.getJSONArray("LIST");
                    plansOrNull = new ArrayList<PhoneDetail>();
                    final int numItems = phones.length();

                    for (int indx = 0; indx < numItems; indx++) {
                        final JSONObject phone = phones.getJSONObject(indx);

                        // Indexes 0 and 1 of the parsed array are read, so parseCarriers must
                        // return at least two elements. The second one is used as the second
                        // carrier.
                        final Carrier[] carriers = Carrier.parseCarriers(phone.getString("MCDP_tk_idx"));
                        final String plan4GID = phone.getString("MCDP_p_idx_4G");
                        final String plan5GID = phone.getString("MCDP_p_idx_5G");
                        // Example: ids "0" and "17" become "" and "17", marking the network
                        // generation that has no saved plan.
                        plansOrNull.add(
                                new PhoneDetail(
                                        carriers[0],
                                        carriers[1],
                                        plan4GID.equals("0") ? "" : plan4GID,
                                        phone.getString("MCDP_p_plan_name_4G"),
                                        plan5GID.equals("0") ? "" : plan5GID,
                                        phone.getString("MCDP_p_plan_name_5G")
                                )
                        );
                    }

                    status = "Y";
                    message = "";
                    break;
                }

                case SAVE: {
                    status = dictionary.getString("result");
                    message = dictionary.getString("message");
                    break;
                }

                case LOAD: {
                    plansOrNull = new ArrayList<>();
                    final JSONArray phones = dictionary.getJSONArray("LIST");
                    final PhoneDetail phone;

                    // LOAD reads only the first entry and only its plan ids. The carrier is fixed
                    // to ETC with a null second carrier, and both names are left empty.
                    if (phones.length() > 0) {
                        JSONObject phoneObject = phones.getJSONObject(0);

                        final String plan4GID = phoneObject.getString("MCDP_p_idx_4G");
                        final String plan5GID = phoneObject.getString("MCDP_p_idx_5G");

                        phone = new PhoneDetail(
                                Carrier.ETC, null,
                                plan4GID.equals("0") ? "" : plan4GID, "",
                                plan5GID.equals("0") ? "" : plan5GID, ""
                        );
                    } else {
                        // An empty list still yields one blank PhoneDetail, so a successful LOAD
                        // always returns exactly one item.
                        phone = new PhoneDetail(
                                Carrier.ETC, null,
                                "", "",
                                "", ""
                        );
                    }
                    plansOrNull.add(phone);

                    status = "Y";
                    message = "";
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Get error message.
            JSONObject dictionary = null;
            // In LIST mode the items may still hold the entries parsed before the failure. If
            // result or message cannot be read, status is forced to "N" and message keeps its last
            // value.
            try {
                dictionary = new JSONObject(json);
                status = dictionary.getString("result");
                message = dictionary.getString("message");
            } catch (JSONException e1) {
                // Report the unreadable response as a failure
                e1.printStackTrace();
                status = "N";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            status = "N";
            // Any NullPointerException is reported as a connection failure with status "N".
            message = "서버와의 연결에 실패하였습니다.\n" +
                    "네트워크 연결 상태를 확인해주세요.";
        }

        response.setStatus(status);
        response.setMessage(message);
        response.setItems(plansOrNull);

        return response;
    }

}
