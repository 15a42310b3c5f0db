package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * A Disposable container that allows updating/replacing a Disposable atomically and
 * with respect of disposing the container itself.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {
    private static final long serialVersionUID = -754898800686245608L;

    /**
     * Constructor that allows giving a Disposable to begin with.
     * @param initialDisposable the initial Disposable, may be null
     */
    public SequentialDisposable(Disposable initialDisposable) {
        // lazySet suffices since the instance is not yet shared while the constructor runs; null
        // leaves the container empty.
        lazySet(initialDisposable);
    }

    /**
     * Creates an empty container.
     */
    public SequentialDisposable() {
    }

    /**
     * Puts the given Disposable into this container via {@link DisposableHelper#replace}.
     * @param next the next Disposable or null
     * @return the result of the helper
     */
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    /**
     * Puts the given Disposable into this container via {@link DisposableHelper#update}.
     * @param next the next Disposable or null
     * @return the result of the helper
     */
    public boolean update(Disposable next) {
        return DisposableHelper.set(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Asks the helper about the currently held value, so the result follows whatever replace,
        // update or dispose last stored.
        return DisposableHelper.isDisposed(get());
    }
}
