/*
 * Renders one colour of a colour filter group from a FilterItemViewModel. Only the item's selected
 * flag is observed. A change to it, a new view model or invalidateAll marks a dirty bit and
 * requests a rebind, and executeBindings then re-registers selected and redraws both images from
 * the item. filterType and flagged are plain fields, read afresh on every pass.
 */
package app.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.valnelio.retailakbase.app.BR;

import app.filter.FilterItemViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binding of item_color_filter_layout: one colour of a colour filter group. The left image shows
 * the colour, the right one the check mark while the colour is chosen, light on a dark colour.
 * Bit 0 is the selected flag, bit 1 a new view model, bit 2 a full rebind.
 */
public class ImagePairBindingImpl extends ImagePairBinding {

    private long dirtyFlags = -1;

    public ImagePairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImagePairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for selected.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ImageView) bindings[2]);
        leftImage.setTag(null);
        rightImage.setTag(null);
        ((View) bindings[0]).setTag(null);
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
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only selected is observed, so every callback marks bit 0.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are not consulted, so each pass redraws both images.
            dirtyFlags = 0;
        }
        FilterItemViewModel item = mViewModel;
        ObservableBoolean selected = item == null ? null : item.selected;
        // Registering null when the item is cleared drops the old subscription.
        updateRegistration(0, selected);
        // A null item leaves both images as they were.
        if (item != null) {
            // filterType is passed as the tint colour of the colour image.
            ViewBindingAdapters.bindImageTintColor(leftImage, item.filterType);
            ViewBindingAdapters.bindVisibleIf(rightImage, selected.get());
            // flagged picks the check mark's tint: true gives white and false gives black.
            ViewBindingAdapters.bindImageTintColor(rightImage, item.flagged ? Color.WHITE : Color.BLACK);
        }
    }
}
