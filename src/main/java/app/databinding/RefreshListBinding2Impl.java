/*
 * Connects an OrdersFragment to a SwipeRefreshLayout that wraps a RecyclerView: the list shows the
 * fragment's adapter, and the refresh layout gets its listener and spinner state. The fragment's
 * refreshing ObservableBoolean is watched in slot 0, so toggling it marks 0x1 and only the refresh
 * binding runs again. A new fragment (0x2) also re-binds the adapter. A full rebind (0x4) also
 * links list and refresh layout through bindRecyclerSwipe. executeBindings takes and clears the
 * bits under the lock, then applies the three tiers in that order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import orders.OrdersFragment;

/**
 * Binds orders_layout to OrdersFragment: the orders and the pull to refresh. Dirty bits: 0x1
 * refreshing changed, 0x2 new view model, 0x4 full rebind.
 */
public class RefreshListBinding2Impl extends RefreshListBinding2 {
    /**
     * No included layouts and no id-only views, so mapBindings is told to look for neither.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind.
     */
    private long dirtyFlags = -1L;

    public RefreshListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] is the refresh layout (the root), [1] the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the view model's refreshing flag.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((OrdersFragment) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable OrdersFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, and only a whole-object notification (BR._all, which ObservableBoolean.set
        // sends), marks work. Anything else is ignored.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrdersFragment viewModel = this.mViewModel;
        // The swipe link is made only on a full rebind, because both views are fixed for the life
        // of this binding.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.bindRecyclerSwipe(this.list, this.refreshLayout);
        }
        // 0x6 means the adapter is re-bound for a new fragment or a full rebind, but not when only
        // refreshing flips.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(this.list, viewModel != null ? viewModel.adapter : null, null, null);
        }
        // Every dirty reason reaches this block. Registration comes first so slot 0 follows the
        // current fragment's flag, and a null fragment unregisters it and passes a null listener
        // and false. Example: refreshing.set(false) leads onFieldChange to set 0x1, so only this
        // block runs and the spinner stops.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean refreshing = viewModel != null ? viewModel.refreshing : null;
            updateRegistration(0, refreshing);
            ViewBindingAdapters.bindRefresh(this.refreshLayout, viewModel != null ? viewModel.refreshListener : null,
                    refreshing != null && refreshing.get());
        }
    }
}
