package app.callbacks;

import android.view.View;

public final class ViewIdDispatcher {

    /**
     * Passes the given index together with the view's id to the listener.
     */
    public static void dispatchViewId(ViewIdListener callback, View v, int oldIndex) {
        // View.NO_ID (-1) is returned when the view has no id.
        int newId = v.getId();

        // The index fills the oldId slot and the view id fills newId; a null callback or view
        // throws.
        callback.onIdChanged(oldIndex, newId);
    }
}
