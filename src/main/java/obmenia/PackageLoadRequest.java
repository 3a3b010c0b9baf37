/*
 * Handles the option list of one package row. For each returned ExtraOption it builds a
 * ServiceOption with quantity 1 and the item's price parts, then adds a button tagged with that
 * ServiceOption to the package row. onDone runs after every response whatever its status, which is
 * how PackageLoadStep counts finished rows.
 */
package obmenia;

import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.ExtraOption;
import app.plan.CartItem;
import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;
import android.view.ViewGroup;

class PackageLoadRequest extends BaseRequest {
    final PackageLoadStep step;
    final CartItem item;
    final Runnable onDone;

    PackageLoadRequest(PackageLoadStep step, Context context, RequestType type, ServiceType listType, CartItem carrierGroupItem, Runnable callback) {
        super(context, type, listType);
        this.step = step;
        this.item = carrierGroupItem;
        this.onDone = callback;
    }

    @Override
    public void onResponse(int statusCode, PlanResponse planResponse) {
        if(planResponse.getStatus().equals("Y")) {
            for(int i = 0; i < planResponse.getItems().size(); i++) {
                ExtraOption option = (ExtraOption) planResponse.getItems().get(i);
                ServiceOption packageOption = new ServiceOption();
                packageOption.setCode(option.getCode());
                packageOption.setName(option.getName());
                packageOption.setDetail(option.getDetail()); // the feeder check reads it when a device joins the package
                packageOption.setCategory(option.getCategory());
                packageOption.setExtra(option.getExtra());
                packageOption.setOptional(option.isOptional());
                packageOption.setQuantity(1);
                // The base price takes the adjusted price, the same figure a terminal row shows on
                // its installment button.
                packageOption.setBasePrice(option.getAdjustedPrice());
                packageOption.setOriginalPrice(option.getOriginalPrice());
                packageOption.setDiscount(option.getDiscount());
                packageOption.setSurcharge(option.getSurcharge());

                // The package row is found again for each item, using the code of the row that
                // started the request.
                ViewGroup carrierItemView = (ViewGroup) step.loadTask.fragment.findItemByTag(step.loadTask.fragment.packageContainer, item.getCode());
                step.loadTask.fragment.createOptionView(step.loadTask.fragment.findInnerLayout(carrierItemView), option.getDetail(), packageOption, step.loadTask.fragment.getItemClickListener());
            }
        }

        if(onDone != null) {
            onDone.run();
        }
    }
}
