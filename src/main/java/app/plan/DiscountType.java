package app.plan;

import app.model.Plan;
import app.ui.LoanSchedule;

/** How a phone is discounted: the carrier's device subsidy (공시) or the 25% fee discount (선택약정). */
public enum DiscountType {
    NONE(""), GONGSI("공시지원"), CHOICE("선택약정");

    private final String label;

    DiscountType(String label) {
        this.label = label;
    }

    /** The name the compare screens show for the discount (할인방법). */
    public String getLabel() {
        return label;
    }

    /**
     * Whether a rental or subscription product can be quoted under this discount: the amount of its
     * first instalment section (1구간), financed under that discount, must reach the product's
     * base amount (기준금액). Without a product every discount applies.
     */
    public static boolean isApplicable(PlanSummary summary, DiscountType type, Plan subscription) {
        if (subscription == null) return true;
        PlanSummary quote = new PlanSummary(summary);
        quote.setSubscription(subscription);
        Totals first = new LoanSchedule(quote.getCarrier(), type, quote).getFirstPeriod();
        return first == null || first.getPrincipal() >= subscription.getBasePrice();
    }

    /** Whether a support product just picked still takes this discount (same rule as isApplicable). */
    public static boolean isAvailable(PlanSummary summary, DiscountType type, Plan support) {
        return isApplicable(summary, type, support);
    }
}
