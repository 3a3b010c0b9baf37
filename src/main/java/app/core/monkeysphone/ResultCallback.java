package app.core.monkeysphone;

import java.util.List;

/** Receives ListFetcher's category list with the server's message, or the message of a failure. */
public interface ResultCallback {
    void onSuccess(List<Object> items, String message);

    void onFailure(String message);
}
