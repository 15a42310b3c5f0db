/*
 * Binds a FavouritesViewModel to a swipe-refresh layout and the recycler view inside it.
 * setVariable stores the view model and sets bit 0x2. Each pass registers the refreshing flag in
 * slot 0, and onFieldChange turns its changes into bit 0x1. The list's adapter, cell layout and
 * column count are bound only on bit 0x2 or 0x4, while the refresh listener and spinner state are
 * applied on every pass.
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
import com.valnelio.retailakbase.ui.view.favourites.FavouritesViewModel;

import app.util.ViewBindingAdapters;

/**
 * Binding of favourites_layout: the favourite products in a swipe-refresh layout. Bit 0 is the
 * refreshing flag, bit 1 a new view model, bit 2 a full rebind.
 */
public class FavouritesBindingImpl extends FavouritesBinding {

    private long dirtyFlags = -1;

    public FavouritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the swipe-refresh layout at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FavouritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the refreshing flag.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        refreshLayout.setTag(null);
        favouritesList.setTag(null);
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
            // A value of another type throws ClassCastException here; there is no separate typed
            // setter.
            viewModel = (FavouritesViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only slot 0 is ever registered, so any change is the refreshing flag and sets 0x1
            // directly.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Without a view model nothing is registered and both views keep their state.
        if (viewModel == null) {
            return;
        }
        ObservableBoolean refreshing = viewModel.refreshing;
        updateRegistration(0, refreshing);
        // 0x6 covers a new view model and a full rebind; for example flags 0x1 from a refresh
        // toggle skip the list.
        if ((flags & 0x6L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(favouritesList, viewModel.adapter2, viewModel.cellLayout, viewModel.columnCount);
        }
        // Runs on every pass, so a change in refreshing alone updates the spinner.
        ViewBindingAdapters.bindRefresh(refreshLayout, viewModel.refreshListener2, refreshing.get());
    }
}
