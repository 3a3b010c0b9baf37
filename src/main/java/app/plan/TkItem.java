package app.plan;

/** A carrier's name and the link the server gives for it. */
public class TkItem {
    private final String carrier;
    private final String link;

    public TkItem(String carrier, String link) {
        this.carrier = carrier;
        this.link = link;
    }
}
