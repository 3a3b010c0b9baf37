package app.ui;

import B5.EnumTable;
import B5.EnumTables;

/**
 * The position of each entry in lineOrders selects which stroke layer receives its inset.
 */
public enum LineSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    ;

    private static final EnumTable<LineSide> lookup = EnumTables.buildLookup(values());

}
