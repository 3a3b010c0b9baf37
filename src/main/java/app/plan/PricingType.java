package app.plan;

/** The discount a quote or a rental product is priced under, in DiscountType's words (공시 GONGSI, 선택약정 CHOICE); NONE when unset. */
public enum PricingType { NONE, GONGSI, CHOICE }
