package app.plan;

/** Priced options of a cart item. */
public enum OptionType { OPTION_MULTI_PRICE }
