/*
 * Puts a ProfileSectionFragment's adapter11 into the layout's RecyclerView through
 * ViewBindingAdapters.bindLinearAdapter. setPresenter stores the fragment, marks 0x1 and requests
 * a rebind, while invalidateAll marks the full-rebind bit. executeBindings clears the bits without
 * reading them and binds on every pass, passing null when no fragment is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.profile3.ProfileSectionFragment;
import app.util.ViewBindingAdapters;

/**
 * Binds profile_section_layout to a profile section's view model: its rows in a list.
 */
public class RecyclerListBinding3Impl extends RecyclerListBinding3 {
    // bit 0: presenter, bit 1: rebind all
    private long dirtyFlags = -1;

    public RecyclerListBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and slot 0 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RecyclerListBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are only cleared: every pending reason leads to the same single bind, so
            // no bit needs testing.
            dirtyFlags = 0;
        }
        // This runs even with a null presenter. What a null adapter does to the list is up to
        // bindLinearAdapter.
        ViewBindingAdapters.bindLinearAdapter(recyclerView, mPresenter != null ? mPresenter.adapter11 : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setPresenter((ProfileSectionFragment) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable ProfileSectionFragment presenter) {
        // The field is assigned before the dirty bit and rebind request, so the scheduled pass
        // reads the new presenter.
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
