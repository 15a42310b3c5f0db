/*
 * Shows one RecentSearchItem's query in a single TextView: setVariable marks bit 0 and requests a
 * rebind, and executeBindings writes the text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.ui.search.RecentSearchItem;

/**
 * Binding of search_recent_item_layout: one recent search's text. Bit 0 is a new item, bit 1 a full
 * rebind.
 */
public class RecentSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView query;
    @Nullable
    protected RecentSearchItem mViewModel;

    private long dirtyFlags = -1;

    public RecentSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so only setVariable or invalidateAll triggers a rebind; a change
        // inside an item needs setVariable again.
        super(bindingComponent, root, 0);
        // A single slot is mapped, and slot 0 is the query view.
        query = (TextView) mapBindings(bindingComponent, root, 1, null, null)[0];
        query.setTag(null);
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
            mViewModel = (RecentSearchItem) variable;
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
        // The flags are cleared without being read: there is one view to set, so every rebind
        // rewrites it.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // A null item passes null, which empties the text.
        TextViewBindingAdapter.setText(query, mViewModel == null ? null : mViewModel.getQuery());
    }
}
