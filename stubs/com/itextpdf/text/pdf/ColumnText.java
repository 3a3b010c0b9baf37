// Stand-in for iText 5's ColumnText (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

public class ColumnText {
    public final com.lowagie.text.pdf.ColumnText column;

    public ColumnText(PdfContentByte cb) {
        column = new com.lowagie.text.pdf.ColumnText(cb.cb);
    }

    public void setSimpleColumn(float llx, float lly, float urx, float ury) {
        column.setSimpleColumn(llx, lly, urx, ury);
    }

    public void addElement(PdfPTable table) {
        column.addElement(table.table);
    }

    public int go() throws DocumentException {
        try {
            return column.go();
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
