/*
 * Parses a "LIST" array of price history entries into PriceItem objects. Each entry supplies a
 * price and a date, and for every type except FACTORY_PRICE also registration and release dates,
 * read from fields whose prefix depends on the PriceType. That type is fixed at construction and
 * also picks, through ScreenTitles, the API URL. When the list cannot be read, the reply is parsed
 * again as a plain result and message pair.
 */
package app.plan.parser;

import app.plan.PriceItem;

import app.ui.ScreenTitles;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract public class PriceHistoryRequest extends ServerRequest {
    public enum PriceType {FACTORY_PRICE, GONGSI, CONVERSION}
    PriceType type;
    public PriceHistoryRequest(Context context, final PriceType type) {
        super(context, ScreenTitles.getConversionTitle(context,type));
        this.type = type;
    }

    @Override
    public PlanResponse parseResponse(String response) {
        PlanResponse planResponse = new PlanResponse();
        String message = "";
        String status = "N";
        ArrayList<PriceItem> items = null;

        try {
            items = new ArrayList<>();

            JSONObject json = new JSONObject(response);

            JSONArray jsonArrayList = json.getJSONArray("LIST");
            for (int i = 0; i < jsonArrayList.length(); i++) {
                JSONObject jsonlist = jsonArrayList.getJSONObject(i);

                PriceItem item = new PriceItem();
                if(type == PriceType.FACTORY_PRICE){
                    item.setPrice(jsonlist.getInt("CH_factory_price"));
                    // Each dash becomes a dot and a space, so a "YYYY-MM-DD" value displays as
                    // "YYYY. MM. DD".
                    item.setDate(jsonlist.getString("CH_chulgo_date").replaceAll("-", ". "));
                }else if(type == PriceType.GONGSI) {
                    item.setPrice(jsonlist.getInt("GH_open_subsidy"));
                    item.setDate(jsonlist.getString("GH_gongsi_date").replaceAll("-", ". "));
                    // Keeps only the text before the first space of P_regi_date, so "A B" yields
                    // "A".
                    item.setRegisterDate(jsonlist.getString("P_regi_date").substring(0, jsonlist.getString("P_regi_date").indexOf(" ")));
                    item.setReleaseDate(jsonlist.getString("MD_release_date"));
                }else {
                    item.setPrice(jsonlist.getInt("TH_open_subsidy"));
                    item.setDate(jsonlist.getString("TH_trans_date").replaceAll("-", ". "));
                    item.setRegisterDate(jsonlist.getString("P_regi_date").substring(0, jsonlist.getString("P_regi_date").indexOf(" ")));
                    item.setReleaseDate(jsonlist.getString("MD_release_date"));
                }

                items.add(item);
            }

            status = "Y";
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                JSONObject json = new JSONObject(response);
                String result = json.getString("result");
                message = json.getString("message");
                status = result;
            } catch (JSONException e1) {
                e1.printStackTrace();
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
