/*
 * Routes view events through ViewIdDispatcher and forwards id changes to
 * VariantsView.onVariantChanged, which ignores them; VariantsView uses it for its list of group
 * adapters.
 */
package app.productvariants;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class DefaultVariantListener implements ViewIdListener {

    @Override
    public void onViewEvent(View view, int id) {
        ViewIdDispatcher.dispatchViewId(this, view, id);
    }

    @Override
    public final void onIdChanged(int position, int id) {
        VariantsView.onVariantChanged(position, id);
    }
}
