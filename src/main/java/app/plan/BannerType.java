/*
 * Three banner kinds, also exposed as an immutable entries list.
 */
package app.plan;

public enum BannerType {
    IMAGE,
    LINK,
    POPUP;

    private static final kotlin.enums.EnumEntries<BannerType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
