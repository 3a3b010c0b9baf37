package app.plan;

/**
 * The contract compared against in the quote's comparison mode: its months and the options it
 * offers. Leaving a full cash payment restores these months.
 */
public class ContractComparison {
    private final int months;
    private final String[] options;

    public ContractComparison(int months, String[] options) {
        this.months = months;
        this.options = options;
    }

    public int getMonths() { return months; }

    public String[] getOptions() { return options; }
}
