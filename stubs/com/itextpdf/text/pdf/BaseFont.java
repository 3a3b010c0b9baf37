// Stand-in for iText 5's BaseFont (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public final com.lowagie.text.pdf.BaseFont font;

    private BaseFont(com.lowagie.text.pdf.BaseFont font) {
        this.font = font;
    }

    public static BaseFont createFont(String path, String encoding, boolean embedded) throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(path, encoding, embedded));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
