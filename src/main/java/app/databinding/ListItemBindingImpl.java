/*
 * Binds the recently viewed list to RecentlyViewedViewModel. setVariable with the view model id
 * stores the model and requests a rebind. Each pass hands the model's adapter, cell layout and
 * column count to the list. The flags only record that a pass is pending; executeBindings does not
 * test them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import recentlyviewed.RecentlyViewedViewModel;

/**
 * Binding of recently_viewed_layout: the recently viewed products in the settings' orientation.
 * Bit 0 is a new view model, bit 1 a full rebind.
 */
public class ListItemBindingImpl extends ListItemBinding {

    private long dirtyFlags = -1;

    public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            // Stored straight into the field; there is no separate setter and no observable to
            // register.
            itemModel = (RecentlyViewedViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, so every pass rebinds the list when a model is
        // present.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // A null model binds nothing.
        if (itemModel != null) {
            ViewBindingAdapters.bindAdapterOrientation(list, itemModel.adapter2, itemModel.cellLayout, itemModel.columnCount);
        }
    }
}
