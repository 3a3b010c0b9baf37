package app.card.model;

/** A card the member bookmarked, by its index. */
public final class FavoriteCardData {

    private final String idx;

    public FavoriteCardData(String idx) {
        this.idx = idx;
    }

    public final String getIdx() {
        return this.idx;
    }
}
