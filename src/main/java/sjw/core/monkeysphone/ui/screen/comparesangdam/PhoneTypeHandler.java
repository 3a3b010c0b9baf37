package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;

import app.plan.DeviceType;
import app.plan.PhoneDetail;
import app.plan.ProductItem;

import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;

/**
 * Picks the saved plan index that matches the device category and passes it on as "p_idx".
 */
class PhoneTypeHandler extends SavedPlanResponseParser {
    final ModelSelectHandler parent;
    final ProductItem item;

    PhoneTypeHandler(ModelSelectHandler parent, Context context, SaveAction action, ProductItem item) {
        super(context, action);
        this.parent = parent;
        this.item = item;
    }

    @Override public void onResponse(int requestCode, PlanResponse response) {
        // Any category other than PHONE4G uses the 5G plan index. On failure or with no items the
        // plan index is empty.
        String tp = "";
        if (response.isSuccess()) {
            PhoneDetail info = (PhoneDetail) response.getItems().get(0);
            tp = item.getCategory() == DeviceType.PHONE4G
                    ? info.getValue4g()
                    : info.getValue5g();
        }

        ModelSelectHandler.startDalmelinDetail(parent, item, tp);
    }
}
