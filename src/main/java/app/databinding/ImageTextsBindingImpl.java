/*
 * Shows a recent content card from its ContentItemViewModel. setEntry stores the item in mEntry
 * and, like changes to the three observed fields, sets a dirty bit and requests a rebind.
 * executeBindings re-registers title, description and imageUrl in slots 0 to 2 and rewrites the
 * image and both texts from their current values every time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import dynamiccontent.ContentItemViewModel;

/**
 * Binds dynamic_content_recent_item_layout to a content card: its image, title and description.
 */
public class ImageTextsBindingImpl extends ImageTextsBinding {
    // bits 0-2: title, description, imageUrl; bit 3: viewModel; bit 4: rebind all
    private long dirtyFlags = -1;

    public ImageTextsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots; in bindings, [1] is the image, [2] the title and [3] the description.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final ContentItemViewModel item = mEntry;
        if (item == null) {
            // With no entry nothing is re-registered, and the views keep the previous card.
            return;
        }
        updateRegistration(0, item.title);
        updateRegistration(1, item.description);
        updateRegistration(2, item.imageUrl);
        TextViewBindingAdapter.setText(title, item.title.get());
        TextViewBindingAdapter.setText(subtitle, item.description.get());
        ViewBindingAdapters.bindImageUrl(icon, item.imageUrl.get(), 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 (title) gives 0x1, slot 1 (description) gives 0x2 and slot 2 (imageUrl) gives
            // 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the rebind-all bit 0x10; executeBindings ignores the bits and rebinds
            // everything whenever it runs.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // The viewModel variable id is routed to setEntry.
            setEntry((ContentItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setEntry(@Nullable ContentItemViewModel viewModel) {
        this.mEntry = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
