package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindingAdapters;

/**
 * Binds product_details_toolbar_layout: the product's name, and the share and favourite actions
 * (each shown by its flag, clicks to the given listeners) on the theme's colour.
 */
public class ProductDetailsToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView wishListIcon;
    @Nullable
    private String titleText;
    private boolean showActions;
    private boolean showWishList;
    private int themeBackgroundColor;
    /** 0x1: a value changed; every value is bound on each pass. */
    private long dirtyFlags = -1;

    public ProductDetailsToolbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProductDetailsToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.shareIcon = (ImageView) bindings[2];
        this.wishListIcon = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
        title.setTag(null);
        shareIcon.setTag(null);
        wishListIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        this.titleText = title;
        changed();
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
        changed();
    }

    public void setShowWishList(boolean showWishList) {
        this.showWishList = showWishList;
        changed();
    }

    public void setThemeBackgroundColor(int color) {
        this.themeBackgroundColor = color;
        changed();
    }

    public void setToolbarClickListener(@Nullable View.OnClickListener listener) {
        shareIcon.setOnClickListener(listener);
    }

    public void setWishListClickListener(@Nullable View.OnClickListener listener) {
        wishListIcon.setOnClickListener(listener);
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
        title.setText(titleText);
        ViewBindingAdapters.bindVisibleIf(shareIcon, showActions);
        ViewBindingAdapters.bindVisibleIf(wishListIcon, showWishList);
        ViewBindingAdapters.bindBackground(getRoot(), themeBackgroundColor, 0);
    }
}
