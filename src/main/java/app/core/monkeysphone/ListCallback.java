/*
 * A callback pair that delivers either a list of results or an error string.
 */
package app.core.monkeysphone;

import java.util.List;

public interface ListCallback {
    void onResults(List results);
    void onError(String error);
}
