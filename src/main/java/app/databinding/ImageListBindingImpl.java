/*
 * Drives a collapsible filter group from its FilterOptionViewModel. The headline and the arrow
 * image each get an IndexedClickListener that calls back into onIndexedClick, which toggles the
 * view model's expanded flag. That observable then reports through onFieldChange and marks bit 1,
 * and the next executeBindings shows or hides the option list and turns the arrow. setViewModel
 * and invalidateAll follow the same mark-then-rebind path.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import app.filter.FilterOptionViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of filter_option_selection_layout: a filter group's name and chosen options; a tap on
 * the header opens or closes the group's option list. Bits 0-1 are label and expanded, bit 2 a new
 * view model, bit 3 a full rebind.
 */
public class ImageListBindingImpl extends ImageListBinding implements IndexedClickListener.ClickCallback {

    private long dirtyFlags = -1;

    public ImageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In bindings, [0] is the root, [1] the arrow image, [2] the headline, [3] the caption and
        // [4] the option list; 2 observed slots.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (RecyclerView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[3]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Both listeners use source id 1, and onIndexedClick ignores the id, so either view
        // toggles the group.
        headline.setOnClickListener(new IndexedClickListener(this, 1));
        image.setOnClickListener(new IndexedClickListener(this, 1));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
            setViewModel((FilterOptionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FilterOptionViewModel viewModel) {
        mSection = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 is label and slot 1 is expanded, matching the updateRegistration calls in
            // executeBindings.
            dirtyFlags |= 1L << localFieldId;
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
        FilterOptionViewModel section = mSection;
        // With no view model nothing is updated or re-registered, so the views keep their last
        // values.
        if (section == null) {
            return;
        }
        ObservableField<String> label = section.label;
        ObservableBoolean expanded = section.expanded;
        updateRegistration(0, label);
        updateRegistration(1, expanded);
        // 0xC is the new-view-model or rebind-all bit. name, adapter and orientation are plain
        // fields, read only then.
        if ((flags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(headline, section.name);
            ViewBindingAdapters.bindAdapterOrientation(list, section.adapter, section.orientation, null);
        }
        // 0xD adds the label bit, so a label change rewrites only the caption.
        if ((flags & 0xDL) != 0) {
            TextViewBindingAdapter.setText(caption, label.get());
        }
        // 0xE adds the expanded bit. Expanding gives flags 0x2, so the list is shown and the arrow
        // rotates to 90 degrees; collapsing hides the list and sets 0.
        if ((flags & 0xEL) != 0) {
            ViewBindingAdapters.bindVisibleIf(list, expanded.get());
            image.setRotation(expanded.get() ? 90 : 0);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Reads the current view model at tap time, so taps before setViewModel do nothing.
        if (mSection != null) {
            mSection.toggleExpanded();
        }
    }
}
