/*
 * Base for disposables that hold one non-null value in an AtomicReference and pass it to
 * runOnDispose once. dispose swaps the value for null atomically, so among concurrent callers only
 * the one that receives the value runs the hook, and a null reference means disposed.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    protected abstract void runOnDispose(T t);

    AtomicDisposable(T t) {
        super(ObjectHelper.requireNonNull(t, "value is null"));
    }

    @Override
    public final void dispose() {
        T andSet;
        if (get() == null || (andSet = getAndSet(null)) == null) {
            return;
        }
        runOnDispose(andSet);
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
