/*
 * Stateless listener that sends id changes to the slider view model's static placeholder dispatch,
 * with no slider instance. View events go through the shared dispatcher with itself as the target.
 */
package app.ui.binding;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

import com.valnelio.retailakbase.ui.base.slider.SliderViewModel;

public final class SliderPageListener implements ViewIdListener {

    @Override public void onIdChanged(int oldValue, int newValue) {
        SliderViewModel.dispatchPlaceholder(oldValue, newValue);
    }

    // Uses the listener's shared view handling
    @Override
    public void onViewEvent(View view, int v) {
        ViewIdDispatcher.dispatchViewId(this, view, v);
    }
}
