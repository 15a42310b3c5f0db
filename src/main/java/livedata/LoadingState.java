/*
 * Pairs a loading flag with an EmptyStateViewModel. The no-argument constructor starts with
 * loading false and a new EmptyStateViewModel, while the other takes both values as given.
 */
package livedata;

import app.ui.widgets.EmptyStateViewModel;

public class LoadingState {
    private EmptyStateViewModel data;
    public boolean loading;

    public LoadingState() {
        this.data = new EmptyStateViewModel();
    }

    public EmptyStateViewModel getData() {
        return this.data;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public LoadingState(boolean loading, EmptyStateViewModel data) {
        this.loading = loading;
        this.data = data;
    }
}
