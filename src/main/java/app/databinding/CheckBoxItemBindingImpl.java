/*
 * Binds one filter option to a CheckBox, showing its label as text and its observable selected
 * flag as the checked state. A new view model, or any change to the registered selected field,
 * sets a bit and requests a rebind. executeBindings then rewrites both the text and the check
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.filter.FilterItemViewModel;

/**
 * Binding of item_filter_layout: one option of a filter group, checked when chosen. Bit 0 is the
 * selected flag, bit 1 a new view model, bit 2 a full rebind.
 */
public class CheckBoxItemBindingImpl extends CheckBoxItemBinding {

    private long dirtyFlags = -1;

    public CheckBoxItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped: the root, which is the CheckBox itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CheckBox) bindings[0]);
        checkBox.setTag(null);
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
            setViewModel((FilterItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FilterItemViewModel viewModel) {
        checkModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 is the only slot, so any notification here means selected changed.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being tested, so every pass rewrites the text and the
            // check state whichever bit was set.
            dirtyFlags = 0;
        }
        FilterItemViewModel item = checkModel;
        ObservableBoolean selected = item == null ? null : item.selected;
        // Only selected is watched. label is read on each pass, but a change to it does not by
        // itself request one.
        updateRegistration(0, selected);
        // With a null item the registration is dropped and the CheckBox keeps its last text and
        // state.
        if (item != null) {
            TextViewBindingAdapter.setText(checkBox, item.label.get());
            // This assumes a non-null item always has a non-null selected field.
            checkBox.setChecked(selected.get());
        }
    }
}
