/*
 * Shows one VariantAdapter option group: its title goes in a header TextView that is visible only
 * when the title is non-empty, and its adapter goes in a horizontal RecyclerView. The title
 * ObservableField is watched in slot 0, so a title change marks 0x1 and refreshes only the header.
 * setListModel (0x2) or invalidateAll (0x4) also re-binds the list. executeBindings reads and
 * clears the flags under the lock, re-registers the title and then writes the views.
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

import app.productvariants.VariantAdapter;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_variant_item_fashion_layout: one option group (VariantAdapter, details style
 * "29") as its header ("Choose ...", shown when set) over a row of its values; a tapped value reaches
 * the group through the list's listener.
 */
public class RecyclerListBindingImpl extends RecyclerListBinding {
    /** 0x1 title, 0x2 listModel, 0x4 rebind everything. */
    private long dirtyFlags = -1;

    public RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: slot 0 the root, slot 1 the header TextView and slot 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which the title registration in executeBindings
        // fills.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.itemList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setListModel(@Nullable VariantAdapter listModel) {
        this.listModel = listModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setListModel((VariantAdapter) variable);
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
        // Any change on the watched field counts, whatever fieldId says, because slot 0 only ever
        // holds the group's title.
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
        VariantAdapter group = listModel;
        ObservableField<String> title = group != null ? group.title : null;
        // Registering before the null check means a null group drops the old title's listener
        // instead of leaving it attached to the previous group.
        updateRegistration(0, title);
        if (group == null) {
            return;
        }
        // Header text and visibility are written on every pass, so a title-only change (0x1) is
        // enough to refresh them. A null or empty title makes TextUtils.isEmpty true, and the
        // header is hidden.
        emptyText.setText(title.get());
        ViewBindingAdapters.bindVisibleIf(emptyText, !TextUtils.isEmpty(title.get()));
        // 0x6 means a new group or a full rebind. A pass carrying only 0x1 keeps the current
        // adapter instead of setting the row again.
        if ((flags & 0x6L) != 0) {
            ViewBindingAdapters.bindHorizontalAdapter(itemList, group.adapter, null, -1);
        }
    }
}
