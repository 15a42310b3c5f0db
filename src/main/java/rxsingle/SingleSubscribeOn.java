/*
 * Runs the subscription to a Single's source on a scheduler. subscribeActual first hands the
 * downstream observer its disposable, then schedules the inner observer, whose run subscribes it
 * to the source on the scheduler. Results and errors pass straight through on whatever thread the
 * source signals from. Disposing cancels both the upstream subscription and the scheduled task.
 */
package rxsingle;

import app.disposable.SequentialDisposable;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the upstream source on the given scheduler.
 */
public final class SingleSubscribeOn<T> extends Single<T>
{

    final SingleSource<? extends T> source;

    final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler)
    {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer)
    {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);
        // Downstream gets the disposable before scheduling, so it can cancel even before the
        // source is subscribed.
        observer.onSubscribe(parent);

        io.reactivex.disposables.Disposable f = scheduler.scheduleDirect(parent);

        // Keeps the scheduled task's handle so dispose can cancel the scheduled subscription.
        parent.task.replace(f);
    }

    static final class SubscribeOnObserver<T> extends AtomicReference<io.reactivex.disposables.Disposable>
            implements SingleObserver<T>, io.reactivex.disposables.Disposable, Runnable
    {

        private static final long serialVersionUID = 7000911171163930287L;
        final SingleObserver<? super T> downstream;
        final SequentialDisposable task;
        final SingleSource<? extends T> source;

        SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source)
        {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d)
        {
            // Holds the upstream disposable in this AtomicReference; only the first one is kept.
            io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value)
        {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e)
        {
            downstream.onError(e);
        }

        @Override
        public void dispose()
        {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed()
        {
            // Reflects only the upstream reference, not the state of the scheduled task.
            return io.reactivex.internal.disposables.DisposableHelper.isDisposed(get());
        }

        @Override
        public void run()
        {
            source.subscribe(this);
        }
    }

}
