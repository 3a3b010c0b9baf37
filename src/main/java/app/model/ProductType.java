/*
 * Lists the product kinds, each tied to a display label, with lookup by label and a rental check.
 * Plan parcels these by ordinal, so the order of the constants is part of that format.
 */
package app.model;

public enum ProductType {
    TYPE_RENTAL_NONE("A형"),
    TYPE_RENTAL_GONGSI("A-1형"),
    TYPE_RENTAL_EXEMPTION("A-2형"),
    TYPE_RENTAL_SUBSCRIPT("A-3형"),
    TYPE_CLUB("B형"),
    TYPE_RESELL("C형"),
    TYPE_POSTPONE("D형"),
    TYPE_POSTPONE_SUBSCRIPT ("D-1형"),
    TYPE_SUBSCRIPT ("D-2형"),
    TYPE_CHANGE("E형"),
    TYPE_NULL("NULL");

    private String label;

    ProductType(String label) {
        this.label = label;
    }

    public static ProductType fromLabel(String label) {
        for (ProductType value : ProductType.values()) {
            // The match is exact and case-sensitive; an unknown or null label falls through to
            // TYPE_NULL.
            if (value.label.equals(label)) {
                return value;
            }
        }
        return TYPE_NULL;
    }

    public static boolean isRentalType(ProductType productType) {
        // Only the first two constants count as rental; the other types whose labels start with A
        // return false.
        return productType == ProductType.TYPE_RENTAL_NONE || productType == ProductType.TYPE_RENTAL_GONGSI;
    }

    public String getLabel() {
        return label;
    }
}
