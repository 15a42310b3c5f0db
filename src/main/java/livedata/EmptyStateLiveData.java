/*
 * Turns a list size into an empty flag: setEmpty(0) publishes true, setEmpty(3) publishes false.
 */
package livedata;

public class EmptyStateLiveData extends BaseLiveData<Boolean> {
    public void setEmpty(int size) {
        dispatchValue(Boolean.valueOf(size <= 0));
    }
}
