// Stand-in for iText 5's PdfPCell (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class PdfPCell {
    public final com.lowagie.text.pdf.PdfPCell cell;

    public PdfPCell(Phrase phrase) {
        cell = new com.lowagie.text.pdf.PdfPCell(phrase.phrase);
    }

    public void setBorder(int border) {
        cell.setBorder(border);
    }

    public void setPadding(float padding) {
        cell.setPadding(padding);
    }

    public void setHorizontalAlignment(int align) {
        cell.setHorizontalAlignment(align);
    }

    public void setVerticalAlignment(int align) {
        cell.setVerticalAlignment(align);
    }

    public void setFixedHeight(float height) {
        cell.setFixedHeight(height);
    }

    public void setLeading(float fixed, float multiplied) {
        cell.setLeading(fixed, multiplied);
    }
}
