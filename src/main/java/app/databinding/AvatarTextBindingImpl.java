/*
 * Keeps a category row's label and picture in step with a CategoryItem. setViewModel and field
 * changes set dirty bits and request a rebind. executeBindings snapshots and clears those bits,
 * then updates only the view whose mask matches. Each update re-registers that view's observed
 * field in its slot, so later changes come back through onFieldChange.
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
 * Binds a sub-category row (category_item_sub_type_1_layout, category_item_sub_type_2_layout): the
 * name in the label, the picture in the avatar. Dirty bits: 0x1 title changed, 0x2 imageUrl
 * changed, 0x4 new view model, 0x8 full rebind.
 */
public class AvatarTextBindingImpl extends AvatarTextBinding {
    /**
     * mapBindings gets no included layouts and no views mapped by id alone, so it fills only the
     * three tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public AvatarTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] is the root, [1] the picture and [2] the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AvatarTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds title, slot 1 holds imageUrl.
        super(bindingComponent, root, 2, (View) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // Tags are cleared once the views are mapped; setRootTag then ties this binding to the
        // root.
        this.root.setTag(null);
        this.avatar.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8 falls inside both masks in executeBindings, 0xd and 0xe, so a full rebind refreshes
        // both label and picture.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((app.category.CategoryItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.category.CategoryItem viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications, which ObservableField.set sends as BR._all, set a bit;
        // anything else returns false and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets changes that arrive during the pass
            // set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.category.CategoryItem viewModel = this.mItem;
        // 0xd is 0x1 | 0x4 | 0x8 (title changed, new view model, full rebind); an imageUrl-only
        // change (0x2) skips the label.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> text = viewModel != null ? viewModel.title : null;
            // With no view model a null is registered, which drops the listener left in slot 0 by
            // the previous item.
            updateRegistration(0, text);
            this.label.setText(text != null ? text.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> picture = viewModel != null ? viewModel.imageUrl : null;
            updateRegistration(1, picture);
            // With no view model or no field the adapter gets a null URL; the last argument is
            // always 0 here.
            ViewBindingAdapters.bindImageUrl(this.avatar, picture != null ? picture.get() : null, 0);
        }
    }
}
