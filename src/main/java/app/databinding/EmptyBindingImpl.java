/*
 * Colours a slider's page indicator from an IndicatorItem's selected flag. Setting the item marks
 * bit 1 and asks for a rebind. executeBindings registers the item's selected field as observed
 * field 0, so toggling it marks bit 0 through onFieldChange and schedules another pass that resets
 * the background.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import app.ui.binding.IndicatorItem;

/**
 * Binds a slider's page indicator (indicator_bottom_item_layout, indicator_bottom_big_item_layout,
 * indicator_stretched_item_layout) to its IndicatorItem: the accent colour while selected.
 */
public class EmptyBindingImpl extends EmptyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View indicator;
    // bit 0: selected, bit 1: viewModel, bit 2: rebind all
    private long dirtyFlags = -1;

    public EmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the selected flag.
        super(bindingComponent, root, 1);
        indicator = (View) bindings[0];
        indicator.setTag(null);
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
            setViewModel((IndicatorItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable IndicatorItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only one field is observed, so any change sets bit 0.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read; each pass does the same work.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Each pass points slot 0 at the current item's selected field, or clears it when there is
        // no item.
        ObservableBoolean selected = viewModel != null ? viewModel.selected : null;
        updateRegistration(0, selected);
        // selected true gives colorAccent; false, a null field or no item all give grey_300.
        indicator.setBackgroundResource(selected != null && selected.get() ? R.color.colorAccent : R.color.grey_300);
    }
}
