package callback;

import app.plan.ParcelItem;

/** Receives the saved item (card, insurance, add-on detail) that a lookup returns, or null. */
public interface MemoCallback {
    void onResult(ParcelItem item);

    /** The picked item handed on, as the change-date dialog calls it. */
    default void onSelected(ParcelItem item) {
        onResult(item);
    }
}
