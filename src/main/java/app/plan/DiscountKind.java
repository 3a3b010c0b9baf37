package app.plan;

/** How a cart item's parsed price counts: as a wings discount or an install discount. */
public enum DiscountKind { NONE, WINGS_DISCOUNT, INSTALL_DISCOUNT }
