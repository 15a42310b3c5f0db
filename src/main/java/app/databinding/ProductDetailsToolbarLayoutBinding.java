/*
 * Runs the product page toolbar: a title, a share action and a wish-list action, each replaced by
 * its own spinner while loading. The friendly setters forward to the inherited ones: title goes to
 * setLabel, showActions to setVisible, showWishList to setEnabled, and the click listeners go to
 * the two icons. Those setters store into superclass fields, mark the binding dirty and request a
 * rebind. executeBindings then derives each view's visibility from the visible, enabled and
 * loading flags and tints both icons with the progress value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.util.ViewBindingAdapters;

/**
 * Binds product_details_toolbar_layout (and style "28"'s product_details_toolbar_type_10_layout):
 * the product's name (label), the share (image, click listener) and favourite (icon, secondary
 * click listener) actions, each shown by its flag (visible, enabled), tinted in the primary colour
 * (progress), their spinners while loading, on the theme's background colour.
 */
public class ProductDetailsToolbarLayoutBinding extends ProgressImageBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView wishListIcon;
    /**
     * Kept in this class rather than the superclass; it is bound as the root's background and is 0
     * until set.
     */
    private int themeBackgroundColor;
    /** 0x1: a value changed; every value is bound on each pass. */
    private long dirtyFlags = -1;

    public ProductDetailsToolbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: slot 1 is the title, and slots 2 to 5 go to the superclass as its
        // two icons and two spinners.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ProductDetailsToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[4], (ImageView) bindings[2], (ImageView) bindings[3],
                (ProgressBar) bindings[5]);
        this.title = (TextView) bindings[1];
        // The two public names alias the superclass's image and icon views, so a listener set
        // through either name reaches the same view.
        this.shareIcon = image;
        this.wishListIcon = icon;
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        setLabel(title);
    }

    public void setShowActions(boolean showActions) {
        setVisible(showActions);
    }

    public void setShowWishList(boolean showWishList) {
        setEnabled(showWishList);
    }

    public void setThemeBackgroundColor(int color) {
        this.themeBackgroundColor = color;
        changed();
    }

    public void setToolbarClickListener(@Nullable View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setWishListClickListener(@Nullable View.OnClickListener listener) {
        setSecondaryClickListener(listener);
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        changed();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        changed();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        changed();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Listeners go straight onto the views and need no pass.
        this.clickListener = clickListener;
        image.setOnClickListener(clickListener);
    }

    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        icon.setOnClickListener(secondaryClickListener);
    }

    /** The callers hand the primary colour here: it tints the actions. */
    @Override
    public void setProgress(@Nullable Integer progress) {
        this.progress = progress;
        changed();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        changed();
    }

    private void changed() {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // A null loading flag counts as idle.
        boolean busy = Boolean.TRUE.equals(loading);
        title.setText(label);
        // Each action swaps places with its spinner. With visible true, the share icon shows when
        // idle and the primary spinner shows while loading; with visible false or null, neither
        // shows. The wish-list pair follows enabled in the same way.
        ViewBindingAdapters.bindVisibleIf(image, Boolean.TRUE.equals(visible) && !busy);
        ViewBindingAdapters.bindVisibleIf(icon, Boolean.TRUE.equals(enabled) && !busy);
        ViewBindingAdapters.bindVisibleIf(primarySpinner, busy && Boolean.TRUE.equals(visible));
        ViewBindingAdapters.bindVisibleIf(secondarySpinner, busy && Boolean.TRUE.equals(enabled));
        // Both icons take the same tint, and a null progress tints with 0.
        ViewBindingAdapters.bindImageTintColor(image, progress != null ? progress : 0);
        ViewBindingAdapters.bindImageTintColor(icon, progress != null ? progress : 0);
        // The theme colour set through setThemeBackgroundColor becomes the root's background.
        ViewBindingAdapters.bindBackground(getRoot(), themeBackgroundColor, 0);
    }
}
