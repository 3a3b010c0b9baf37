/*
 * Orderings for the card list; BASIC applies only the score fallback.
 */
package app.cardissue;

public enum SortType {
    BASIC,
    BOOKMARK,
    FAVOR,
    DISCOUNT,
    PROMOTION,
    CARD_NAME
}
