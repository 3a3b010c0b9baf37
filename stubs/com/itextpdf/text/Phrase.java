// Stand-in for iText 5's Phrase (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class Phrase {
    public final com.lowagie.text.Phrase phrase;

    public Phrase(Chunk chunk) {
        phrase = new com.lowagie.text.Phrase(chunk.chunk);
    }
}
