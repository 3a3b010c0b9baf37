// Stand-in for iText 5's PdfWriter (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {
    public final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.doc, out));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public PdfContentByte getDirectContent() {
        return new PdfContentByte(writer.getDirectContent());
    }

    public PdfTemplate getImportedPage(PdfReader reader, int pageNumber) {
        return new PdfTemplate(writer.getImportedPage(reader.reader, pageNumber));
    }
}
