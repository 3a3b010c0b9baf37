/*
 * Handles the detail response for a 4G or 5G phone chosen in DetailStateHandler.onSelect, then
 * returns control through fetchExtrasFor. With items, the first item's 4G or 5G value becomes the
 * plan name. It falls back to the item URL when that value is empty. The price info is reset while
 * the option list is kept, and pendingText is cleared so fetchExtras sends the rate request. With
 * no items, pendingText is set to the URL so fetchExtras loads it directly.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.plan.DeviceType;
import app.plan.PhoneDetail;
import app.plan.PlanInfo;
import app.plan.ProductItem;
import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;

import android.content.Context;

import java.util.ArrayList;

/**
 * 핸드폰 선택시 해당상품에 맞는 정보 전문을 받는 request
 */
class PhoneDetailRequest extends SavedPlanResponseParser {
    final DetailStateHandler handler;
    final ProductItem        info;

    PhoneDetailRequest(DetailStateHandler controller, Context context, SaveAction action, ProductItem item) {
        super(context, action);
        handler = controller;
        info = item;
    }//PhoneDetailRequest

    @Override
    public void onResponse(int status, PlanResponse response) {
        if (response.hasItems()) {
            // A null pendingText makes fetchExtras send the rate request instead of loading
            // directly.
            handler.pendingText = null;
            handler.mNetStatFail = false;

            String planCode = "";
            if (info.getCategory() == DeviceType.PHONE4G)
                planCode = ((PhoneDetail)response.getItems().get(0)).getValue4g();
            else
                planCode = ((PhoneDetail)response.getItems().get(0)).getValue5g();

            if (planCode.equals(""))
                planCode = info.getUrl();

            // The option list is read before setPriceInfo and written back after, so the previous
            // list is restored after the price reset.
            ArrayList planOptions = MobileDetailActivity.getController(handler.compareRequest.activity).getOptionList();
            MobileDetailActivity.getController(handler.compareRequest.activity).setPriceInfo(new PlanInfo());
            MobileDetailActivity.getController(handler.compareRequest.activity).setPlanName(planCode);
            MobileDetailActivity.getController(handler.compareRequest.activity).setOptionList(planOptions);

            DetailStateHandler.fetchExtrasFor(handler, info.getUrl());
        } else {
            // Setting pendingText to the URL makes fetchExtras skip the rate request and call
            // loadProduct with the URL.
            handler.pendingText = info.getUrl();
            handler.mNetStatFail = false;

            DetailStateHandler.fetchExtrasFor(handler, info.getUrl());
        }
    }//onResponse

}//Request
