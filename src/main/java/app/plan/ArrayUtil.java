package app.plan;

import java.util.List;

/** An entry of a list dialog: a title and an optional line under it. */
public class ArrayUtil {
    private final String title;
    private final String subtitle;

    public ArrayUtil(String title) {
        this(title, null);
    }

    public ArrayUtil(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }

    /** One entry per text, in order. */
    public static ArrayUtil[] listOf(String... titles) {
        return toArray(java.util.Arrays.asList(titles));
    }

    public static ArrayUtil[] toArrayList(String... titles) {
        return listOf(titles);
    }

    /** One entry per text, in order. */
    public static ArrayUtil[] toList(List<String> titles) {
        return toArray(titles);
    }

    public static ArrayUtil[] toList(String... titles) {
        return listOf(titles);
    }

    public static ArrayUtil[] toArray(List<String> titles) {
        ArrayUtil[] items = new ArrayUtil[titles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ArrayUtil(titles.get(i));
        }
        return items;
    }
}
