package rxsingle;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * A {@link Single} that emits a single constant item.
 *
 * @param <T> the value type
 */
public final class SingleJust<T> extends Single<T>
{

    final T value;

    /**
     * Constructs a SingleJust instance with the given value.
     *
     * @param value the value to signal when the single consumer subscribes
     */
    public SingleJust(T value)
    {
        this.value = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer)
    {
        // RxJava requires onSubscribe before any terminal signal, so this call has to come first.
        observer.onSubscribe(io.reactivex.disposables.Disposables.disposed());
        // Emits the same stored value to every subscriber.
        observer.onSuccess(value);
    }
}
