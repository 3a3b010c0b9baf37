// Stand-in for iText 5's DocumentException (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
