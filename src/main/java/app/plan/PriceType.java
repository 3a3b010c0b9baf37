package app.plan;

/**
 * Price kinds by name; reordering the constants changes their ordinal values. The search sorts by
 * the first four; an IoT item is paid at once (DIRECT), by instalments (HALBU), or either (ALL).
 */
public enum PriceType {
	FACTORYPRICE, DISCOUNT, HALBUPRICE, TOTALPRICE, DIRECT, HALBU, ALL
}
