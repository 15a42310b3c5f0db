/*
 * Carries either a value or an ApiError, and isSuccess reports which constructor built it.
 */
package app.model.result;

import app.network.ApiError;

public class Result<T> {

    private T value;
    private ApiError error;
    private boolean hasValue;

    public Result(T value) {
        this.value = value;
        hasValue = true;
    }

    public Result(ApiError error) {
        this.error = error;
        hasValue = false;
    }

    /**
     * The empty form counts as a success whose getValue returns null.
     */
    public Result() {
        hasValue = true;
    }

    public T getValue() {
        return value;
    }

    public boolean isSuccess() {
        return hasValue;
    }

    public ApiError getError() {
        return error;
    }
}
