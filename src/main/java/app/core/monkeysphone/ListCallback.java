package app.core.monkeysphone;

import java.util.List;

/** Receives ListFetcher's item list, or the message of a failed request. */
public interface ListCallback {
    void onResults(List<Object> items);

    void onError(String message);
}
