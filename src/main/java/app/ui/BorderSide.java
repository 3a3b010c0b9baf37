/*
 * Names the four rectangle sides that createInsetDrawable checks to decide which border edges to
 * hide.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BorderSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    ;

    private static final EnumEntries<BorderSide> lookup = EnumEntriesKt.enumEntries(values());
}
