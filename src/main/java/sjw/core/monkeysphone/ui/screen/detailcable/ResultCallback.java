/*
 * Installs or clears the plan confirmed in the discount dialog. Every product slot is emptied
 * first. A non-null plan becomes the service info and its name is saved as the selected id. Its
 * items and wifi items are copied into the main and list slots, and slots are refilled from its
 * line plans. A null plan resets the carrier info and clears the service info. Totals are updated
 * last in both cases.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.PlanInfo;

import app.contract.BasePlan;
import app.contract.CarrierInfo;
import app.contract.BasePlan2;

import app.plan3.DiscountPlanFragment;

class ResultCallback implements DiscountPlanFragment.SelectionListener {
    final DiscountLoader loader;

    ResultCallback(DiscountLoader discountLoader) {
        this.loader = discountLoader;
    }

    @Override
    public void onPlanChanged(BasePlan newPlan) {
        int i = 0;
        for (int i2 = 0; i2 < this.loader.host.products.length; i2++) {
            this.loader.host.products[i2] = null;
        }
        if (newPlan != null) {
            this.loader.host.cableData.setServiceInfo(newPlan);
            this.loader.host.dataStore.setSelectedPlanId(newPlan.getName());
            BasePlan2 combinedPlan = (BasePlan2) newPlan;
            // Wifi items are read at the same index as items, so the wifi array must be at least
            // as long.
            for (int i3 = 0; i3 < combinedPlan.getItems().length; i3++) {
                this.loader.host.cableData.setMainItem(i3, combinedPlan.getItems()[i3], false);
                this.loader.host.cableData.setListItem(i3, combinedPlan.getWifiItems()[i3], false);
            }
            PlanInfo[] productList2 = newPlan.getPlans(Math.min(this.loader.host.products.length, newPlan.getLineCount()));
            // The loop tests i but both i and i4 advance together. It copies min(slot count,
            // returned plans) entries: for example, 5 slots and 3 lines ask for 3 plans and copy
            // 3.
            for (int i4 = 0; i < Math.min(this.loader.host.products.length, productList2.length); i4++) {
                this.loader.host.products[i4] = productList2[i4];
                i++;
            }
        } else {
            this.loader.host.cableData.setCarrierInfo(new CarrierInfo());
            this.loader.host.cableData.setServiceInfo(null);
        }
        this.loader.host.updateTotals();
    }
}
