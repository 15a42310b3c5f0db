package app.network;

import android.os.Looper;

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

    @Override
    public void onSuccess(T response) {
        deliver(new Result<>(response));
    }

    @Override
    public void onError(ApiError error) {
        deliver(new Result<>(error));
    }

    private void deliver(Result<T> result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(result);
        } else {
            data.postValue(result);
        }
    }
}
