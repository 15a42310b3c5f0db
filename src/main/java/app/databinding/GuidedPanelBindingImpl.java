/*
 * Binds a content row's image, title and description from a ContentItemViewModel. Setting the
 * model or a change in one of its three observable fields sets a dirty bit and asks for a rebind.
 * executeBindings then rebinds all three views, whichever bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;
import dynamiccontent.ContentItemViewModel;

/**
 * Binds dynamic_content_item_layout to a content row: its image, title and description.
 */
public class GuidedPanelBindingImpl extends GuidedPanelBinding {
    // bits 0-2: title, description, imageUrl; bit 3: viewModel; bit 4: rebind all
    private long dirtyFlags = -1;

    public GuidedPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, then the guideline, the image and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private GuidedPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable fields: title, description and imageUrl at local ids 0
        // to 2.
        super(bindingComponent, root, 3, (Guideline) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        // Clears the binding tags of all five mapped views, the guideline and root included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags only tell hasPendingBindings that a pass is due. Every pass rebinds all
            // three views, so the bits are simply cleared.
            dirtyFlags = 0;
        }
        final ContentItemViewModel item = viewModel;
        // With no item the views keep whatever they showed last.
        if (item == null) {
            return;
        }
        // Registering on each pass moves the listeners to the new item's fields when the view
        // model is swapped.
        updateRegistration(0, item.title);
        updateRegistration(1, item.description);
        updateRegistration(2, item.imageUrl);
        TextViewBindingAdapter.setText(titleText, item.title.get());
        TextViewBindingAdapter.setText(subtitleText, item.description.get());
        ViewBindingAdapters.bindImageUrl(image, item.imageUrl.get(), 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any notification, whatever its fieldId, marks that field's bit. Returning true asks
            // for a rebind.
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
            // Bit 4 alone marks the full rebind; any non-zero value makes executeBindings rebind
            // everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ContentItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ContentItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
