/*
 * Builds a string from a list: joinToString creates a StringBuilder and hands it to joinTo, which
 * writes the prefix, the elements with separators, an optional truncation marker and the postfix.
 * Each element passes through appendElement to become text. joinToString$default fills in defaults
 * selected by a bit mask and then delegates to joinToString. filterNotNull stands apart from the
 * joining path and copies the non-null elements into a new list.
 */
package text.join;

import function.CharSequenceTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class TextJoinKt {

    /**
     * Reads by index, so each get should be cheap on the given list. The result keeps the original
     * order and is presized to the input size, e.g. [a, null, b] gives [a, b].
     */
    public static final List filterNotNull(List<?> receiver) {
        ArrayList<Object> nonNullList = new ArrayList<>(receiver.size());

        for (int index = 0, size = receiver.size(); index < size; index++) {
            Object element = receiver.get(index);
            if (element != null) {
                nonNullList.add(element);
            }
        }

        return nonNullList;
    }

    /**
     * A negative limit means no limit. The separator is written before the limit test, so the
     * truncation marker follows a separator: [a, b, c] with limit 2, separator ", " and truncated
     * "..." gives "a, b, ...".
     */
    private static final Appendable joinTo(
            List<?> collection,
            Appendable buffer,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            CharSequenceTransform transform
    ) {
        try {
            buffer.append(prefix);

            int itemIndex = 0;
            int size = collection.size();
            for (int listIndex = 0; listIndex < size; ++listIndex) {
                Object item = collection.get(listIndex);
                ++itemIndex;
                if (itemIndex > 1) {
                    buffer.append(separator);
                }

                // If limit was reached, stop.
                if (limit >= 0 && itemIndex > limit) {
                    break;
                }

                // Append current element
                appendElement(buffer, item, transform);
            }

            // Emit truncated marker if anything is left
            if (limit >= 0 && itemIndex > limit) {
                buffer.append(truncated);
            }

            buffer.append(postfix);
            return buffer;
        } catch (Throwable thrown) {
            // Every throwable, including the checked IOException that appendElement declares, is
            // rethrown unchanged through sneakyThrow, so callers need not declare it.
            throw sneakyThrow(thrown);
        }
    }

    public static final String joinToString(
            List<?> collection,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            CharSequenceTransform transform
    ) {
        StringBuilder buffer = new StringBuilder();
        joinTo(collection, buffer, separator, prefix, postfix, limit, truncated, transform);
        return buffer.toString();
    }

    /**
     * Each set bit in mask replaces one argument with its default: 0x01 gives separator ", ", 0x02
     * an empty prefix, 0x04 an empty postfix, 0x08 no limit (-1), 0x10 truncated "..." and 0x20 no
     * transform. For example, mask 0x09 keeps the other arguments but joins with ", " and without
     * a limit.
     */
    public static String joinToString$default(
            List collection,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            CharSequenceTransform transform,
            int mask,
            Object unused
    ) {
        if ((mask & 0x01) != 0) separator = ", ";
        if ((mask & 0x02) != 0) prefix = "";
        if ((mask & 0x04) != 0) postfix = "";
        if ((mask & 0x08) != 0) limit = -1;
        if ((mask & 0x10) != 0) truncated = "...";
        if ((mask & 0x20) != 0) transform = null;

        return joinToString(collection, separator, prefix, postfix, limit, truncated, transform);
    }

    /**
     * A transform, when present, wins over every other case, and its result is appended as a
     * CharSequence. Without a transform, a null element goes through the CharSequence overload,
     * which for an Appendable writes "null". A Character goes through append(char), and anything
     * else goes through String.valueOf.
     */
    private static void appendElement(
            Appendable sb,
            Object element,
            CharSequenceTransform transform
    ) throws IOException {
        if (transform != null) {
            sb.append((CharSequence) transform.invoke(element));
        } else if (element == null) {
            sb.append((CharSequence) element);
        } else if (element instanceof CharSequence) {
            sb.append((CharSequence) element);
        } else if (element instanceof Character) {
            sb.append(((Character) element).charValue());
        } else {
            String repr = String.valueOf(element); // String.valueOf(Object) -> "null" if null
            sb.append((CharSequence) repr);
        }
    }

    // Rethrows checked exceptions from the Appendable without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
