/*
 * Binds a brands section to its header layout. setViewModel stores the section, sets bit 0x1 and
 * schedules a pass. executeBindings then passes the section's adapter and orientation to the
 * recycler and its click listener to countText. The two dirty bits are not told apart: any pending
 * flag rebinds both views, and no view is bound while the section is null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.BrandsSection;
import app.util.ViewBindingAdapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

/**
 * Binding of home_brands_layout (BrandsSection): the title, the paged brand cells in the orientation
 * the settings give, and "view all", which opens all brands. Bit 0 a new section, bit 1 a full
 * rebind.
 */
public class PageHeaderBindingImpl extends PageHeaderBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any pass runs.
     */
    private long dirtyFlags = -1;

    public PageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views, with the root at index 0, into the array
        // that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Clears the tags that mapBindings used to find the views, root included; setRootTag then
        // maps the root back to this binding.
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
            setViewModel((BrandsSection) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BrandsSection viewModel) {
        pageModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        BrandsSection section = pageModel;
        // The flags are already cleared at this point, so a null section leaves the recycler and
        // countText as they were last bound until a section is set again.
        if (section == null || flags == 0) {
            return;
        }
        ViewBindingAdapters.bindPaginationAdapter(recycler, section.adapter, section.orientation, null);
        countText.setOnClickListener(section.clickListener);
    }
}
