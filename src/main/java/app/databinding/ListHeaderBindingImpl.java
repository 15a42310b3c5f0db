/*
 * Binds the product's additional-info list to an ItemAdapter. setItems, or setVariable with the
 * adapter id, stores the adapter and requests a rebind. executeBindings attaches the adapter to
 * the recycler in the orientation the superclass holds. No observables are registered, so only a
 * new adapter or invalidateAll causes a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.product.details.ProductAdditionalInfoItem;
import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_info_layout: the product's additional information (one row per
 * attribute, the adapter), under its title.
 */
public class ListHeaderBindingImpl extends ListHeaderBinding {
    /** 0x1: items, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public ListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields; slot 2 is the recycler, slot 3 the divider and slot 1 the empty text.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.recycler.setTag(null);
        this.divider.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItems(@Nullable ItemAdapter<ProductAdditionalInfoItem> items) {
        this.items = items;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.adapter == variableId) {
            setItems((ItemAdapter<ProductAdditionalInfoItem>) variable);
            return true;
        }
        // The listener, shared text and theme color ids are accepted and reported as handled but
        // not stored.
        return BR.listener == variableId || BR.sharedText == variableId || BR.themeColor == variableId;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x3L) != 0) {
            // Either bit, a new adapter or a full rebind, reattaches the adapter, including a null
            // one when setItems was given null.
            ViewBindingAdapters.bindAdapterOrientation(recycler, items, orientation, null);
        }
    }
}
