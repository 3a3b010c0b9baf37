package app.plan;

/**
 * Price kinds by name; reordering the constants changes their ordinal values.
 */
public enum PriceType {
	FACTORYPRICE, DISCOUNT, HALBUPRICE, TOTALPRICE
}
