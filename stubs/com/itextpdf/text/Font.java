// Stand-in for iText 5's Font (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font {
    public final com.lowagie.text.Font font;

    public Font(BaseFont baseFont, float size) {
        font = new com.lowagie.text.Font(baseFont.font, size);
    }

    public void setColor(BaseColor color) {
        font.setColor(color.color);
    }
}
