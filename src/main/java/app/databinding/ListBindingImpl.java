/*
 * Binds a horizontal product row to an ItemAdapter. setItems, or setVariable with the adapter id,
 * stores the adapter and requests a rebind. executeBindings attaches the adapter to the recycler
 * and shows the empty view when there is nothing to show. No observables are registered, so only a
 * new adapter or invalidateAll triggers a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.ui.selection.ItemAdapter;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ViewBindingAdapters;
import ui.product.viewmodel.ProductDetailViewModel;

/**
 * Binds product_details_products_layout: a horizontal row of product cards (the details'
 * similar or related products, the adapter).
 */
public class ListBindingImpl extends ListBinding {
    /** 0x1: items, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields; slot 2 is the recycler, slot 3 the empty view and slot 1 the message
        // text.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItems(@Nullable ItemAdapter<ProductDetailViewModel> items) {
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
            setItems((ItemAdapter<ProductDetailViewModel>) variable);
            return true;
        }
        // These other variable ids are accepted and reported as handled without being stored, so a
        // caller setting them gets true and nothing changes.
        return BR.option == variableId || BR.position == variableId || BR.sharedText == variableId
                || BR.themeColor == variableId || BR.quantity == variableId;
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
        // Either bit rebinds the whole row. Example: an adapter whose getItemCount() is 0, or no
        // adapter at all, makes the empty view visible.
        if ((flags & 0x3L) != 0) {
            ViewBindingAdapters.bindAdapterOrientation(recyclerView, items, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL, null);
            ViewBindingAdapters.bindVisibleIf(emptyView, items == null || items.getItemCount() == 0);
        }
    }
}
