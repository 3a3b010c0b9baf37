/*
 * Opens the device search dialog once the compare data arrives, and wires its two callbacks. The
 * first response item gives the 5G and 4G values that become the dialog's code and plan. The sort
 * and subsidy keys come from preferences. The compare button goes to startCompare, which launches
 * the spec comparison screen. A list selection goes to a new DetailStateHandler bound to this
 * request. The dialog is kept in the activity's deviceDialog field until that handler clears it on
 * selection.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.plan.PhoneDetail;
import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;

import app.telecom.list.ValvoriaSearchFragment;

import app.ui.PrefStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;

/**
 *
 * 비교하기 리스트 요청
 */
class DetailCompareRequest extends SavedPlanResponseParser {
    final MobileDetailActivity activity;
    DetailCompareRequest(MobileDetailActivity activity, Context context, SaveAction action) {
        super(context, action);
        this.activity = activity;
    }

    @Override
    public void onResponse(int status, PlanResponse response) {
        String sortkey = PrefStore.getPrefString(activity.asBaseActivity(), "_RENEWAL_VALVORIA_COMPARE", "기본정렬순");
        String subsidykey = PrefStore.getPrefString(activity.asBaseActivity(), "_RENEWAL_VALVORIA_SUBSIDY", "전체");

        // These stay empty when the response has no items, so the dialog opens with no code or
        // plan.
        String code = "";
        String plan = "";

        if (response.hasItems()) {
            code = ((PhoneDetail) response.getItems().get(0)).getValue5g();
            plan = ((PhoneDetail) response.getItems().get(0)).getValue4g();
        }

        ValvoriaSearchFragment dialog = ValvoriaSearchFragment.Companion.newInstance(true, MobileDetailActivity.carrierOf(activity), MobileDetailActivity.subCarrierOf(activity), false, code, plan, sortkey, "", subsidykey, false, MobileDetailActivity.getController(activity).getPriceName());

        // 단말비교하기 dialog의 클릭 listener
        dialog.setOnClickCompareBtnListener(intent -> this.startCompare(dialog, intent));

        dialog.setOnSelectListItemListener(new DetailStateHandler(this));
        activity.deviceDialog = dialog;
        dialog.show(activity.getSupportFragmentManager(), ValvoriaSearchFragment.class.getSimpleName());
    }

    private void startCompare(ValvoriaSearchFragment dialog, Intent intent) {
        // Any compare screen already open is finished before the new intent is started.
        if(ActCompareSpec.getActivity() != null) ActCompareSpec.getActivity().finish();
        // Without a view model the intent is started with no spec extras. Otherwise the bundle
        // carries the spec data and the selected colour index.
        if (MobileDetailActivity.getViewModel(activity) != null) {
            Bundle bundleExtra = ActCompareSpec.buildSpecArgs(MobileDetailActivity.getViewModel(activity).getSpecDataOrNull(), MobileDetailActivity.getViewModel(activity).getSelectedColorIndex(), 0);
            intent.putExtras(bundleExtra);
        }
        // The dialog is dismissed before the new screen starts.
        dialog.dismiss();
        activity.startActivity(intent);
    }
}
