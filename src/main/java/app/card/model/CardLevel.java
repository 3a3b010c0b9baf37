/*
 * Three card levels; ENTRIES lists them in declaration order.
 */
package app.card.model;

public enum CardLevel {

    NONE, BASIC, PROMOTION;
    private static final kotlin.enums.EnumEntries<CardLevel> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
