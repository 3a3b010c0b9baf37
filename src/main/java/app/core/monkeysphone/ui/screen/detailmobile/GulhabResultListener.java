package app.core.monkeysphone.ui.screen.detailmobile;

import app.contract.CarrierInfo;
import app.contract.PlanType;
import app.plan.DiscountType2;
import app.plan.PlanSummary;
import app.plan3.GulhabListDialog;
import app.plan3.GulhabPercentDialog;

/**
 * A bundle (결합) picked in the quote's bundle list opens its plan sheet, picked by the bundle's
 * list name (PlanType.typeOf); a family bundle priced by a percent tier opens the tier pick
 * (GulhabPercentDialog); a plain bundle (no sheet, PlanType.TYPE_NORMAL) takes its listed discount.
 * "None" takes the bundle and its discount off the quote.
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
        } else if (isPercentBundle(gulhab.getTitle())) {
            GulhabPercentDialog tiers = GulhabPercentDialog.Companion.newInstance(gulhab.getTitle());
            tiers.setOnPercentClickListener(this::applyPercent);
            tiers.show(activity.getSupportFragmentManager(), GulhabPercentDialog.class.getName());
        } else if (PlanType.typeOf(gulhab.getTitle()) == PlanType.TYPE_NORMAL) {
            applyPlain(gulhab);
        } else {
            MobileDetailActivity.callOpenDetailSheet(activity, gulhab.getType(), gulhab.getTitle());
        }
    }

    /**
     * 온가족할인 (by years together) and the old family bundle (구 가족, by members): no plan sheet,
     * the tier's text is what PlanSummary.getDiscountValue reads the percent from.
     */
    private static boolean isPercentBundle(String title) {
        return PlanType.typeOf(title) == PlanType.TYPE_NORMAL && (title.contains("온가족") || (title.contains("구") && title.contains("가족")));
    }

    /**
     * As the quote applies a linked cable bundle's (its restore of bConnect): the product name as
     * the bundle text, with the listed discount kind and value.
     */
    private void applyPlain(CarrierInfo gulhab) {
        PlanSummary model = MobileDetailActivity.getController(activity);
        model.setBundle(null);
        model.setPromoText(gulhab.getType());
        model.setBasisType(gulhab.getBasisType());
        model.setDiscountAmount(gulhab.getDiscountAmount());
        MobileDetailActivity.reloadSection(activity);
    }

    /** The tier picked becomes the quote's bundle text, a percent discount with no bundle plan. */
    private void applyPercent(int percent, String name) {
        PlanSummary model = MobileDetailActivity.getController(activity);
        model.setBundle(null);
        model.setPromoText(name);
        model.setBasisType(DiscountType2.PERCENT);
        model.setDiscountAmount(percent);
        MobileDetailActivity.reloadSection(activity);
    }
}
