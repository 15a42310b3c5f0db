package app.rx.disposable;

/**
 * Runs its Runnable on the first dispose only (the Runnable counterpart of RunnableDisposable).
 */
final class TaskDisposable extends AtomicDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211170L;

    TaskDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    protected void runOnDispose(Runnable runnable) {
        runnable.run();
    }
}
