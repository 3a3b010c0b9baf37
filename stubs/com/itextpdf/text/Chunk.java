// Stand-in for iText 5's Chunk (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class Chunk {
    public final com.lowagie.text.Chunk chunk;

    public Chunk(String text, Font font) {
        chunk = new com.lowagie.text.Chunk(text, font.font);
    }
}
