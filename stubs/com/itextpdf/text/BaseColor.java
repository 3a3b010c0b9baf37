// Stand-in for iText 5's BaseColor (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class BaseColor {
    public static final BaseColor BLACK = new BaseColor(java.awt.Color.BLACK);
    public static final BaseColor BLUE = new BaseColor(java.awt.Color.BLUE);

    public final java.awt.Color color;

    private BaseColor(java.awt.Color color) {
        this.color = color;
    }
}
