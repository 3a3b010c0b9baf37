// Stand-in for iText 5's PdfReader (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text.pdf;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader {
    public final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(InputStream in) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(in);
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    public void close() {
        reader.close();
    }
}
