// Stand-in for iText 5's PdfTemplate (an imported page) (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

public class PdfTemplate {
    public final com.lowagie.text.pdf.PdfTemplate template;

    PdfTemplate(com.lowagie.text.pdf.PdfTemplate template) {
        this.template = template;
    }
}
