/*
 * Connects a VariantsView to the layout's single RecyclerView by handing its adapterList and
 * orientation to ViewBindingAdapters.bindAdapterOrientation. setVariable or setListModel stores
 * the model, marks a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and pushes the model to the list. Nothing inside the model is observed, so
 * later changes to its adapter or orientation reach the list only after another set or
 * invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.productvariants.VariantsView;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_variants_layout: one row per option group of the details' VariantsView
 * (its viewModel), laid out as the view model's orientation says.
 */
public class RecyclerBinding2Impl extends RecyclerBinding2 {
    /** 0x1: listModel, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public RecyclerBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and slot 0 of the returned array is the RecyclerView that the
        // private constructor casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RecyclerBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed fields, which is why onFieldChange never has anything to
        // mark.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.list.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass binds as soon as a model is present; with no
        // model that pass binds nothing.
        invalidateAll();
    }

    public void setListModel(@Nullable VariantsView listModel) {
        this.listModel = listModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setListModel((VariantsView) variable);
            return true;
        }
        return false;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing together under the lock means a set that arrives while binding
            // leaves a fresh bit for a later pass rather than being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        VariantsView model = listModel;
        // 0x3 covers a new model (0x1) or a full rebind (0x2). A null model leaves the list with
        // whatever adapter it already had. Example: invalidateAll followed by setListModel(m)
        // gives 0x3, which produces a single bind with m.
        if ((flags & 0x3L) != 0 && model != null) {
            ViewBindingAdapters.bindAdapterOrientation(list, model.adapterList, model.orientation, 1);
        }
    }
}
