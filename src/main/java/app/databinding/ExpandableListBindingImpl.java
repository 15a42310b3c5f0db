/*
 * Gives an expandable list view the ChoiceGroupAdapter of topping groups, set through setItemData
 * or the adapter variable. executeBindings passes that adapter to
 * ViewBindingAdapters.bindExpandableAdapter when bit 0x1 (new adapter) or 0x2 (full rebind) is
 * set. Nothing observable is registered, so a different adapter must be set to change the list.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

import app.ui.selection.ChoiceGroupAdapter;
import app.util.ViewBindingAdapters;
import app.variants.ExpandableVariantAdapter;
import model.Topping;

/**
 * Binds product_details_toppings_layout: the product's toppings as a checkable expandable list
 * (its adapter).
 */
public class ExpandableListBindingImpl extends ExpandableListBinding {
    /** 0x1: itemData, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public ExpandableListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the one-slot array is cast to ExpandableListView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ExpandableListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (ExpandableListView) bindings[0]);
        this.expandableList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItemData(@Nullable ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>> itemData) {
        this.itemData = itemData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The change is announced under BR.adapter, the same id that setVariable accepts for
        // itemData.
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.adapter == variableId) {
            // Unchecked cast: an object that is not a ChoiceGroupAdapter fails here with
            // ClassCastException, but the generic element type is erased and not checked.
            setItemData((ChoiceGroupAdapter<ExpandableVariantAdapter<Topping>>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces all bits and counts as a full rebind in executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Take and reset the flags under the lock, so a change made during the pass schedules
            // its own rebind.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // A null adapter skips the bind, and the list keeps what it had.
        if ((flags & 0x3L) != 0 && itemData != null) {
            ViewBindingAdapters.bindExpandableAdapter(expandableList, itemData, false);
        }
    }
}
