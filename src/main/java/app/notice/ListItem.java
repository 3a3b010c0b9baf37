package app.notice;

/**
 * One urgent notice of the notice list: its index and order, the screen type it is for (MOBILE or
 * CABLE), the comma-separated mobile plan codes (detail) and cable plan codes (message) it applies
 * to, its title, content and guide image path.
 */
public class ListItem {
    private final int idx;
    private final int order;
    private final String itemType;
    private final String detail;
    private final String message;
    private final String title;
    private final String content;
    private final String imagePath;

    public ListItem(int idx, int order, String itemType, String detail, String message, String title,
                    String content, String imagePath) {
        this.idx = idx;
        this.order = order;
        this.itemType = itemType;
        this.detail = detail;
        this.message = message;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
    }

    public int getIdx() {
        return idx;
    }

    public int getOrder() {
        return order;
    }

    public String getItemType() {
        return itemType;
    }

    /** The mobile plan codes, comma-separated. */
    public String getDetail() {
        return detail;
    }

    /** The cable plan codes, comma-separated. */
    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }
}
