/*
 * Static factories for disposables: a shared empty instance, and wrappers that run an Action or a
 * Runnable when disposed. Null arguments are rejected with a NullPointerException carrying the
 * given message.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;
import app.disposable.EmptyDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable emptyAction() {
        // Unlike empty(), each call returns a new wrapper around a no-op runnable.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromAction(Action action) {
        ObjectHelper.requireNonNull(action, "run is null");
        return new RunnableDisposable(action);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new TaskDisposable(runnable);
    }
}
