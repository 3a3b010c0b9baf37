/*
 * Extends BaseDialogFragment with title and subtitle text and a test that checks whether it
 * matches a given object.
 */
package app.samsung.contract;

public interface Labeled extends BaseDialogFragment {
    String getTitle();

    String getSubtitle();

    boolean matches(Object obj);
}
