package app.core.monkeysphone.ui.screen.detailmobile;

import app.contract.CarrierInfo;
import app.plan.PlanSummary;
import app.plan3.GulhabListDialog;

/**
 * A bundle (결합) picked in the quote's bundle list opens its plan sheet, picked by the bundle's
 * list name (PlanType.typeOf). "None" takes the bundle and its discount off the quote.
 */
class GulhabResultListener implements GulhabListDialog.OnGulhabClickListener {
    final MobileDetailActivity activity;
    final GulhabListDialog dialog;

    GulhabResultListener(MobileDetailActivity activity, GulhabListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onGulhabSelected(CarrierInfo gulhab) {
        dialog.dismiss();
        if (gulhab == null) {
            PlanSummary model = MobileDetailActivity.getController(activity);
            model.setBundle(null);
            model.setPromoText("");
            model.setDiscountAmount(0);
            MobileDetailActivity.reloadSection(activity);
        } else {
            MobileDetailActivity.callOpenDetailSheet(activity, gulhab.getType(), gulhab.getTitle());
        }
    }
}
