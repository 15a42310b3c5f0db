/*
 * Callbacks a basket row raises on remove, selection change and quantity change.
 */
package app.basket;

public interface BasketItemListener {
    void onRemoveClick();
    void onSelectedChanged(boolean selected);

    void onQuantityChanged();
}
