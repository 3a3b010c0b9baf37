/*
 * Mobile print-form picker that builds an FdFormBuilder from the argument bundle. For each form
 * item it decides whether the item is enabled, starting from the suggested state and overriding it
 * based on the carrier, the discount mode, the device model and the product type found in the plan
 * summary of the print data.
 */
package app.plan2;

import app.model.ProductType;
import app.carrier.Carrier;
import app.discount.DiscountItem;
import app.plan.DiscountType;
import app.plan.FontSettings;
import app.plan.FormItem;
import app.plan.PlanDetail;
import app.plan.PlanSummary;
import app.ui.BasePopup;
import app.ui.FdFormBuilder;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.os.Bundle;

public class SubscriptionFragment extends BaseFormFragment2
{
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // true XOR the flag is just its negation, so the forms are editable unless this is the
        // pre-application case.
        editable = (true ^ requireArguments().getBoolean("_P_IS_FOR_PREAPP", false));
    }

    protected BasePopup createPopup()
    {
        FdFormBuilder fdFormBuilder = new FdFormBuilder(requireContext(), telecom, getFormGroup(), getPrintData(), (FontSettings) StringUtil.readObject(requireArguments(), "_P_SETTING", FontSettings.class));
        fdFormBuilder.setExtra(subTelecom);
        fdFormBuilder.setPreForm(requireArguments().getBoolean("_P_IS_FOR_PREAPP", false));
        // Also a negation: options are enabled unless the auto-input preference equals N exactly.
        fdFormBuilder.setOptionEnabled(PrefStore.getPref(requireContext(), "mAutoInputApply").equals("N") ^ true);
        return fdFormBuilder;
    }

    protected boolean isMobile()
    {
        return true;
    }

    protected boolean isFormItemEnabled(FormItem formItem, boolean enabled)
    {
        if (formItem == null)
            return false;
        // Expects the print data to be a PlanDetail, and the cast throws for any other
        // ServiceEntry.
        PlanDetail planDetail = (PlanDetail) getPrintData();
        PlanSummary planSummary = planDetail.getInfo();
        boolean notPurchased = planSummary.getDeviceModel().contains("미구매");
        boolean noExtraDiscount = planSummary.getExtraDiscountValue(false) == 0;
        if (telecom != Carrier.SKT)
            noExtraDiscount = (noExtraDiscount && planSummary.getDiscountMode() != DiscountType.CHOICE);
        String title = formItem.getTitle();
        boolean telecomMatch = formItem.matchesTelecom(telecom);
        // For LG forms whose title has the service keyword but neither excluded keyword: under
        // GONGSI, the form is enabled only if some discount for the current mode, named with
        // either listed keyword, has a positive amount; in any other mode it is enabled. For other
        // forms with no device purchased, LG eSIM devices keep the suggested state; otherwise the
        // form is disabled when there is no extra discount and the form matches the carrier, or
        // when it is a KT-plan standard guide without the subscription keyword.
        if (telecom == Carrier.LG && title.contains("서비스") && !title.contains("부가") && !title.contains("유독"))
            if (planSummary.getDiscountMode() == DiscountType.GONGSI)
            {
                notPurchased = false;
                for (int i = 0; i < planSummary.getDiscountList().size(); i++)
                {
                    DiscountItem discountItem = (DiscountItem) planSummary.getDiscountList().get(i);
                    if (discountItem.supportsMode(planSummary.getDiscountMode().toString()) && (discountItem.getName().contains("프리미어") || discountItem.getName().contains("시그니처")) && discountItem.getAmount(false) > 0)
                    {
                        notPurchased = true;
                        break;
                    }
                }
                enabled = notPurchased;
            } else
                enabled = true;
        else if (notPurchased)
            if (telecom == Carrier.LG && planSummary.getDeviceCode().toUpperCase().contains("ESIM"))
                enabled = enabled;
            else if (noExtraDiscount && telecomMatch)
                enabled = false;
            else if (planSummary.getCarrier() == Carrier.KT && title.contains("표준") && title.contains("안내") && !title.contains("구독"))
                enabled = false;
        // Runs after all the branches above, so it turns off the KT wireless standard guide for
        // rental subscription product types whatever was decided earlier.
        if (telecom == Carrier.KT && planSummary.isRentalMode() && (planSummary.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || planSummary.getProductType() == ProductType.TYPE_SUBSCRIPT) && title.contains("무선표준안내") && !title.contains("구독"))
            enabled = false;
        return enabled;
    }
}
