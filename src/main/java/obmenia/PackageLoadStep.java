/*
 * Loads the options of every package row after the package list is in, with one request per row.
 * Each request finishes through onItemLoaded, and when the number of finished requests reaches the
 * row count, packages are marked loaded. With no package rows they are marked loaded at once.
 */
package obmenia;

import app.plan.CartItem;
import app.plan.ServiceType;
import app.plan.parser.BaseRequest;
import app.plan.parser.ServerRequest;
import app.carrier.Carrier;
import app.plan.ConnectionType;

import android.view.View;
import android.widget.LinearLayout;

class PackageLoadStep implements Runnable {
    final LoadTask loadTask;

    PackageLoadStep(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    private void loadItem(View view, Runnable callback) {
        CartItem carrierGroupItem = (CartItem) view.getTag();

        ServerRequest req = new PackageLoadRequest(this, loadTask.fragment.getContext(), BaseRequest.RequestType.LIST, ServiceType.IOT_HUB_PACKAGE, carrierGroupItem, callback);
        req.addParam("tk_idx", Carrier.getNumericCode(loadTask.fragment.telecomType));
        req.addParam("cd_model_type", ServiceType.IOT_HUB_PACKAGE.name());
        // cd_high_idx ties the request to the package row's code.
        req.addParam("cd_high_idx", carrierGroupItem.getCode());
        req.addParam("cd_isSOHO", loadTask.fragment.getSohoType().equals(ConnectionType.SOHO) ? "Y" : "N");
        req.execute(true, false);
    }

    private void onItemLoaded(LinearLayout container) {
        loadTask.pendingCount++;
        // pendingCount lives on LoadTask and is compared with the current row count; with three
        // rows, the third finished request sets packageLoaded.
        if(loadTask.pendingCount == container.getChildCount()) {
            loadTask.packageLoaded = true;
            loadTask.checkAllLoaded();
        }
    }

    @Override
    public void run() {
        LinearLayout container = (LinearLayout) loadTask.fragment.findInnerContainer(loadTask.fragment.packageContainer);

        if(container.getChildCount() == 0) {
            loadTask.packageLoaded = true;
            loadTask.checkAllLoaded();
        } else {
            for(int i = 0; i < container.getChildCount(); i++) {
                loadItem(container.getChildAt(i), () -> onItemLoaded(container));
            }
        }
    }
}
