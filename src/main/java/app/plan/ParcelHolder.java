package app.plan;

/**
 * One picked item of the quote (a gift, the insurance or promotion a saved quote restores),
 * empty until one is set.
 */
public class ParcelHolder {
    private ParcelItem item;

    public ParcelItem getParcel() { return item; }

    public void setItem(ParcelItem item) { this.item = item; }
}
