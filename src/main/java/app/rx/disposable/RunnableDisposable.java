package app.rx.disposable;

import functions.Action;
import internal.ExceptionHelper;

/**
 * Runs its Action on the first dispose only. Anything the action throws is passed through
 * ExceptionHelper.propagate.
 */
final class RunnableDisposable extends AtomicDisposable<Action> {
    private static final long serialVersionUID = -8219729196779211169L;

    RunnableDisposable(Action action) {
        super(action);
    }

    @Override
    protected void runOnDispose(Action action) {
        try {
            action.run();
        } catch (Throwable th) {
            throw ExceptionHelper.propagate(th);
        }
    }
}
