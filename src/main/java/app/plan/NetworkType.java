package app.plan;

/** How a product's page is shown: not at all, a link, an image, a form or an image with a form. */
public enum NetworkType { NONE, URL, IMAGE, FORM, IMAGE_FORM }
