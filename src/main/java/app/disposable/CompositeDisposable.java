/*
 * Groups Disposables so they can be disposed together, once; after that, anything added is
 * disposed at once instead of stored. A volatile disposed flag allows a quick check without
 * locking, and add, remove and dispose re-check it inside synchronized(this) before touching the
 * list. The list is created on first add and detached under the lock by dispose, so disposeAll
 * drains it without holding the monitor.
 */
package app.disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * CompositeDisposable maintains a resource container into which
 * disposable resources or {@link Disposable} containers can be inserted
 * so they can be managed as one.
 * <p>
 * The operation of this class is thread-safe.
 *
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /** The list of currently held Disposables. */
    List<Disposable> disposables;
    /** Set to true after dispose() has been called. */
    volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                // Re-checked under the lock because dispose may have run between the unlocked
                // check and getting the monitor.
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<Disposable>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed, so the argument is disposed here rather
        // than kept, and false tells the caller it was not stored.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            // LinkedList.remove drops only the first equal entry, so a Disposable added twice is
            // still held once.
            if (set == null || !set.remove(d)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean delete(Disposable d) {
        // Disposes only after a successful remove, so a Disposable that is not held is left
        // untouched.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Dispose the contents of the disposables list.
     * @param disposables the list
     */
    void disposeAll(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable o : disposables) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once; others are collected so the remaining
                // Disposables still get disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // One error is rethrown alone; two or more are bundled into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            // Done inside the lock so a concurrent add sees disposed and disposes its argument
            // instead of adding to the detached list.
            disposed = true;
            set = disposables;
            disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
