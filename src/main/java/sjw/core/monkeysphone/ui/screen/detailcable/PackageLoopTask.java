/*
 * Sends one view request per package option, all issued together without waiting, each carrying
 * the carrier code, the option code and the SOHO flag. The PackageLoader answers count themselves
 * in packageIndex. With an empty array no request is sent and the completion step never runs.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.ServiceOption;

import app.plan.parser.BaseRequest;
import app.plan.parser.ServerRequest;

import app.carrier.Carrier;

class PackageLoopTask implements Runnable {
    final CableItemCallback owner;
    /**
     * Counts answers received, not requests sent; it starts at 0 for each task.
     */
    int packageIndex;
    final ServiceOption[] packages;

    PackageLoopTask(CableItemCallback cableItemCallback, ServiceOption[] cartItemArr) {
        this.owner = cableItemCallback;
        this.packages = cartItemArr;
        this.packageIndex = 0;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < this.packages.length) {
            ServiceOption cartItem = this.packages[i];
            ServerRequest packageLoader = new PackageLoader(this, CableDetailActivity.getHostActivity(), BaseRequest.RequestType.VIEW, cartItem.getCategory(), cartItem, i);
            packageLoader.addParam("tk_idx", Carrier.getNumericCode(this.owner.loader.order.getCarrier()));
            packageLoader.addParam("cd_idx", cartItem.getCode());
            // SOHO status is sent as "Y" or "N".
            packageLoader.addParam("cd_isSOHO", this.owner.loader.host.cableData.isSoho() ? "Y" : "N");
            packageLoader.execute(false, false);
            i++;
        }
    }
}
