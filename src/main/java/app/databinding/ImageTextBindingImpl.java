/*
 * Renders one option value of a product variant picker from a VariantValueItem. The item's
 * selected and available observables sit in slots 0 and 1. Their changes, setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings clears the bits, re-registers
 * both observables, and then rewrites the label, swatch, check mark and row opacity from the item
 * on every pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.valnelio.retailakbase.app.BR;

import app.productvariants.VariantValueItem;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_variants_value_item_layout: one option value (VariantValueItem) as its name,
 * its colour swatch when it is a colour, and the check mark while it is chosen; a value that no
 * variant has with the other choices is dimmed.
 */
public class ImageTextBindingImpl extends ImageTextBinding {
    /** 0x1 selected, 0x2 available, 0x4 viewModel, 0x8 rebind everything. */
    private long dirtyFlags = -1;

    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In bindings, [1] is the swatch, [2] the label and [3] the check mark.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.startImage.setTag(null);
        this.endImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable VariantValueItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VariantValueItem) variable);
            return true;
        }
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // 1L << 0 is 0x1 for selected, and 1L << 1 is 0x2 for available.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        VariantValueItem item = viewModel;
        ObservableBoolean selected = item != null ? item.selected : null;
        ObservableBoolean available = item != null ? item.available : null;
        // Registering before the null check lets a cleared item also unhook the previous item's
        // observables.
        updateRegistration(0, selected);
        updateRegistration(1, available);
        // With no item the views keep the last item's values.
        if (item == null) {
            return;
        }
        labelText.setText(item.displayName.get());
        // The swatch is shown only while isSwatch is true; its tint comes from displayText.
        ViewBindingAdapters.bindVisibleIf(startImage, item.isSwatch.get());
        ViewBindingAdapters.bindImageTintString(startImage, item.displayText.get());
        ViewBindingAdapters.bindVisibleIf(endImage, selected.get());
        // Unavailable values stay visible but are drawn at 40% opacity.
        getRoot().setAlpha(available.get() ? 1f : 0.4f);
    }
}
