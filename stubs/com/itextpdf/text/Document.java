// Stand-in for iText 5's Document (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

public class Document {
    public final com.lowagie.text.Document doc;

    public Document() {
        doc = new com.lowagie.text.Document();
    }

    public Document(Rectangle pageSize) {
        doc = new com.lowagie.text.Document(pageSize.rect);
    }

    public void open() {
        doc.open();
    }

    public void close() {
        doc.close();
    }

    public boolean isOpen() {
        return doc.isOpen();
    }

    public boolean newPage() {
        return doc.newPage();
    }

    public boolean add(Image image) throws DocumentException {
        try {
            return doc.add(image.image);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public Rectangle getPageSize() {
        return new Rectangle(doc.getPageSize());
    }
}
