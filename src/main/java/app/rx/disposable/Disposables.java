package app.rx.disposable;

import app.disposable.EmptyDisposable;
import functions.Action;
import objects.Functions;
import objects.Preconditions;

/**
 * Factories for Disposable. empty() returns one shared instance, and the two factory methods
 * reject a null argument.
 */
public final class Disposables {
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Unlike empty(), this creates a new disposable on every call.
     */
    public static Disposable emptyAction() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromAction(Action action) {
        Preconditions.requireNonNull(action, "run is null");
        return new RunnableDisposable(action);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        Preconditions.requireNonNull(runnable, "run is null");
        return new TaskDisposable(runnable);
    }
}
