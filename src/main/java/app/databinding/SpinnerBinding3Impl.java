/*
 * Binds one option group, a ColorVariantAdapter set as the viewModel variable, to a label and a
 * spinner. executeBindings registers the group's title, labels, selectedIndex and available
 * positions in slots 0 to 3. A change in any of them sets its bit in onFieldChange and asks for a
 * new pass. Every pass rebuilds the whole spinner from the current values, whichever bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.app.BR;

import app.productvariants.ColorVariantAdapter;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_variant_item_fashion_selector_layout: one option group as a spinner of
 * its values (only the values still available are enabled); choosing one reaches the group's
 * selectValueAt. The group's name heads it when the group has a header.
 */
public class SpinnerBinding3Impl extends SpinnerBinding3 {
    /** 0x1 title, 0x2 labels, 0x4 selectedIndex, 0x8 selectedPositions, 0x10 spinnerData, 0x20 everything. */
    private long dirtyFlags = -1;

    public SpinnerBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 entries: the root, the label at index 1 and the spinner at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SpinnerBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one for each field registered in executeBindings.
        super(bindingComponent, root, 4, (AppCompatSpinner) bindings[2], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.spinner.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSpinnerData(@Nullable ColorVariantAdapter spinnerData) {
        this.spinnerData = spinnerData;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Reports under BR.viewModel because that is the id setVariable maps to this setter.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setSpinnerData((ColorVariantAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ColorVariantAdapter data = spinnerData;
        ObservableField<String> title = data != null ? data.title : null;
        // The fields are read only when a group is set, so a null group passes null to all four
        // registrations, replacing what a previous group registered.
        ObservableArrayList<String> labels = data != null ? data.labels : null;
        ObservableInt selectedIndex = data != null ? data.selectedIndex : null;
        ObservableArrayList<Integer> available = data != null ? data.selectedPositions : null;
        updateRegistration(0, title);
        updateRegistration(1, labels);
        updateRegistration(2, selectedIndex);
        updateRegistration(3, available);
        // With no group the label and spinner keep their last content.
        if (data == null) {
            return;
        }
        labelView.setText(title.get());
        ViewBindingAdapters.bindVisibleIf(labelView, data.hasHeader);
        // data.hasHeader both shows the title label and goes to the spinner adapter, while the
        // available positions decide which values are enabled.
        ViewBindingAdapters.bindSpinnerItems(spinner, labels, false, data.hasHeader, available, selectedIndex.get(), false, false);
        // The listener is set again on every pass and points to the group that is current at that
        // pass.
        ViewBindingAdapters.bindSpinnerSelectionListener(spinner, data::selectValueAt);
    }
}
