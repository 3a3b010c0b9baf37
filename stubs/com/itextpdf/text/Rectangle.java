// Stand-in for iText 5's Rectangle (a page size) (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class Rectangle {
    public static final int NO_BORDER = com.lowagie.text.Rectangle.NO_BORDER;

    public final com.lowagie.text.Rectangle rect;

    Rectangle(com.lowagie.text.Rectangle rect) {
        this.rect = rect;
    }

    public float getWidth() {
        return rect.getWidth();
    }

    public float getHeight() {
        return rect.getHeight();
    }
}
