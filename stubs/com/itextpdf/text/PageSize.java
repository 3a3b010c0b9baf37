// Stand-in for iText 5's PageSize (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
}
