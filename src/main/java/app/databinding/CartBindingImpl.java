/*
 * Binds one featured-collection picture, where the layout root itself is the ImageView and the url
 * comes from the item's observable text field. The item setter and any change to that field set
 * dirty bits and request a rebind. executeBindings re-registers slot 0 on the current field and
 * then loads the picture.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import app.home2.FeaturedCollectionImageItem;
import app.util.ViewBindingAdapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valnelio.retailakbase.app.BR;

/**
 * Binding of home_featured_collection_img_item_layout (FeaturedCollectionImageItem): one picture of a
 * featured collection. Bit 0 a new item, bit 1 a full rebind, bit 2 a new picture.
 */
public class CartBindingImpl extends CartBinding {
    private long dirtyFlags = -1;

    public CartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, the root. It must be an ImageView because executeBindings casts
        // getRoot() to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        for (int i = 0; i < 1; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            setViewModel((FeaturedCollectionImageItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FeaturedCollectionImageItem viewModel) {
        cart = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification on slot 0 sets 0x4, whatever the field id.
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
        FeaturedCollectionImageItem section = cart;
        // Registration runs before the early return, so switching to a null item also removes the
        // listener from the old field.
        updateRegistration(0, section != null ? section.text : null);
        // With a null item the image keeps whatever picture it last had. With no bits set there is
        // nothing to reload.
        if (section == null || flags == 0) {
            return;
        }
        // This assumes a non-null item always carries a non-null text field.
        ViewBindingAdapters.bindImageUrl((ImageView) getRoot(), section.text.get(), 0);
    }
}
