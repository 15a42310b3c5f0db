/*
 * Fills the concerns section's list with the section's adapter and orientation and attaches its
 * click listener to the footer text. Nothing is observed, so these are bound only when a section
 * is set or all bindings are invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.home2.ConcernsSection;
import app.util.ViewBindingAdapters;

/**
 * Binding of home_concerns_layout (ConcernsSection): the title, the concern cells in the categories'
 * orientation, and "view all", which opens all concerns. Bit 0 a new section, bit 1 a full rebind.
 */
public class HomeConcernsBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RecyclerView concernList;
    @NonNull
    public final TextView footerText;
    @Nullable
    protected ConcernsSection mViewModel;

    private long dirtyFlags = -1;

    public HomeConcernsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the header text, the list and the footer text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HomeConcernsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are registered, so content changes only through setViewModel or
        // invalidateAll.
        super(bindingComponent, root, 0);
        headerText = (TextView) bindings[1];
        concernList = (RecyclerView) bindings[2];
        footerText = (TextView) bindings[3];
        // Clears the binding tags of the root and the three bound views.
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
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
            setViewModel((ConcernsSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ConcernsSection viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered, no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ConcernsSection section = mViewModel;
        // Returns when nothing is pending or no section is bound; the views then keep their last
        // state.
        if (section == null || flags == 0) {
            return;
        }
        // The list gets its adapter and orientation in one call; the last argument is passed as
        // null.
        ViewBindingAdapters.bindAdapterOrientation(concernList, section.adapter, section.orientation, null);
        footerText.setOnClickListener(section.clickListener);
    }
}
