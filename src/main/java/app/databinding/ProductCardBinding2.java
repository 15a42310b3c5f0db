/*
 * Binds a banner card to a BannerItemViewModel with a three-bit mask: bit 1 for the text
 * observable in slot 0, bit 2 for a new item and bit 4 for a full invalidation. The text field is
 * loaded into the image view as an image URL. The card's width is set to 60 percent only on a full
 * invalidation. setItem, invalidateAll and onFieldChange only mark bits and request a rebind;
 * executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;
import app.banner.BannerItemViewModel;
import app.util.ViewBindingAdapters;

public class ProductCardBinding2 extends ProductCardBindingBase2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The all-ones start is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public ProductCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ProductCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot used with updateRegistration.
        super(bindingComponent, root, 1, (ImageView) bindings[2]);
        imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Slot 0 is the item's text field; only whole-object notifications set bit 1.
     */
    private boolean onNameChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BannerItemViewModel banner = this.item;
        String name = null;

        // Mask 7 matches any pending bit, so every pass re-reads the text and reloads the image; a
        // null item or text gives a null URL.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> nameField;
            if (banner != null) {
                nameField = banner.text;
            } else {
                nameField = null;
            }
            this.updateRegistration(0, nameField);
            if (nameField != null) {
                name = nameField.get();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.imageView, name, 0);
        }
        // Width is fixed at 60 and set only on full invalidation, not when the item changes.
        if ((dirtyFlags & 4L) != 0L) {
            ViewBindingAdapters.bindWidthPercent(this.cardView, 60);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 4 is the only bit that also triggers the width step.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Bit 2 re-reads the text and moves the slot 0 registration onto the new item.
     */
    public void setItem(@Nullable BannerItemViewModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onNameChanged((ObservableField) object, fieldId);
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rt = true;
        if (BR.viewModel == variableId) {
            this.setItem((BannerItemViewModel) value);
        } else {
            rt = false;
        }
        return rt;
    }
}
