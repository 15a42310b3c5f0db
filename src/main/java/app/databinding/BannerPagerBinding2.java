/*
 * Binds a layout holding a banner pager and a recycler view to four variables: a page-change
 * callback, a page-click listener, an indicator adapter and a banner list. Each setter stores its
 * value, sets one dirty bit, notifies listeners and requests a rebind. executeBindings later takes
 * and clears the bits under a lock and calls only the binding adapters whose inputs changed. Bit
 * 0x10 means everything is invalid and is in every mask, so it reapplies all four.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;
import app.ui.selection.ItemAdapter;
import app.ui.binding.IndicatorItem;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class BannerPagerBinding2 extends BannerBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BannerPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views by index into the array the private constructor reads:
        // 0 is the root layout, 1 the banner pager, 2 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private BannerPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The tags are cleared once each view has been picked out of the array, since the binding
        // now holds direct references to the views.
        this.bannerPager.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first pass then applies every adapter, including those whose variables are still
        // null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the other bits safely, because 0x10 is in
                // every mask that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, because the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each cast is unchecked, so a value of the wrong type for a known id throws
        // ClassCastException; unknown ids leave everything unchanged and return false.
        boolean variableSet = true;
        if (BR.pageChangeCallback == variableId) {
            setPageChangeCallback((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) variable);
        }
        else if (BR.bannerConfig == variableId) {
            setBannerConfig((BannerViewPager.OnPageClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ItemAdapter<IndicatorItem>) variable);
        }
        else if (BR.items == variableId) {
            setItems((List<home.model.Banner>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageChangeCallback(@Nullable androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback PageChangeCallback) {
        this.pageChangeCallback = PageChangeCallback;
        synchronized(this) {
            // The bits are 0x1 callback, 0x2 click listener, 0x4 adapter and 0x8 items; the lock
            // keeps this OR from racing the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageChangeCallback);
        super.requestRebind();
    }
    public void setBannerConfig(@Nullable BannerViewPager.OnPageClickListener BannerConfig) {
        this.bannerConfig = BannerConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerConfig);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ItemAdapter<IndicatorItem> ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setItems(@Nullable List<home.model.Banner> Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter that runs after this clear sets a fresh bit and gets its own pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback pageChangeCallback = this.pageChangeCallback;
        BannerViewPager.OnPageClickListener bannerConfig = this.bannerConfig;
        ItemAdapter<IndicatorItem> viewModel = this.viewModel;
        List<home.model.Banner> items = this.items;
        // For example, setBannerConfig alone gives 0x2: 0x2 & 0x12 is nonzero, while 0x2 & 0x11,
        // 0x2 & 0x18 and 0x2 & 0x14 are all zero, so only the click listener is rebound.
        if ((dirtyFlags & 0x12L) != 0) {
            com.zhpan.bannerview.BannerViewPager bannerViewPager_1 = this.bannerPager;
            app.util.ViewBindingAdapters.bindPageClickListener(bannerViewPager_1, bannerConfig);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.zhpan.bannerview.BannerViewPager bannerViewPager = this.bannerPager;
            // The callback is passed with two fixed zero arguments.
            app.util.ViewBindingAdapters.bindBannerPageChange(bannerViewPager, pageChangeCallback, 0, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.zhpan.bannerview.BannerViewPager bannerViewPager_2 = this.bannerPager;
            // The banner list is always bound with a fixed false flag.
            app.util.ViewBindingAdapters.bindBannerList(bannerViewPager_2, items, (boolean) false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.recyclerview.widget.RecyclerView recyclerView = this.recyclerView;
            // The adapter is bound to the recycler view with null and 0 as its other two
            // arguments.
            app.util.ViewBindingAdapters.bindHorizontalAdapter(recyclerView, viewModel, null, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
