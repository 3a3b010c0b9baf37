package app.promotion;

/** One row of the promotion summary: its text, the month it applies to (may be null) and amount. */
public class ProductOption {
    private final String text;
    private final String monthLabel;
    private final int amount;

    public ProductOption(String text, String monthLabel, int amount) {
        this.text = text;
        this.monthLabel = monthLabel;
        this.amount = amount;
    }

    public String getText() { return text; }
    public String getMonthLabel() { return monthLabel; }
    public int getAmount() { return amount; }
}
