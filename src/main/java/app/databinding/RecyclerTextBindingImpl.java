/*
 * Shows one ColorVariantAdapter option group: its title in a header TextView that is shown only
 * when non-empty, and its adapter in a horizontal RecyclerView of colours. The group's title
 * ObservableField is watched in slot 0. A title change marks 0x1 and redraws only the header,
 * while setViewModel (0x2) or invalidateAll (0x4) also re-binds the row. executeBindings snapshots
 * and clears the flags under the lock, moves the title registration to the current group and then
 * writes the views.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.productvariants.ColorVariantAdapter;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_variant_item_fashion_color_selector_layout: one colour option group
 * (ColorVariantAdapter in colour mode, details style "28") as its header (the option name, shown when
 * set) over a row of its colours; a tapped colour reaches the group through the list's listener.
 */
public class RecyclerTextBindingImpl extends RecyclerTextBinding {
    /** 0x1 title, 0x2 viewModel, 0x4 rebind everything. */
    private long dirtyFlags = -1;

    public RecyclerTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: slot 0 the root, slot 1 the header TextView and slot 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecyclerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observed-field slot, used for the title.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.list.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ColorVariantAdapter viewModel) {
        // The group is stored before the dirty bit so the rebind this requests reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ColorVariantAdapter) variable);
            return true;
        }
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification on slot 0 is taken as a title change, since that slot holds nothing
        // else.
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
        ColorVariantAdapter group = viewModel;
        ObservableField<String> title = group != null ? group.title : null;
        // Updating the registration first means a null group unregisters the previous group's
        // title, so its later changes no longer mark this binding dirty.
        updateRegistration(0, title);
        if (group == null) {
            return;
        }
        // These run on every pass, so a title change alone updates the header. A null or empty
        // title hides it through bindVisibleIf.
        emptyText.setText(title.get());
        ViewBindingAdapters.bindVisibleIf(emptyText, !TextUtils.isEmpty(title.get()));
        // Only a new group or a full rebind replaces the adapter. Example: flags 0x1 & 0x6 is 0,
        // so a title-only pass leaves the colour row untouched.
        if ((flags & 0x6L) != 0) {
            ViewBindingAdapters.bindHorizontalAdapter(list, group.adapter, null, -1);
        }
    }
}
