/*
 * Single-method callback interface that receives a CardAction.
 */
package app.cardissue;

public interface CardActionListener {
    void onAction(CardAction action);
}
