/*
 * Immutable holder of an image string array and a PDF URL; the constructor rejects null for
 * either, and the getter returns the stored array itself.
 */
package app.card.model;

import kotlin.jvm.internal.Intrinsics;

public final class CardImageSet {

    private final String[] imgList;

    private final String pdfURL;

    public CardImageSet(String[] strArr, String pdfURL) {
        Intrinsics.checkNotNullParameter(strArr, "imgList");
        Intrinsics.checkNotNullParameter(pdfURL, "pdfURL");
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
