package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Represents the common container operations to manage outstanding {@link Disposable}s.
 */
public interface DisposableContainer {

    /**
     * Adds the given {@link Disposable} to the container unless it's been disposed already
     * and returns `true` if successful.
     * @param disposable the Disposable to add
     * @return true if successful, false if the container has been disposed
     * (the Disposable will be disposed also)
     */
    boolean add(Disposable disposable);

    /**
     * Removes (but does not dispose) the given {@code Disposable} from the container
     * if it is part of it.
     * @param disposable the Disposable to remove
     * @return true if the delete was successful
     */
    boolean remove(Disposable disposable);

    /**
     * Removes and disposes the given {@code Disposable} if it is part of the container.
     * @param disposable the Disposable to delete and dispose
     * @return true if the delete and dispose was successful
     */
    boolean delete(Disposable disposable);
}
