/*
 * Lets a subclass release a resource in onDispose exactly once and on the main thread, no matter
 * how many threads call dispose.
 */
package disposable;

import android.os.Looper;

import io.reactivex.disposables.Disposable;
import app.scheduler.AppSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

/** A Disposable that calls {@link #onDispose()} only once when disposed from any thread. */
public abstract class MainThreadDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first caller through, so any later or concurrent call to
        // dispose does nothing.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread the release is posted, so isDisposed already returns true
                // before onDispose has actually run.
                AppSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    protected abstract void onDispose();
}
