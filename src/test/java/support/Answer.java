package support;

import app.callbacks.ResultCallback;
import app.network.ApiError;

/** A ResultCallback that keeps what the app answered, for waiting on it with Background.until(answer::arrived). */
public final class Answer<T> implements ResultCallback<T> {

    public volatile T value;
    public volatile ApiError error;
    private volatile boolean arrived;

    @Override
    public void onSuccess(T response) {
        value = response;
        arrived = true;
    }

    @Override
    public void onError(ApiError error) {
        this.error = error;
        arrived = true;
    }

    public boolean arrived() {
        return arrived;
    }

    /** Waits for the answer and returns it; fails when it was an error. */
    public T await() {
        Background.until(this::arrived);
        if (error != null) {
            throw new AssertionError("server error " + error.getCode() + ": " + error.getMessage());
        }
        return value;
    }
}
