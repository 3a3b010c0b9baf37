package app.recorder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Two values marking whether search is on or off.
 */
public enum SearchType {
    SEARCH,
    NOT_SEARCH;

    private static final EnumEntries<SearchType> ENTRIES = EnumEntriesKt.enumEntries(app.recorder.SearchType.values());

}
