/*
 * Contract for items exposing a phone string and an integer sort order.
 */
package app.plan;

public interface Sellable {
    String getPhone();
    int getSortOrder();
}
