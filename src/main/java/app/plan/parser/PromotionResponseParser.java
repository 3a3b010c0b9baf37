/*
 * Parses promotion responses into DiscountItem entries. In MOB_PROMOTION_LIST mode, each LIST
 * element goes through parsePromotion. In any other mode, one item is built from the top-level PC_
 * fields with a single price. Any Throwable during parsing leaves status "N" with the
 * connection-failure text; otherwise status is "Y" with an empty message. Items gathered before a
 * failure are still returned.
 */
package app.plan.parser;

import promotion.DiscountCondition;
import app.discount.DiscountItem;
import promotion.PromotionType;
import promotion.PromotionType2;
import app.ui.ScreenTitles;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PromotionResponseParser extends ServerRequest {

    private final PromotionMode mode;

    public PromotionResponseParser(Context context, PromotionMode mode) {
        super(context, ScreenTitles.getPromotionTitle(context, mode));
        this.mode = mode;
    }

    @Override
    public PlanResponse parseResponse(String data) {
        String status = "N";
        String message = "";
        final PlanResponse response = new PlanResponse();
        final ArrayList items = new ArrayList<>();
        String listStatus = "";

        // Catching Throwable means any error, not only JSON errors, reports as a connection
        // failure.
        Throwable failure = null;
        try {
            JSONObject jObj = new JSONObject(data);

            if (mode != PromotionMode.MOB_PROMOTION_LIST) {
                DiscountItem discountItem = new DiscountItem();
                discountItem.setIdx(jObj.getString("PC_idx"));
                discountItem.setTitle(jObj.getString("PC_title"));
                discountItem.getPriceList().add(jObj.getString("PC_price"));
                items.add(discountItem);
            } else {
                JSONArray jArray = jObj.getJSONArray("LIST");
                int iSize = jArray.length();
                for (int i = 0; i < iSize; i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    DiscountItem promo = parsePromotion(jsonObject);
                    if (promo != null) {
                        items.add(promo);
                    }
                }
            }
            listStatus = items.size() > 0 ? "Y" : "N";
        } catch (Throwable th) {
            failure = th;
        }
        if (failure != null) {
            failure.printStackTrace();

            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        } else {
            status = "Y";
        }
        response.setStatus(status);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }

    /**
     * The string fields read with getString are required, and a missing one throws to the caller,
     * failing the whole response. The enum fields instead fall back on any error:
     * PromotionType.NONE, DiscountCondition.ALWAYS and PromotionType2.ALL.
     */
    protected DiscountItem parsePromotion(JSONObject jObj) throws JSONException {
        String idx = jObj.getString("PP_idx");
        String title = jObj.getString("PP_title");
        String terms = jObj.getString("PP_promo_content");
        String policies = jObj.getString("PP_promo_notice");
        String extra = jObj.getString("PP_promo_comment");
        PromotionType2 type = null;
        PromotionType type2 = null;
        DiscountCondition conditionType = null;
        try {
            String isSelect = jObj.getString("PP_promo_isSelect");
            type2 = PromotionType.valueOf(isSelect);
        } catch (Exception e) {
            type2 = PromotionType.NONE;
        }
        try {
            String discountCondition = jObj.getString("PP_promo_discount_condition");
            conditionType = DiscountCondition.valueOf(discountCondition);
        } catch (Exception e2) {
            conditionType = DiscountCondition.ALWAYS;
        }
        // Penalty is true only for the exact string "Y".
        boolean penaltyAmount = kotlin.jvm.internal.Intrinsics.areEqual(jObj.getString("PP_penalty"), "Y");

        String price = jObj.getString("PP_price");
        // Splits the price on commas into a mutable list: "1000,2000" gives ["1000", "2000"], and
        // an empty string gives a single empty element, not an empty list.
        String[] arrayOfSpec = (String[]) kotlin.text.StringsKt.split(price, new String[]{","}, false, 0).toArray(new String[0]);
        List ListOfSpec = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(arrayOfSpec, arrayOfSpec.length));
        ArrayList price2 = new ArrayList(ListOfSpec);
        String condition2 = jObj.getString("PP_promo_condition");
        // The condition is split on underscores rather than commas: "A_B" gives ["A", "B"].
        String[] arrayOfSpec2 = (String[]) kotlin.text.StringsKt.split(condition2, new String[]{"_"}, false, 0).toArray(new String[0]);
        ArrayList condition3 = new ArrayList(kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(arrayOfSpec2, arrayOfSpec2.length)));
        // The price idx and discount type below use the same comma split, with the same
        // single-element result for an empty string.
        String theme = jObj.getString("PP_promo_price_idx");
        String[] arrayOfSpec3 = (String[]) kotlin.text.StringsKt.split(theme, new String[]{","}, false, 0).toArray(new String[0]);

        List themeList = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(arrayOfSpec3, arrayOfSpec3.length));
        ArrayList floor = new ArrayList(themeList);
        String dropTime = jObj.getString("PP_promo_discount_type");
        String[] arrayOfSpec4 = (String[]) kotlin.text.StringsKt.split(dropTime, new String[]{","}, false, 0).toArray(new String[0]);

        List orderList = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(arrayOfSpec4, arrayOfSpec4.length));
        ArrayList orderTime = new ArrayList(orderList);
        try {
            String promoType = jObj.getString("PP_promo_type");
            type = PromotionType2.valueOf(promoType);
        } catch (Exception e3) {
            type = PromotionType2.ALL;
        }
        return new DiscountItem(idx, title, terms, policies, extra, 0, "", type2, penaltyAmount, price2, condition3, floor, orderTime, type, conditionType);
    }

    public enum PromotionMode {
        MOB_PROMOTION_LIST,
        CAB_PROMOTION_VIEW;
    }
}
