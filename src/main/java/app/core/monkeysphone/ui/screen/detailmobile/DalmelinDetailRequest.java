package app.core.monkeysphone.ui.screen.detailmobile;

import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import android.content.Context;

/**
 * 핸드폰 선택시 해당상품에 맞는 요금 정보 전문 요청 Request
 */
class DalmelinDetailRequest extends PlanParser {
    final DetailStateHandler handler;
    final String             code;

    DalmelinDetailRequest(DetailStateHandler controller, Context context, ListType type, boolean fromCache, String text) {
        super(context, type, fromCache);
        handler = controller;
        code = text;
    }

    @Override
    public void onResponse(int status, PlanResponse response) {
        String dalmelinIdx = "";
        // Only status "Y" uses the controller's plan index, and its loaded flag is passed on to
        // requestPricesOf. Any other status falls back to the code given at construction, which
        // fetchExtras sets to the item URL.
        if (response.getStatus().equals("Y")) {
            dalmelinIdx = MobileDetailActivity.getController(handler.compareRequest.activity).getPriceCode();
            boolean isDalmelin = MobileDetailActivity.getController(handler.compareRequest.activity).isPlanLoaded();

            handler.pendingText = dalmelinIdx;
            handler.mNetStatFail = isDalmelin;
        } else {
            dalmelinIdx = code;
            handler.pendingText = dalmelinIdx;
            handler.mNetStatFail = false;
        }

        DetailStateHandler.loadProductFor(handler, dalmelinIdx);

    }//onResponse

}//Request
