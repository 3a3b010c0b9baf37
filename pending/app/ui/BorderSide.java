package app.ui;

import B5.EnumTable;
import B5.EnumTables;

/**
 * Sides listed for createInsetDrawable are the ones pushed outside the bounds.
 */
public enum BorderSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    ;

    private static final EnumTable<BorderSide> lookup = EnumTables.buildLookup(values());
}
