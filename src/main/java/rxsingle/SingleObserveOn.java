/*
 * Moves delivery of a Single's result onto a scheduler. The inner observer subscribes to the
 * source and stores the success value or error in its fields, then schedules itself. Later, run
 * reads those fields on the scheduler and signals downstream. The one AtomicReference holds first
 * the upstream disposable and then the scheduled task, so dispose cancels whichever is current.
 */
package rxsingle;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Delivers the upstream result or error on the given scheduler.
 */
public final class SingleObserveOn<T> extends Single<T>
{

    final SingleSource<T> source;

    final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler)
    {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer)
    {
        source.subscribe(new ObserveOnObserver<T>(observer, scheduler));
    }

    static final class ObserveOnObserver<T>
            extends AtomicReference<io.reactivex.disposables.Disposable>
            implements SingleObserver<T>, io.reactivex.disposables.Disposable, Runnable
    {

        private static final long serialVersionUID = 3528003840217436037L;
        final SingleObserver<? super T> downstream;
        final Scheduler scheduler;
        T value;

        Throwable error;

        ObserveOnObserver(SingleObserver<? super T> downstream, Scheduler scheduler)
        {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSuccess(T value)
        {
            this.value = value;
            // Replacing the upstream disposable with the scheduled task lets a later dispose
            // cancel the pending delivery; the value is stored before scheduling so run can see
            // it.
            io.reactivex.internal.disposables.DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d)
        {
            // setOnce accepts only the first disposable, so downstream receives onSubscribe at
            // most once.
            if (io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d))
            {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose()
        {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed()
        {
            return io.reactivex.internal.disposables.DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable e)
        {
            this.error = e;
            io.reactivex.internal.disposables.DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run()
        {
            // A non-null error means onError stored it; otherwise the stored value is delivered.
            Throwable ex = error;
            if (ex != null)
                downstream.onError(ex);
            else
                downstream.onSuccess(value);
        }
    }
}
