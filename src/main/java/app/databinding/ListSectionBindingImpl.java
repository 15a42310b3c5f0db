/*
 * Binds a home categories section. setViewModel stores the CategoriesSection and marks bit 0.
 * executeBindings hands the section's adapter and orientation to the paged list and sets the
 * footer's click listener. No observables are registered, so only a new section or invalidateAll
 * leads to a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.CategoriesSection;
import app.util.ViewBindingAdapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

/**
 * Binding of home_categories_layout (CategoriesSection): the title, the paged category cells in the
 * orientation the settings give, and "view all", which opens all categories. Bit 0 a new section,
 * bit 1 a full rebind.
 */
public class ListSectionBindingImpl extends ListSectionBinding {
    private long dirtyFlags = -1;

    public ListSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields; slot 0 is the ConstraintLayout root, slots 1-3 the title, list and
        // footer.
        super(bindingComponent, root, 0
                , (TextView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[3]);
        // Clears the binding tags on all four views, root included.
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
            setViewModel((CategoriesSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CategoriesSection viewModel) {
        // Stored before the bit is set, so the pass that follows reads the new section.
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        CategoriesSection section = mViewModel;
        // Nothing is bound with no section or with no dirty bit; any set bit rebinds the list and
        // footer together.
        if (section == null || flags == 0) {
            return;
        }
        ViewBindingAdapters.bindPaginationAdapter(recyclerView, section.adapter, section.orientation, null);
        footerText.setOnClickListener(section.clickListener);
    }
}
