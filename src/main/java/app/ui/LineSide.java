/*
 * Names the rectangle side that each stroke layer keeps visible in createLayerDrawable.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LineSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    ;

    private static final EnumEntries<LineSide> lookup = EnumEntriesKt.enumEntries(values());

}
