/*
 * Binds a brand row to a BrandItemViewModel with a four-bit mask: bit 1 for the title observable
 * (slot 0), bit 2 for the itemHeight observable (slot 1), bit 4 for a new view model and bit 8 for
 * a full invalidation. The title is loaded into the image view as an image URL. The itemHeight
 * value is applied as the root layout's width percent. Handlers and setters only mark bits and
 * request a rebind; executeBindings reads and clears the mask and redoes only the affected part.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;
import brand.BrandItemViewModel;
import app.util.ViewBindingAdapters;

public class RowBinding extends ImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Root view at binding index 0; the image at index 1 goes to the base class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The all-ones start is replaced by 8 in the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public RowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, RowBinding.includedLayouts, RowBinding.viewsWithIds));
    }

    private RowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: title and itemHeight.
        super(bindingComponent, root, 2, (ImageView) bindings[1]);
        image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Slot 0 is the title; bit 1 reloads the image only.
     */
    private boolean onNameChanged(ObservableField<String> o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 is itemHeight; bit 2 reapplies the width only.
     */
    private boolean onCountChanged(ObservableInt o, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change during the pass stays pending for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BrandItemViewModel product = this.viewModel;
        // These defaults reach a view only when that view's own mask also matches, so a skipped
        // read never overwrites a view.
        String name = null;
        int width = 0;
        if ((dirtyFlags & 0xFL) != 0L) {
            ObservableField<String> nameObservable;
            // 0xD = title (1) + new model (4) + invalidation (8); a height-only change (2) skips
            // this read.
            if ((dirtyFlags & 0xDL) != 0L) {
                if (product != null) {
                    nameObservable = product.title;
                } else {
                    nameObservable = null;
                }
                this.updateRegistration(0, nameObservable);
                if (nameObservable != null) {
                    name = nameObservable.get();
                }
            }
            // 0xE = height (2) + 4 + 8. When itemHeight changes to 50, only bit 2 is set, so only
            // the width adapter runs, with 50.
            if ((dirtyFlags & 0xEL) != 0L) {
                ObservableInt observableWidth;
                if (product != null) {
                    observableWidth = product.itemHeight;
                } else {
                    observableWidth = null;
                }
                this.updateRegistration(1, observableWidth);
                if (observableWidth != null) {
                    width = observableWidth.get();
                }
            }
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.image, name, 0);
        }
        // A null model or field gives a width of 0.
        if ((dirtyFlags & 0xEL) != 0L) {
            ViewBindingAdapters.bindWidthPercent(this.rootLayout, width);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Bit 8 lies in both masks, so a full pass re-reads title and height and rewrites both views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    /**
     * Bit 4 re-reads both observables from the new model and moves both slot registrations onto
     * it.
     */
    public void setItem(@Nullable BrandItemViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slots 0 and 1 are the only ones registered; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rt = false;
        switch (localFieldId) {
            case 0:
                rt = this.onNameChanged((ObservableField) object, fieldId);
                break;
            case 1:
                rt = this.onCountChanged((ObservableInt) object, fieldId);
                break;
            default:
                break;
        }
        return rt;
    }

    /**
     * Only BR.viewModel is accepted; a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean rt = true;
        if (BR.viewModel == variableId) {
            this.setItem((BrandItemViewModel) value);
        } else {
            rt = false;
        }
        return rt;
    }
}
