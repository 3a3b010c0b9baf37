/*
 * Builds the ranking request and turns its JSON reply into a PlanResponse. request sets this class
 * as the response parser and adds the period code and, when a carrier is given, that carrier's
 * numeric code. parseResponse then maps each LIST row to a RankingItem and wraps them, together
 * with the reply's date, in the single RankingList.
 */
package parser;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.model.RankingList;
import app.plan.parser.HttpRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.PopularRequest;
import app.plan.parser.ResponseParser;
import app.ui.ScreenTitles;
import app.ui.StringUtil;
import model.RankingItem;

/**
 * The sales-ranking request (the popular list) for a period, optionally of one carrier. The reply's
 * LIST becomes a RankingList, the only item of the response.
 */
public class RankingParser implements ResponseParser {

    /** The period the ranking counts, with the code the server reads. */
    public enum PeriodType {
        /**
         * The code is what goes out as RK_period; WEEK, for example, sends "W".
         */
        REAR_TIME("R"), DAY("D"), WEEK("W"), MONTH("M");

        private final String code;

        PeriodType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Builds the request; a null carrier asks for all carriers. */
    public static HttpRequest request(Context context, PeriodType period, Carrier carrier) {
        HttpRequest request = new HttpRequest(ScreenTitles.getPopularTitle(context, PopularRequest.PopularMode.POPULAR));
        request.setResponseParser(new RankingParser());
        request.addParam("RK_period", period.getCode());
        if (carrier != null) {
            request.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, null));
        }
        return request;
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        try {
            JSONObject reply = new JSONObject(json);
            // A reply without LIST throws here, which turns the whole response into status "N".
            JSONArray list = reply.getJSONArray("LIST");
            ArrayList<RankingItem> items = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                // tk_idx is the one required field: a row without it fails the whole reply, while
                // the other fields fall back to optString's empty string.
                Carrier[] carriers = Carrier.parseCarriers(row.getString("tk_idx"));
                items.add(new RankingItem(StringUtil.parseInt(row.optString("RK_rank")), carriers[0], carriers[1],
                        row.optString("SP_idx"), row.optString("MD_model"), row.optString("MD_name"),
                        StringUtil.parseInt(row.optString("MD_release_price")), row.optString("MD_idx"), row.optString("P_idx")));
            }
            ArrayList<RankingList> result = new ArrayList<>();
            // RK_date is null when the reply has none.
            result.add(new RankingList(reply.optString("RK_date", null), items));
            response.setItems(result);
            response.setStatus("Y");
        } catch (JSONException e) {
            // On failure no items are set, so only the status tells the caller that parsing
            // failed.
            response.setStatus("N");
        }
        return response;
    }
}
