// Stand-in for iText 5's PdfContentByte (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

public class PdfContentByte {
    public static final int ALIGN_LEFT = com.lowagie.text.pdf.PdfContentByte.ALIGN_LEFT;
    public static final int ALIGN_CENTER = com.lowagie.text.pdf.PdfContentByte.ALIGN_CENTER;
    public static final int ALIGN_RIGHT = com.lowagie.text.pdf.PdfContentByte.ALIGN_RIGHT;

    public final com.lowagie.text.pdf.PdfContentByte cb;

    /**
     * This stub can only wrap an existing OpenPDF content byte, unlike iText 5, whose public
     * constructor takes a PdfWriter.
     */
    PdfContentByte(com.lowagie.text.pdf.PdfContentByte cb) {
        this.cb = cb;
    }

    public void saveState() {
        cb.saveState();
    }

    public void restoreState() {
        cb.restoreState();
    }

    public void beginText() {
        cb.beginText();
    }

    public void endText() {
        cb.endText();
    }

    public void setFontAndSize(BaseFont font, float size) {
        cb.setFontAndSize(font.font, size);
    }

    public void showTextAligned(int align, String text, float x, float y, float rotation) {
        cb.showTextAligned(align, text, x, y, rotation);
    }

    public void addTemplate(PdfTemplate template, float x, float y) {
        cb.addTemplate(template.template, x, y);
    }
}
