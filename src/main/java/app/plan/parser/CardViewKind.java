package app.plan.parser;

import android.content.Context;

import app.carrier.Carrier;
import app.plan.PlanInfo3;
import app.promotion.ContractInfo;
import app.promotion.InsuranceCategory;
import app.ui.ScreenTitles;
import insurance.model.InsuranceItem;
import plan.DetailEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Kinds used by the plan cards; PreUsageState tells when an add-on's charge starts, and ViewMode picks
 * the insurance and add-on paths (ScreenTitles.getBohumTitle, getBugaTitle).
 * As a request it reads the insurance lists: BOHUM_CATEGORY gives the categories (as
 * InsuranceItem), BOHUM_LIST and BOHUM_VIEW the plans (as ContractInfo) under the server's
 * IC_ and INS_ keys. The BUGA_ modes (paths by ScreenTitles.getBugaTitle) read add-on services
 * (ES_ keys) as PlanInfo3, an add-on's note being the code of the service card that serves it
 * (ES_card_idx), EXTRA_VIEW an extra's event (EXTRA_ keys) as DetailEvent.
 */
public abstract class CardViewKind extends ServerRequest {
    public enum PreUsageState { NONE, PRE_MONTH, PRE_DAY, DEFERRED }

    public enum ViewMode { BOHUM_CATEGORY, BOHUM_VIEW, BOHUM_LIST, EXTRA_VIEW, BUGA_CATEGORY, BUGA_VIEW, BUGA_LIST }

    private final ViewMode mode;

    public CardViewKind(Context context, ViewMode mode) {
        super(context);
        this.mode = mode;
        setPayload(mode.name().startsWith("BUGA_") ? ScreenTitles.getBugaTitle(context, mode) : ScreenTitles.getBohumTitle(context, mode));
    }

    /** The carrier pair the lookup is for (tk_idx). */
    public void setCarrier(Carrier carrier, Carrier subCarrier) {
        addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        try {
            JSONObject data = new JSONObject(json);
            response.setStatus(data.getString("result"));
            response.setMessage(data.optString("message"));
            ArrayList items = new ArrayList();
            JSONArray list = data.optJSONArray("LIST");
            // One plan (BOHUM_VIEW) comes as the reply itself.
            if (list == null && mode == ViewMode.BOHUM_VIEW && data.has("INS_idx")) list = new JSONArray().put(data);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                if (mode.name().startsWith("BUGA_")) {
                    PlanInfo3 service = new PlanInfo3(row.getString("ES_title"), row.optInt("ES_price"), preUsage(row.optString("ES_pre_usage")));
                    service.setCode(row.getString("ES_idx"));
                    service.setTitle(row.getString("ES_title"));
                    service.setSubtitle(row.optString("ES_content"));
                    service.setNote(row.optString("ES_card_idx"));
                    items.add(service);
                } else if (mode == ViewMode.EXTRA_VIEW) {
                    items.add(new DetailEvent(row.getString("EXTRA_title"), row.optString("EXTRA_content")));
                } else if (mode == ViewMode.BOHUM_CATEGORY) {
                    String name = row.optString("IC_name");
                    items.add(new InsuranceItem(name, name, "", "", "", ""));
                } else {
                    ContractInfo contract = new ContractInfo();
                    contract.setContractCode(row.optString("INS_idx"));
                    contract.setName(row.optString("INS_title"));
                    contract.setTitle(row.optString("INS_simple_content"));
                    contract.setText(row.optString("INS_content"));
                    contract.setDiscount(row.optInt("INS_price"));
                    contract.setCategoryName(row.optString("INS_category"));
                    contract.setOsType("IOS".equals(row.optString("INS_type")) ? InsuranceCategory.IOS : InsuranceCategory.ANDROID);
                    contract.setPriceRange(toInt(row.optString("INS_more")), row.optString("INS_more_val"),
                            toInt(row.optString("INS_less")), row.optString("INS_less_val"));
                    items.add(contract);
                }
            }
            response.setItems(items);
        } catch (JSONException e) {
            response.setStatus("N");
            response.setMessage("메세지 파싱 실패");
        }
        return response;
    }

    private static PreUsageState preUsage(String value) {
        try {
            return PreUsageState.valueOf(value);
        } catch (IllegalArgumentException e) {
            return PreUsageState.NONE;
        }
    }

    private static Integer toInt(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
