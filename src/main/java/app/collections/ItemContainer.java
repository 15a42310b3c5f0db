package app.collections;

/**
 * A queue of items: offer adds one, poll takes the next (null when none), isEmpty and clear.
 */
public interface ItemContainer<T> {
    boolean offer(T value);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
