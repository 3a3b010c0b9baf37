package promotion;

/** When a promotion's discount holds (PP_promo_discount_condition). */
public enum DiscountCondition { ALWAYS }
