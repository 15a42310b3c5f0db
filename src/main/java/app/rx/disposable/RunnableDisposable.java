package app.rx.disposable;

import io.reactivex.functions.Action;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Runs its Action on the first dispose only. Anything the action throws is passed through
 * ExceptionHelper.wrapOrThrow.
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
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }
}
