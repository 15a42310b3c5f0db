package app.callbacks;

/**
 * Told which item was clicked.
 */
public interface ItemClickCallback<T> {
    void onItemClicked(T item);
}
