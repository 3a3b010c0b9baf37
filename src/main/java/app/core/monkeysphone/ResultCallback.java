/*
 * A callback pair that delivers either a result list tagged with a mode string, or an error
 * string.
 */
package app.core.monkeysphone;

import java.util.List;

public interface ResultCallback {
    void onSuccess(List results, String mode);
    void onFailure(String error);
}
