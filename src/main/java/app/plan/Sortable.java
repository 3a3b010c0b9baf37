package app.plan;

/** A list entry that can be sorted by quantity and code. */
public interface Sortable {
    int getItemQuantity();

    String getItemCode();
}
