/*
 * Forwards each LoadingState to observers through dispatchValue, from whatever thread calls
 * update.
 */
package livedata;

public class StatusLiveData extends BaseLiveData<LoadingState> {
   public void update(LoadingState state) {
      this.dispatchValue(state);
   }
}
