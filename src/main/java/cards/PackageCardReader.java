package cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the texts the quote screen shows in its package-card rows, for the print panel's
 * consultation sheet. A row is a visible child of the container; its texts are those of its
 * visible text views, in layout order: the first is the row's title, the rest its values.
 */
public final class PackageCardReader {

    private PackageCardReader() {
    }

    /** Each visible row's title. */
    public static ArrayList<String> collectTitles(LinearLayout container) {
        ArrayList<String> titles = new ArrayList<>();
        for (String[] row : rowsOf(container)) {
            titles.add(row.length > 0 ? row[0] : "");
        }
        return titles;
    }

    /** Each visible row's texts joined by a space. */
    public static ArrayList<String> collectSummaries(LinearLayout container) {
        ArrayList<String> summaries = new ArrayList<>();
        for (String[] row : rowsOf(container)) {
            summaries.add(String.join(" ", row));
        }
        return summaries;
    }

    /** Each visible row's values, the texts after its title, joined by a space. */
    public static ArrayList<String> collectExtras(LinearLayout container) {
        ArrayList<String> extras = new ArrayList<>();
        for (String[] row : rowsOf(container)) {
            extras.add(row.length > 1 ? String.join(" ", List.of(row).subList(1, row.length)) : "");
        }
        return extras;
    }

    /** The texts of each of the given rows that is visible. */
    public static ArrayList<String[]> collectRows(List<LinearLayout> rows) {
        ArrayList<String[]> result = new ArrayList<>();
        for (LinearLayout row : rows) {
            if (row.getVisibility() == View.VISIBLE) {
                result.add(textsOf(row));
            }
        }
        return result;
    }

    private static ArrayList<String[]> rowsOf(LinearLayout container) {
        ArrayList<String[]> rows = new ArrayList<>();
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                rows.add(textsOf(child));
            }
        }
        return rows;
    }

    private static String[] textsOf(View view) {
        ArrayList<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts.toArray(new String[0]);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
