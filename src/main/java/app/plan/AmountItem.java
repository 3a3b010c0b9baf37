/*
 * Adds one double amount, with a plain getter and setter, to Totals.
 */
package app.plan;

public class AmountItem extends Totals {
    private double amount;

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
