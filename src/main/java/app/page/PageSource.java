package app.page;

/** A capture dialog whose content runs over several pages; the print package captures each page. */
public interface PageSource {
    int getPageCount();
}
