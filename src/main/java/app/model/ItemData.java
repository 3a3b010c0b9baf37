package app.model;

/** One spec row as the phone list's spec holder shows it: its title and its value text. */
public class ItemData {
    private final String title;
    private final String value;

    public ItemData(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
