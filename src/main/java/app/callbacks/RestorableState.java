/*
 * Contract for objects that reload their state from a Bundle passed to restoreState.
 */
package app.callbacks;

import android.os.Bundle;

public interface RestorableState {
    void restoreState(Bundle args);
}
