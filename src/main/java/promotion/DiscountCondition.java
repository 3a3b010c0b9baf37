package promotion;

/**
 * When a promotion's discount holds (PP_promo_discount_condition): always, only while the plan it
 * was picked for is kept (conditional), or not after a plan change (none).
 */
public enum DiscountCondition { ALWAYS, CONDITIONAL, NONE }
