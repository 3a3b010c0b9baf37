/*
 * Handles the reply to a combination-list request started from a plan-slot click. A status of "Y"
 * hands control back to the host by clicking its header view. Otherwise, when the host's carrier
 * is HelloMobile and no sub-carrier is chosen, a toast asks the user to pick a combination
 * product. In every other case the slot index is resolved and selected on the host.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.ToastUtil;

import android.content.Context;

import app.plan.parser.GyeolhabListRequest;
import app.plan.parser.PlanResponse;

import app.carrier.Carrier;

class CableProductDialog extends GyeolhabListRequest {
    final PlanClickListener listener;

    CableProductDialog(PlanClickListener planClickListener, Context context, Carrier carrier, Carrier subCarrier, boolean enabled, GyeolhabListRequest.ResponseMode listResponseMode) {
        super(context, carrier, subCarrier, enabled, listResponseMode);
        this.listener = planClickListener;
    }

    @Override
    public void onResponse(int i, PlanResponse planResponse) {
        planResponse.getMessage();
        // Status is compared as a string, so only an exact "Y" takes the header path; any other
        // value, including lowercase, falls through to the checks below.
        if (planResponse.getStatus().equals("Y")) {
            this.listener.host.headerView.performClick();
            return;
        }
        if (Carrier.isHelloMobile(this.listener.host.carrier) && this.listener.host.subTelecom == null) {
            ToastUtil.showToast(CableDetailActivity.getHostActivity(), "결합 상품을 선택해주세요!");
            return;
        }
        CableDetailActivity cableDetailActivity = this.listener.host;
        // The listener's product is the raw slot number, which getResolvedIndex maps to the index
        // stored as the selection.
        CableDetailActivity.setSelectedIndex(cableDetailActivity, CableDetailActivity.getResolvedIndex(cableDetailActivity, this.listener.product));
    }
}
