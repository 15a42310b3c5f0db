/*
 * Lazily holds one MutableLiveData and pushes values into it from any thread. getLiveData and
 * dispatchValue both create the holder on first use, so observers and producers share the same
 * instance whichever comes first.
 */
package livedata;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

class BaseLiveData<V> {
    private MutableLiveData<V> liveData = null;

    public BaseLiveData() {
    }

    public LiveData<V> getLiveData() {
        MutableLiveData<V> mutableLiveData = this.liveData;
        if (mutableLiveData != null) {
            return mutableLiveData;
        }
        this.liveData = new MutableLiveData();
        return this.liveData;
    }

    /**
     * On the main looper setValue delivers at once. On any other thread postValue hands delivery
     * to the main thread, where quick successive posts may collapse so that observers see only the
     * last one.
     */
    protected void dispatchValue(V value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            MutableLiveData<V> mutableLiveData = this.liveData;
            if (mutableLiveData != null) {
                mutableLiveData.setValue(value);
                return;
            }
            this.liveData = new MutableLiveData();
            this.liveData.setValue(value);
            return;
        }
        MutableLiveData<V> mutableLiveData2 = this.liveData;
        if (mutableLiveData2 != null) {
            mutableLiveData2.postValue(value);
            return;
        }
        this.liveData = new MutableLiveData();
        this.liveData.postValue(value);
    }
}
