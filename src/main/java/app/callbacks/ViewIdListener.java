package app.callbacks;

import android.view.View;

import androidx.annotation.IdRes;

public interface ViewIdListener {

    void onIdChanged(int oldId, @IdRes int newId);

    /**
     * A row's event: the row index and the view's id go to onIdChanged, as every implementation
     * does (the product details listeners rely on this default).
     */
    default void onViewEvent(View v, int newId) {
        ViewIdDispatcher.dispatchViewId(this, v, newId);
    }
}
