/*
 * Binds one range filter option from a FilterOptionViewModel to a name, a label, a two-thumb seek
 * bar and min and max labels. Each pass registers the three label observables in slots 0 to 2, and
 * onFieldChange turns a change in slot n into bit 1<<n. executeBindings combines those bits with
 * 0x8 and 0x10, so each label view is rewritten only when its own field changes or the whole model
 * is rebound. The name and the seek bar's listener and bounds are applied only in the second case.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mohammedalaa.seekbar.DoubleValueSeekBarView;
import com.valnelio.retailakbase.app.BR;

import app.filter.FilterOptionViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binding of filter_option_range_layout: a range group (the price) with its two-thumb seek bar and
 * the chosen bounds. Bits 0-2 are label, min and max labels, bit 3 a new view model, bit 4 a full
 * rebind; the seek bar takes the group's range only with a new view model.
 */
public class FilterRangeBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView label;
    @NonNull
    public final DoubleValueSeekBarView seekBar;
    @NonNull
    public final TextView minLabel;
    @NonNull
    public final TextView maxLabel;
    @Nullable
    protected FilterOptionViewModel mViewModel;

    private long dirtyFlags = -1;

    public FilterRangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 and the five views at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FilterRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, for label, minLabel and maxLabel.
        super(bindingComponent, root, 3);
        name = (TextView) bindings[1];
        label = (TextView) bindings[2];
        seekBar = (DoubleValueSeekBarView) bindings[3];
        minLabel = (TextView) bindings[4];
        maxLabel = (TextView) bindings[5];
        // Every mapped view, slot 0 included, loses its layout tag.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full rebind: the bit is included in every mask that executeBindings tests.
            dirtyFlags = 0x10L;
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
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change during the pass sets
            // a new bit.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The view model is read once so the whole pass uses one instance.
        FilterOptionViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        ObservableField<String> text = viewModel.label;
        ObservableField<String> min = viewModel.minLabel;
        ObservableField<String> max = viewModel.maxLabel;
        // Registration order fixes the slot and so the bit of each label field.
        updateRegistration(0, text);
        updateRegistration(1, min);
        updateRegistration(2, max);
        // 0x18 is 0x8 or 0x10 only, so a change to one of the three labels never resets the name
        // or the seek bar.
        if ((flags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(name, viewModel.name);
            // minValue and maxValue are read with get() but are not registered.
            ViewBindingAdapters.bindRangeSeekBar(seekBar, viewModel.rangeListener, viewModel.minValue.get(), viewModel.maxValue.get());
        }
        // 0x19 adds the label's bit 0x1; for example flags 0x2 from a min label change skip this
        // block.
        if ((flags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(label, text.get());
        }
        // 0x1A is the min label's bit 0x2 plus the two model bits.
        if ((flags & 0x1AL) != 0) {
            TextViewBindingAdapter.setText(minLabel, min.get());
        }
        // 0x1C is the max label's bit 0x4 plus the two model bits.
        if ((flags & 0x1CL) != 0) {
            TextViewBindingAdapter.setText(maxLabel, max.get());
        }
    }
}
