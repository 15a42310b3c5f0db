/*
 * Listener tied to one slider view model, so an id change from the view reaches that model. View
 * events go through the shared dispatcher with this listener as the target.
 */
package app.ui.binding;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

import com.valnelio.retailakbase.ui.base.slider.SliderViewModel;

public final class SliderBoundListener implements ViewIdListener {
    public final SliderViewModel slider;

    public SliderBoundListener(SliderViewModel slider) {
        this.slider = slider;
    }

    /**
     * Passes the old and new id unchanged to the static dispatch, together with the slider held
     * since construction.
     */
    @Override public final void onIdChanged(int oldValue, int newValue) {
        SliderViewModel.dispatchItemSelected(slider, oldValue, newValue);
    }

    // Uses the listener's shared view handling
    @Override
    public void onViewEvent(View view, int v) {
        ViewIdDispatcher.dispatchViewId(this, view, v);
    }
}
