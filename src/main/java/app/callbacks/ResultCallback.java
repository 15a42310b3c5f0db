/*
 * Two-way outcome callback: onSuccess receives the typed result, and onError receives an ApiError
 * instead.
 */
package app.callbacks;

import app.network.ApiError;

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onError(ApiError error);
}
