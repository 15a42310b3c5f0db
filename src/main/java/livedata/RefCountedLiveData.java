/*
 * Counts nested acquire/release calls. It publishes true when the count rises from 0 to 1 and
 * false when it drops back to 0, so acquire, acquire, release, release emits only true, then
 * false.
 */
package livedata;

import androidx.annotation.CallSuper;

public class RefCountedLiveData extends BaseLiveData<Boolean> {
    private int count = 0;

    @CallSuper
    public synchronized void release() {
        int i = this.count - 1;
        this.count = i;
        if (i == 0) {
            dispatchValue(Boolean.valueOf(false));
        }
    }

    @CallSuper
    public synchronized void acquire() {
        int i = this.count + 1;
        this.count = i;
        if (i == 1) {
            dispatchValue(Boolean.valueOf(true));
        }
    }
}
