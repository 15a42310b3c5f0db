/*
 * Shows a gallery page's image and forwards taps to its ImageItemViewModel. The view model sits in
 * a field that both the click listener and executeBindings read. setViewModel and changes to the
 * view model's image observable mark dirty bits and request a rebind. executeBindings then
 * re-registers that observable and reloads the image every time it runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.gallery.ImageItemViewModel;
import app.util.ViewBindingAdapters;

/**
 * Binds image_item_layout, one page of the gallery: its image; a tap calls the page's onClick.
 */
public class ImageItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @Nullable
    private ImageItemViewModel viewModel;
    /** 0x1 image, 0x2 viewModel, 0x4 rebind everything. */
    private long dirtyFlags = -1;

    public ImageItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one view, the ImageView, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ImageItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for viewModel.image.
        super(bindingComponent, root, 1);
        this.image = (ImageView) bindings[0];
        image.setTag(null);
        setRootTag(root);
        // The listener reads the field at tap time, so it follows later setViewModel calls and
        // ignores taps while no view model is set.
        image.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onClick();
            }
        });
        invalidateAll();
    }

    public void setViewModel(@Nullable ImageItemViewModel viewModel) {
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
            setViewModel((ImageItemViewModel) variable);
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
        synchronized (this) {
            // Only one observable is watched, so any field change marks the image bit.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but never read, so every pass rebinds the image whichever bit was
        // set.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Passing null when the view model is gone drops the old registration.
        updateRegistration(0, viewModel != null ? viewModel.image : null);
        // With no view model, a null URL is passed to the image adapter.
        ViewBindingAdapters.bindImageUrl(image, viewModel != null ? viewModel.image.get() : null, 0);
    }
}
