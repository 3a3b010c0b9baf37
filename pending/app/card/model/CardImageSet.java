package app.card.model;

import I5.t_2;

/**
 * Does not override equals, so two sets compare by identity. getImgList returns the stored array
 * itself.
 */
public final class CardImageSet {

    private final String[] imgList;

    private final String pdfURL;

    public CardImageSet(String[] strArr, String pdfURL) {
        t_2.e(strArr, "imgList");
        t_2.e(pdfURL, "pdfURL");
        this.imgList = strArr;
        this.pdfURL = pdfURL;
    }

    public final String[] getImgList() {
        return this.imgList;
    }

    public final String getPdfURL() {
        return this.pdfURL;
    }
}
