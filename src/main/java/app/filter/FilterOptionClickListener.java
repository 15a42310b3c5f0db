/*
 * Passes adapter item events to one filter group: view events go through ViewIdDispatcher, and
 * id-change callbacks forward the position and event to FilterOptionViewModel.handleItemClick.
 */
package app.filter;

import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.callbacks.ViewIdListener;

public final class FilterOptionClickListener implements ViewIdListener {
    public final FilterOptionViewModel viewModel;

    public FilterOptionClickListener(FilterOptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onViewEvent(View view, int i) {
        ViewIdDispatcher.dispatchViewId(this, view, i);
    }

    @Override
    public void onIdChanged(int i, int i2) {
        FilterOptionViewModel.handleItemClick(this.viewModel, i, i2);
    }
}
