package app.plan;

/** How a rental product is priced; NONE when the server gives no type. */
public enum PricingType { NONE, MONTHLY, ONCE }
