package app.plan;

/** Principal, interest and total of an instalment period, and the balance left after it. */
public class Totals {
    private double principal;
    private double interest;
    private double total;
    private double remaining;

    public double getPrincipal() { return principal; }
    public void setPrincipal(double principal) { this.principal = principal; }
    public double getInterest() { return interest; }
    public void setInterest(double interest) { this.interest = interest; }
    public double getTotal() { return total; }
    public void setTotal(double total) { this.total = total; }
    /** The total under the name the quote screen reads. */
    public double getValue() { return total; }
    public double getRemaining() { return remaining; }
    /** The same period under the names the rental form reads: the device's share, its interest and the whole. */
    public double getDeviceAmount() { return principal; }
    public double getInterestAmount() { return interest; }
    public double getRentalAmount() { return total; }
    public void setRemaining(double remaining) { this.remaining = remaining; }
}
