/*
 * Handles the plan picked for product tab num out of total. The plan is stored unless KT's premium
 * single combination rules exclude it, in which case a message dialog is shown instead. The tab is
 * then marked selected and checked, and either the next tab's dialog opens or, after the last tab,
 * changes are checked.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.MessageDialog;
import app.ui.StringUtil;

import app.plan.PlanInfo;

import callback.ActionHandler;

import app.carrier.Carrier;

class ProductSelectCallback implements ActionHandler {
    final CableDetailLoader loader;
    final int num;
    final int total;

    ProductSelectCallback(CableDetailLoader cableDetailLoader, int num, int total) {
        this.loader = cableDetailLoader;
        this.num = num;
        this.total = total;
    }

    @Override
    public void handle(PlanInfo planData) {
        // The plan is accepted when there is no plan type, the carrier is not KT, the type lacks
        // that label, or the plan is available for it.
        if (this.loader.order.getPlanType() == null || this.loader.host.carrier != Carrier.KT || !this.loader.order.getPlanType().getType().contains("프리미엄 싱글") || planData.isAvailable(Carrier.KT, this.loader.order.getPlanType().getType())) {
            if (this.num < this.loader.host.products.length) {
                this.loader.host.products[this.num] = planData;
            }
            if (this.loader.order.getPayment() != null) {
                // selectedProducts is filled only when the order has a payment.
                this.loader.selectedProducts[this.num] = planData;
            }
        } else {
            new MessageDialog(CableDetailActivity.getHostActivity()).setTopText("해당 요금제는\n[프리미엄 싱글결합]\n결합 상품 가입이 불가능합니다.").setPositiveButton(null).show();
        }
        // The checked state follows the plan's name even when the plan was rejected above.
        this.loader.tabSelection.setChecked(this.num, planData != null && !StringUtil.isBlank(planData.getPlanName()));
        this.loader.tabSelection.setSelected(this.num, true);
        // With total 3 the dialogs chain through num 0, 1 and 2, and only num 2 calls
        // checkChanges.
        if (this.num == this.total - 1) {
            this.loader.checkChanges();
        } else {
            this.loader.showOptionDialogs(this.num + 1, this.total);
        }
    }
}
