package callbacks;

/**
 * This generic interface is used when a callback with
 * extra data is needed.
 *
 * @param <T> the type of the data sent back from the callback alongside the position
 */
public interface ItemCallback<T> {

    /**
     * Delivers a position together with its extra data.
     *
     * @param position the position
     * @param data     the extra data sent alongside the position
     */
    void accept(int position, T data);
}
