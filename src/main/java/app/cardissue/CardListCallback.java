package app.cardissue;

/** Hears which card of a card list was tapped: its index and the texts the list holds for it. */
public interface CardListCallback {
    void onCardClick(String cardId, String prompt, String label, String[] keywords, String description);
}
