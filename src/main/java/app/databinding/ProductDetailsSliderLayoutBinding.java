/*
 * Drives the gallery header: it attaches an image pager adapter to the pager and dots indicator,
 * shows an optional page title, and colours the root and the selected dot. Setters write the
 * superclass's m-prefixed fields, mark the binding dirty and request a rebind, and executeBindings
 * reapplies them all. The callback bypasses this: setting it only toggles the icon's visibility,
 * and it is read when the icon is tapped. The dots are wired only when a new adapter arrives, so
 * repeated passes leave the pager alone.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.callbacks.ActionCallback;
import app.gallery.ImagePagerAdapter;
import app.util.ViewBindingAdapters;

/**
 * Binds product_details_slider_layout (included by the details layouts; style "28" has its copy,
 * product_details_slider_type_10_layout): the product's gallery, a pager of its images with dots
 * (its view model; the callers hand the primary colour, the dots', as the page count), the page
 * title, and an icon that runs the callback, on the theme's background colour (handed as the
 * current page).
 */
public class ProductDetailsSliderLayoutBinding extends PagerBinding {
    @Nullable
    private ActionCallback callback;
    /** 0x1: a value changed, 0x2: rebind everything. */
    private long dirtyFlags = -1;

    public ProductDetailsSliderLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped, and the private constructor passes them to the superclass as
        // indicator, container, icon, pager and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ProductDetailsSliderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DotsIndicator) bindings[2], (LinearLayout) bindings[0],
                (ImageView) bindings[3], (ViewPager) bindings[1], (TextView) bindings[4]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        icon.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAction();
            }
        });
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ImagePagerAdapter viewModel) {
        // This is an identity check, so handing over the same adapter again requests no rebind.
        if (viewModel != mViewModel) {
            mViewModel = viewModel;
            changed();
        }
    }

    @Override
    public void setPageTitle(@Nullable String pageTitle) {
        mPageTitle = pageTitle;
        changed();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        mSelected = selected;
        changed();
    }

    /** The page's background colour. */
    @Override
    public void setCurrentPage(@Nullable Integer currentPage) {
        mCurrentPage = currentPage;
        changed();
    }

    /** The primary colour: the selected dot's. */
    @Override
    public void setPageCount(@Nullable Integer pageCount) {
        mPageCount = pageCount;
        changed();
    }

    public void setCallback(@Nullable ActionCallback callback) {
        this.callback = callback;
        // Visibility is set at once rather than in the pass; with no callback the icon is hidden.
        ViewBindingAdapters.bindVisibleIf(icon, callback != null);
    }

    public void setThemeBackgroundColor(int color) {
        // The background colour travels through setCurrentPage, and executeBindings reads that
        // value as the root's background.
        setCurrentPage(color);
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
            // Any non-zero value makes hasPendingBindings report work, and executeBindings binds
            // the same way for 0x1 and 0x2.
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
        // The dots are bound only when the pager does not already hold this adapter, so passes
        // caused by title or colour changes leave the pager as it is. A null adapter keeps the
        // current one in place.
        if (mViewModel != null && pager.getAdapter() != mViewModel) {
            ViewBindingAdapters.bindPagerDots(pager, mViewModel, indicator);
        }
        label.setText(mPageTitle);
        ViewBindingAdapters.bindVisibleIf(label, mPageTitle != null && !mPageTitle.isEmpty());
        icon.setSelected(Boolean.TRUE.equals(mSelected));
        // With no colour set, the root gets 0 as its background value.
        ViewBindingAdapters.bindBackground(getRoot(), mCurrentPage != null ? mCurrentPage : 0, 0);
        // A null primary colour leaves the indicator's selected colour as it was.
        if (mPageCount != null) {
            ViewBindingAdapters.bindIndicatorSelectedColor(indicator, mPageCount);
        }
    }
}
