package app.card.model;

public enum CardLevel {

    /**
     * Reordering these constants changes their ordinals and the order values() returns.
     */
    NONE, BASIC, PROMOTION;
    private static final B5.a_2 ENTRIES = B5.b_2.a(values());
}
