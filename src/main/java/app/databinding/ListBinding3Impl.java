/*
 * Binds a home collection row to HomeSectionViewModel. The constructor clears the tags of all four
 * views and schedules a full bind. setViewModel marks a new model, and an observed title change
 * marks the name bit. executeBindings sets the header text on any change, but reapplies the paged
 * adapter and the footer's click listener only for a new model or a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.home.HomeSectionViewModel;
import app.ui.widgets.LayoutTypeMapper;
import app.util.ViewBindingAdapters;

/**
 * Binding of home_collection_list_layout (HomeSectionViewModel, included by home_collections_layout):
 * the collection's name, its products in a paged horizontal row, and "view all", which opens the
 * collection's products. Bit 0 the name, bit 1 a new view model, bit 2 a full rebind.
 */
public class ListBinding3Impl extends ListBinding3 {
    private long dirtyFlags = -1;

    public ListBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus header text, list and footer text, all found by their binding
        // tags since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title observable registered in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            setViewModel((HomeSectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeSectionViewModel headerViewModel) {
        viewModel = headerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so every field change is a title change.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        HomeSectionViewModel model = viewModel;
        // With no view model nothing is bound.
        if (model == null) {
            return;
        }
        updateRegistration(0, model.title);
        if ((flags & 0x7L) != 0) {
            headerText.setText(model.title.get());
        }
        // Example: a title change sets 0x1; 0x1 & 0x6 is 0, so the list adapter and footer
        // listener are left as they are.
        if ((flags & 0x6L) != 0) {
            ViewBindingAdapters.bindPaginationAdapter(itemList, model.adapter, LayoutTypeMapper.Orientation.ORIENTATION_HORIZONTAL, null);
            footerText.setOnClickListener(model.itemClickListener);
        }
    }
}
