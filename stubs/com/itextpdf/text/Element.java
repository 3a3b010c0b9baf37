// Stand-in for iText 5's Element alignment constants (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;
    int ALIGN_TOP = com.lowagie.text.Element.ALIGN_TOP;
    int ALIGN_MIDDLE = com.lowagie.text.Element.ALIGN_MIDDLE;
    int ALIGN_BOTTOM = com.lowagie.text.Element.ALIGN_BOTTOM;
}
