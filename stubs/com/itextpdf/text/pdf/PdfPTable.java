// Stand-in for iText 5's PdfPTable (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

public class PdfPTable {
    public final com.lowagie.text.pdf.PdfPTable table;

    public PdfPTable(int columns) {
        table = new com.lowagie.text.pdf.PdfPTable(columns);
    }

    public void setWidths(int[] widths) throws DocumentException {
        try {
            table.setWidths(widths);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setWidthPercentage(float percent) {
        table.setWidthPercentage(percent);
    }

    public void addCell(PdfPCell cell) {
        table.addCell(cell.cell);
    }

    public void completeRow() {
        table.completeRow();
    }
}
