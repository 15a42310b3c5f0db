/*
 * Binds a layout with a banner pager and a horizontal list to four values: a page-change callback,
 * a page-click listener, a list adapter and the banner's page data. Each setter stores its value,
 * sets one dirty bit and asks for a rebind. executeBindings then takes the mask under the lock and
 * hands only the changed values to ViewBindingAdapters. No observable fields are registered, so
 * onFieldChange has nothing to report.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import app.util.ViewBindingAdapters;
import app.ui.binding.IndicatorItem;
import home.model.Banner;

public class BannerBinding2 extends BannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 page callback, 0x2 click listener, 0x4 adapter, 0x8 page data, 0x10 full refresh.
     * The value is -1 until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BannerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the three mapped views: index 0 is the root layout, 1 the banner pager and 2
     * the list.
     */
    private BannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.banner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned rather than ORed, because 0x10 alone passes every test in
        // executeBindings; each mask there includes it.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the value was not taken; a value of the
        // wrong type fails with ClassCastException at the cast.
        if (BR.pageCallback == variableId) {
            setPageCallback((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) variable);
        }
        else if (BR.indicator == variableId) {
            setIndicator((com.zhpan.bannerview.BannerViewPager.OnPageClickListener) variable);
        }
        else if (BR.items == variableId) {
            setItems((ItemAdapter<IndicatorItem>) variable);
        }
        else if (BR.pageData == variableId) {
            setPageData((java.util.List<Banner>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageCallback(@Nullable androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback PageCallback) {
        this.mPageCallback = PageCallback;
        // The bit is set before requestRebind, so the pass it queues is sure to see this change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageCallback);
        super.requestRebind();
    }
    public void setIndicator(@Nullable com.zhpan.bannerview.BannerViewPager.OnPageClickListener Indicator) {
        this.indicator = Indicator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.indicator);
        super.requestRebind();
    }
    public void setItems(@Nullable ItemAdapter<IndicatorItem> Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }
    public void setPageData(@Nullable java.util.List<Banner> PageData) {
        this.mPageData = PageData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a setter that runs during a bind
        // sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback pageCallback = mPageCallback;
        com.zhpan.bannerview.BannerViewPager.OnPageClickListener indicatorB = indicator;
        ItemAdapter<IndicatorItem> items = mItems;
        java.util.List<Banner> pageData = mPageData;

        // Example: after setItems alone the mask is 0x4. Then 0x4 & 0x14 is nonzero, so only the
        // adapter is rebound, and the other three tests give zero.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapters.bindPageClickListener(this.banner, indicatorB);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapters.bindBannerPageChange(this.banner, pageCallback, 0, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.bindBannerList(this.banner, pageData, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.bindHorizontalAdapter(this.list, items, null, 0);
        }
    }
}
