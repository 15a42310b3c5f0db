package app.repository;

import androidx.lifecycle.Observer;

import app.callbacks.ResultCallback;

import io.reactivex.disposables.Disposable;

import app.network.ApiError;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;

import app.model.result.Result;

/**
 * Bridges RxJava observers and LiveData observers to ResultCallback:
 * successes go to onSuccess, failures are wrapped in ApiError and go to onError.
 */
public class ObserverAdapters {

    /** Callback for fire-and-forget operations; ignores both outcomes. */
    public static <T> ResultCallback<T> emptyCallback() {
        return new ResultCallback<T>() {
            @Override public void onSuccess(T value) {} // no-op: nothing to deliver
            @Override public void onError(ApiError error) {} // no-op: failures are silent
        };
    }

    /** Observer for a one-shot query that emits a single value. */
    public static <T> SingleObserver<T> toSingleObserver(ResultCallback<T> callback) {
        return new SingleObserver<T>() {

            // The Disposable is not kept, so callers cannot cancel the work.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(T value) {
                callback.onSuccess(value);
            }

            // Every failure reaches the callback wrapped in an ApiError, whatever its type.
            @Override public void onError(Throwable t) {
                callback.onError(new ApiError(t));
            }

        };
    }

    /** Observer for a write with no result; success is reported as onSuccess(null). */
    public static CompletableObserver toCompletable(ResultCallback<Void> callback) {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override public void onComplete() {
                callback.onSuccess(null);
            }

            @Override public void onError(Throwable t) {
                callback.onError(new ApiError(t));
            }
        };
    }

    /**
     * Raw types, so the value reaches onSuccess without a generic check. Result alone decides the
     * branch through isSuccess.
     */
    private static void dispatchResult(ResultCallback callback, Result result) {
        if (result.isSuccess()) {
            callback.onSuccess(result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }

    /** LiveData observer that unwraps each Result into the callback. */
    static <T> Observer<Result<T>> toLiveDataObserver(ResultCallback<T> callback) {
        // Each emission is dispatched on its own, so every LiveData re-emission calls the callback
        // again.
        return result -> dispatchResult(callback, result);
    }

}
