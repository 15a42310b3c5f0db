package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A {@link Disposable} wrapper implementation for holding and managing
 * a reference to a {@link Subscription}.
 *
 */
public final class SubscriptionReference
        extends AtomicReference<Subscription>
        implements Disposable {

    private static final long serialVersionUID = 5718521705281392066L;

    public SubscriptionReference(Subscription subscription) {
        super(subscription);
    }

    @Override
    public void dispose() {
        // The plain read skips the atomic swap when already disposed.
        if (get() != null) {
            // take the subscription out so it is cancelled only once
            Subscription s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception ex) {
                    // Cancel errors go through throwIfFatal, then are reported rather than
                    // propagated.
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // Null means disposed, so a reference built with null starts disposed.
        return get() == null;
    }
}
