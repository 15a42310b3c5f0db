/*
 * Binds a banner pager and a horizontal list to four independent variables: a page-change
 * callback, a page-click listener, an indicator adapter and the banner list. Each setter sets its
 * own bit in dirtyFlags and requests a rebind. executeBindings then snapshots and clears the flags
 * and runs only the binding adapters whose variable bit or the full-invalidation bit 0x10 is set.
 * The constructor ends with invalidateAll, so the first pass applies all four.
 */
package app.databinding;

import com.valnelio.retailakbase.app.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import app.ui.binding.IndicatorItem;
import app.ui.selection.ItemAdapter;
import app.util.ViewBindingAdapters;
import home.model.Banner;

public class PagerBannerBindingImpl extends BannerListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 to 0x8 follow the four setters and 0x10 marks full invalidation. The initial -1 is
     * replaced by the constructor's invalidateAll, and every access holds the lock on this.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    public PagerBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 3 counts the mapped views: the root, the pager and the list, at array slots 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one lock means a setter that runs mid-pass gets its own
        // later rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ViewPager2.OnPageChangeCallback pageCallback = mPageCallback;
        final BannerViewPager.OnPageClickListener bannerListener = mBannerListener;
        final ItemAdapter<IndicatorItem> pageData = mPageData;
        final List<Banner> itemList2 = mItemList;
        // Each mask is one variable bit OR 0x10. Example: setItemList alone leaves 0x8; only 0x8 &
        // 0x18 is nonzero, so only bindBannerList runs. After invalidateAll (0x10), all four
        // blocks run.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapters.bindPageClickListener(this.bannerPager, bannerListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The two trailing zeros are fixed arguments here, as are false and (null, 0) in the
            // calls below.
            ViewBindingAdapters.bindBannerPageChange(this.bannerPager, pageCallback, 0, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.bindBannerList(this.bannerPager, itemList2, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.bindHorizontalAdapter(this.recyclerView, pageData, null, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever any bit remains since the last pass.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs; 0x10 alone already satisfies every mask in
                // executeBindings, so no pending bit is needed.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the four known ids. For the generic types, the casts check only
        // the raw class at runtime, so a wrong element type fails later when the element is used.
        if (BR.pageCallback == variableId) {
            setPageCallback((ViewPager2.OnPageChangeCallback) variable);
        }
        else if (BR.bannerListener == variableId) {
            setBannerListener((BannerViewPager.OnPageClickListener) variable);
        }
        else if (BR.pageData == variableId) {
            setPageData((ItemAdapter<IndicatorItem>) variable);
        }
        else if (BR.itemList == variableId) {
            setItemList((List<Banner>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageCallback(@Nullable ViewPager2.OnPageChangeCallback PageCallback) {
        this.mPageCallback = PageCallback;
        synchronized(this) {
            // Marks only bit 0x1, so the next pass re-runs only bindBannerPageChange.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageCallback);
        super.requestRebind();
    }
    public void setBannerListener(@Nullable BannerViewPager.OnPageClickListener BannerListener) {
        this.mBannerListener = BannerListener;
        synchronized(this) {
            // Marks only bit 0x2, so the next pass re-runs only bindPageClickListener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerListener);
        super.requestRebind();
    }
    public void setPageData(@Nullable ItemAdapter<IndicatorItem> PageData) {
        this.mPageData = PageData;
        synchronized(this) {
            // Marks only bit 0x4, so only the horizontal adapter is rebound.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageData);
        super.requestRebind();
    }
    public void setItemList(@Nullable List<Banner> ItemList) {
        this.mItemList = ItemList;
        synchronized(this) {
            // Marks only bit 0x8, so only the banner list is rebound.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemList);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): pageCallback
        flag 1 (0x2L): bannerListener
        flag 2 (0x4L): pageData
        flag 3 (0x8L): itemList
        flag 4 (0x10L): null
    flag mapping end*/
    private PagerBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange always returning false; slot 1 is the
        // pager and slot 2 is the list.
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.bannerPager.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs last, after the views are cleared of their tags and the root tag is set, so the
        // first pass sees fully set-up views.
        invalidateAll();
    }

}
