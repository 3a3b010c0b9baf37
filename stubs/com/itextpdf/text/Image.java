// Stand-in for iText 5's Image (iText is AGPL and kept out): the members this app calls, handed on to OpenPDF.
package com.itextpdf.text;

import java.io.IOException;

public class Image {
    public final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(String path) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(path));
    }

    public float getWidth() {
        return image.getWidth();
    }

    public float getHeight() {
        return image.getHeight();
    }

    public void setRotationDegrees(float degrees) {
        image.setRotationDegrees(degrees);
    }

    public void scaleToFit(float width, float height) {
        image.scaleToFit(width, height);
    }

    public void setAbsolutePosition(float x, float y) {
        image.setAbsolutePosition(x, y);
    }

    public float getScaledWidth() {
        return image.getScaledWidth();
    }

    public float getScaledHeight() {
        return image.getScaledHeight();
    }
}
