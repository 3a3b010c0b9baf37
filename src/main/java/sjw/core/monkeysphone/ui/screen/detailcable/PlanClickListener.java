/*
 * Handles a tap on one product slot of the cable detail screen. Once a combination is chosen, its
 * title decides whether the tap is refused with a toast or the slot is selected on the host. With
 * no combination yet, the tap starts a list request, and CableProductDialog continues from its
 * response.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.ToastUtil;

import android.view.View;

import app.plan.parser.GyeolhabListRequest;

class PlanClickListener implements View.OnClickListener {
    final CableDetailActivity host;
    final int product;

    PlanClickListener(CableDetailActivity cableDetailActivity, int product) {
        this.host = cableDetailActivity;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.host.cableData.hasCarrierInfo()) {
            String combinationName = this.host.cableData.getCarrierInfo().getTitle();
            // Premium single-combination and one-family titles allow a single line: once slot 0
            // holds a plan, a tap on any other slot is refused. For example, tapping slot 2 with
            // slot 0 filled shows the toast, while tapping slot 0 still proceeds.
            if (combinationName.contains("프리미엄") && combinationName.contains("싱글결합") && this.host.products[0] != null && this.product != 0) {
                ToastUtil.showToast(CableDetailActivity.getHostActivity(), combinationName + "은 1회선만 결합가능합니다.");
                return;
            }
            if (combinationName.contains("한가족할인") && this.host.products[0] != null && this.product != 0) {
                ToastUtil.showToast(CableDetailActivity.getHostActivity(), combinationName + "은 1회선만 결합가능합니다.");
                return;
            }
            // This title blocks every slot, including slot 0, with a toast that it cannot combine
            // with SKT plans.
            if (combinationName.contains("알뜰한")) {
                ToastUtil.showToast(CableDetailActivity.getHostActivity(), "알뜰한 결합은 SKT요금제와 결합할 수 없습니다.");
                return;
            } else {
                CableDetailActivity.setSelectedIndex(this.host, CableDetailActivity.getResolvedIndex(this.host, this.product));
                return;
            }
        }
        // The request carries the host's carrier and sub-carrier and asks for a list response.
        // This listener is passed in so the response handler can reach the host and the slot
        // number.
        new CableProductDialog(this, CableDetailActivity.getHostActivity(), this.host.carrier, this.host.subTelecom, false, GyeolhabListRequest.ResponseMode.LIST).execute(true, true);
    }
}
