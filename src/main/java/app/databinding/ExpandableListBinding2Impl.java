/*
 * Connects an expandable list view to a VariantListViewModel. Setting the view model or calling
 * invalidateAll sets a dirty bit and schedules a rebind. executeBindings then hands the model's
 * adapter3 to ViewBindingAdapters.bindExpandableAdapter. No observable field is registered, so the
 * list changes only when a view model is set again or a full rebind is requested.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import app.variants.VariantListViewModel;

/**
 * Binds product_details_variants_expandable_layout: the product's variant groups as an expandable
 * list (details styles "13" and "24"; the activity sets the VariantListViewModel).
 */
public class ExpandableListBinding2Impl extends ExpandableListBinding2 {
    /** 0x1: viewModel, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public ExpandableListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the one-slot array is the view that the next constructor casts to
        // ExpandableListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ExpandableListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots, so onFieldChange never has work to do.
        super(bindingComponent, root, 0, (ExpandableListView) bindings[0]);
        this.expandableList.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view.
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit; a pass before any view model is set
        // does nothing.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable VariantListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VariantListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x2 alone stands for everything stale, and executeBindings
            // tests it together with 0x1.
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
            // Flags are read and cleared in one locked step; a setter running during the pass
            // leaves a fresh bit and another rebind request.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Either bit, 0x1 for a new view model or 0x2 for a full rebind, triggers the bind; a null
        // view model leaves the list's current adapter in place.
        if ((flags & 0x3L) != 0 && mViewModel != null) {
            ViewBindingAdapters.bindExpandableAdapter(expandableList, mViewModel.adapter3, false);
        }
    }
}
