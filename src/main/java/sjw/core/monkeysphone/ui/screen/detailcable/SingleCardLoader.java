/*
 * Handles the price response for one cable item. On success it replaces the owner's emptyFilter
 * with the first returned item, and either way it applies emptyFilter's prices to the current
 * item. It then marks the owner's position done in the selection that matches the item's category.
 * Finally it applies the selection for that category, even when no selection matched.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.ServiceType;

import app.plan.CartItem3;

import app.plan.parser.SimpleRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;

class SingleCardLoader extends SimpleRequest {
    final CableItemCallback owner;

    SingleCardLoader(CableItemCallback cableItemCallback, Context context, SimpleRequest.Mode mode) {
        super(context, mode);
        this.owner = cableItemCallback;
    }

    @Override
    public void onResponse(int i, PlanResponse planResponse) {
        if (planResponse.getStatus().equals("Y")) {
            this.owner.emptyFilter = (CartItem3) planResponse.getItems().get(0);
        }
        // On failure the emptyFilter the owner already held is applied.
        this.owner.currentItem.applyPriceInfo(this.owner.emptyFilter, false);
        // Categories are tested in order. TELL and NET_TELL share the phone selection, and CPG and
        // TELL_WORKSTATION share the terminal selection. IoT fee and terminal types are matched by
        // ServiceType helpers. Any other category marks nothing.
        if (this.owner.category == ServiceType.NET) {
            this.owner.loader.internetSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.WIFI) {
            this.owner.loader.wifiSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.TV) {
            this.owner.loader.tvSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.SETTOP) {
            this.owner.loader.setTopSelection.setDone(this.owner.position, true);
        } else if (ServiceType.isIotFee(this.owner.category)) {
            this.owner.loader.iotFeeSelection.setDone(this.owner.position, true);
        } else if (ServiceType.isIotTerminal(this.owner.category)) {
            this.owner.loader.iotTerminalSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.TELL || this.owner.category == ServiceType.NET_TELL) {
            this.owner.loader.phoneSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.CPG || this.owner.category == ServiceType.TELL_WORKSTATION) {
            this.owner.loader.terminalSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.CCTV) {
            this.owner.loader.cctvSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.CCTV_TER) {
            this.owner.loader.cctvTerminalSelection.setDone(this.owner.position, true);
        } else if (this.owner.category == ServiceType.CCTV_AFFILIATE) {
            this.owner.loader.cctvServiceSelection.setDone(this.owner.position, true);
        }
        // This runs for every response, including failed ones and unmatched categories.
        CableItemCallback.runApplySelection(this.owner, this.owner.category);
    }
}
