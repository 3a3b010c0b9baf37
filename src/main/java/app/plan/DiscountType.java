package app.plan;

/** How a phone is discounted: the carrier's device subsidy (공시) or the 25% fee discount (선택약정). */
public enum DiscountType { NONE, GONGSI, CHOICE }
