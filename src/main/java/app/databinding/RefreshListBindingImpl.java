/*
 * Connects a ReviewListViewModel to a SwipeRefreshLayout holding a RecyclerView: the refresh
 * layout gets the model's listener and isRefreshing state, and the list gets its paged adapter6 in
 * layoutOrientation. The isRefreshing ObservableBoolean is watched in slot 0, so its changes mark
 * 0x1 and repeat only the refresh binding. setViewModel (0x2) and invalidateAll (0x4) also re-bind
 * the adapter. executeBindings snapshots and clears the flags under the lock, moves the
 * registration and then applies both steps.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.app.BR;

import app.review.ReviewListViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds reviews_layout: a product's reviews, paged, with pull to refresh (ReviewListViewModel).
 */
public class RefreshListBindingImpl extends RefreshListBinding {
    /** 0x1: isRefreshing, 0x2: viewModel, 0x4: rebind everything. */
    private long dirtyFlags = -1;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: slot 0 is the SwipeRefreshLayout and slot 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot for isRefreshing.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ReviewListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ReviewListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification on slot 0 counts, whatever its fieldId, because only isRefreshing is
        // registered there.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ReviewListViewModel model = viewModel;
        ObservableBoolean refreshing = model != null ? model.isRefreshing : null;
        // Registration precedes the null check, so clearing the model also unregisters the old
        // flag.
        updateRegistration(0, refreshing);
        // With no model, neither the refresh layout nor the list is touched, so both keep their
        // last bound state.
        if (model == null) {
            return;
        }
        if ((flags & 0x7L) != 0) {
            // 0x7 covers every reason, so a refresh change alone reaches this call.
            ViewBindingAdapters.bindRefresh(refreshLayout, model.refreshListener, refreshing.get());
        }
        // Example: a pass carrying only 0x1 gives 0x1 & 0x6 = 0, so the paged adapter is not set
        // again while refreshing toggles.
        if ((flags & 0x6L) != 0) {
            ViewBindingAdapters.bindPaginationAdapter(recyclerView, model.adapter6, model.layoutOrientation, null);
        }
    }
}
