package app.network;


import androidx.lifecycle.MutableLiveData;

import app.callbacks.ResultCallback;
import app.model.result.Result;

/**
 * Hands a call's outcome to a LiveData as a Result, where the owner's observer picks it up.
 * Subclasses override onSuccess/onError and call super to deliver.
 */
public class LiveDataCallback<T> implements ResultCallback<T> {

    private final MutableLiveData<Result<T>> data;

    public LiveDataCallback(MutableLiveData<Result<T>> data) {
        this.data = data;
    }

    /**
     * Posted, never set: callers call super first and then store what the answer carries (a
     * session token, a cart), which the observer must already see when it runs.
     */
    @Override
    public void onSuccess(T response) {
        data.postValue(new Result<>(response));
    }

    @Override
    public void onError(ApiError error) {
        data.postValue(new Result<>(error));
    }
}
