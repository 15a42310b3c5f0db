/*
 * Binds a card cell's text and image from a view model whose title and imageUrl are observable
 * fields. Setting the view model or a field change sets dirty bits and requests a rebind.
 * executeBindings then moves the listener of each slot onto the current field and pushes its
 * value. A later change to that field comes back through onFieldChange and rebinds only its own
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.util.ViewBindingAdapters;

/**
 * Binds a concern cell (concern_item_home_layout): the view model's title goes to the text, its
 * imageUrl to the image. Dirty bits: 0x1 title changed, 0x2 imageUrl changed, 0x4 new view model,
 * 0x8 full rebind.
 */
public class CardImageTitleBindingImpl extends CardImageTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every read and write of these bits happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public CardImageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] is the root, [1] the picture and [2] the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardImageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds title, slot 1 holds imageUrl.
        super(bindingComponent, root, 2, (androidx.cardview.widget.CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.cardContainer.setTag(null);
        this.productImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets 0x8, which both masks in executeBindings include, so the title
            // and the image are both rebound.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((concern.viewmodel.ConcernItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable concern.viewmodel.ConcernItemViewModel viewModel) {
        this.cardModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all), as sent when an ObservableField is set,
        // count. A change reported with a specific property id returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The slot number becomes the bit: a title change in slot 0 sets 0x1, and an imageUrl
            // change in slot 1 sets 0x2.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and zeroed under the lock, so a change arriving mid-pass sets new
            // bits for the next pass.
            this.dirtyFlags = 0;
        }
        concern.viewmodel.ConcernItemViewModel viewModel = this.cardModel;
        // 0xd is 0x1|0x4|0x8, so the title is rebound when it changed, when the model changed or
        // on a full rebind, but not when only imageUrl (0x2) changed.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> text = viewModel != null ? viewModel.title : null;
            // Re-registering slot 0 moves the listener off any field of a previous model. A null
            // model passes null, leaves the slot unwatched and clears the text.
            updateRegistration(0, text);
            this.titleText.setText(text != null ? text.get() : null);
        }
        // 0xe is 0x2|0x4|0x8. A null model or a null field hands a null url to the adapter.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> picture = viewModel != null ? viewModel.imageUrl : null;
            updateRegistration(1, picture);
            ViewBindingAdapters.bindImageUrl(this.productImage, picture != null ? picture.get() : null, 0);
        }
    }
}
