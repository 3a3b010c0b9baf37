package summary;

/** The quote screen's price texts as shown (amounts already formatted), in screen order. */
public class PriceSummary {
    final String[] texts;

    public PriceSummary(String... texts) {
        this.texts = texts;
    }
}
