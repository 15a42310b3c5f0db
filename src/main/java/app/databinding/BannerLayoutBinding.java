/*
 * Binds a banner carousel layout to four variables: current position, page-change callback,
 * page-click listener and banner list. Each variable reaches its views through static adapter
 * methods. Each setter stores its value in a base-class field, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose inputs changed. Bit 0x10 marks a full refresh and is the only bit
 * left by construction, so the first pass writes every view. The list drives the pager contents,
 * the page-count text and whether the second inner container is shown.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.retailakbase.R;

import java.util.List;

import com.valnelio.retailakbase.app.BR;

public class BannerLayoutBinding extends BannerBinding7  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the separator is found by resource id. Index 5 is the last slot of the six-slot
        // array that mapBindings fills, and the other views are located through their layout tags.
        sViewsWithIds.put(R.id.tv_seperator, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BannerLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six views into an array, indices 0 to 5, which the private constructor then
        // casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BannerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, since none of the four variables is watched for inner
        // changes. The cast views become the base class's public fields.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views. The
        // separator had none to clear, being found by id.
        this.banner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.pageText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags. Bit 0x10 alone matches every mask in
            // executeBindings (0x11, 0x12, 0x14, 0x18), so all groups rerun.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed. executeBindings resets the flags to 0,
            // after which this returns false until a setter or invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the four known ids. A value of the wrong type for a known id fails
        // its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.pageCallback == variableId) {
            setPageCallback((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) variable);
        }
        else if (BR.bannerListener == variableId) {
            setBannerListener((com.zhpan.bannerview.BannerViewPager.OnPageClickListener) variable);
        }
        else if (BR.items == variableId) {
            setItems((java.util.List<home.model.Banner>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        // Bit 0x1 is tested only by the title-text group (mask 0x11). A null position is allowed
        // and later shows as "0".
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setPageCallback(@Nullable androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback PageCallback) {
        // Bit 0x2 reruns only the page-change adapter (mask 0x12).
        this.mPageCallback = PageCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageCallback);
        super.requestRebind();
    }
    public void setBannerListener(@Nullable com.zhpan.bannerview.BannerViewPager.OnPageClickListener BannerListener) {
        // Bit 0x4 reruns only the page-click adapter (mask 0x14).
        this.mBannerListener = BannerListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bannerListener);
        super.requestRebind();
    }
    public void setItems(@Nullable List<home.model.Banner> Items) {
        // Bit 0x8 reruns the list, visibility and page-count group together, since all three come
        // from the same list.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (count 0 in the constructor), so no field
        // change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during the pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer currentPage = this.mPosition;
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback pageCallback = this.mPageCallback;
        com.zhpan.bannerview.BannerViewPager.OnPageClickListener indicatorOptions = this.mBannerListener;
        java.util.List<home.model.Banner> bannerItems = this.mItems;
        java.lang.String currentPageToString = null;
        java.lang.String pageTextToString = null;
        // bannerItems != null ? bannerItems.size() : 0
        int bannerItemsSize = 0;
        // 1 < bannerItems.size()
        boolean bannerItemsSize1 = false;

        // A null position unboxes to 0, so the title shows "0"; a position of 2 shows "2".
        if ((dirtyFlags & 0x11L) != 0) {
                // read String.valueOf(safeUnbox(currentPage))
                currentPageToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(currentPage));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null list counts as size 0. With 3 items the page text is "3" and 1 < 3 is true,
            // so the container is shown. With 1 item or a null list the text is "1" or "0" and the
            // container is hidden.
            if (bannerItems != null) {
                // read bannerItems.size()
                bannerItemsSize = bannerItems.size();
            }
                // read String.valueOf(bannerItems.size())
                pageTextToString = java.lang.String.valueOf(bannerItemsSize);
                // read 1 < bannerItems.size()
                bannerItemsSize1 = 1 < bannerItemsSize;
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // The local named indicatorOptions holds the page-click listener read from
            // mBannerListener.
            app.util.ViewBindingAdapters.bindPageClickListener(this.banner, indicatorOptions);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Reapplies the page-change callback when bit 0x2 or a full refresh is set.
            app.util.ViewBindingAdapters.bindBannerPageChange(this.banner, pageCallback, 0, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The list adapter, the container visibility and the page text all use values computed
            // in the 0x18 block above, so they always agree with one another.
            app.util.ViewBindingAdapters.bindBannerList(this.banner, bannerItems, false);
            app.util.ViewBindingAdapters.bindVisibleIf(this.mboundView2, bannerItemsSize1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageText, pageTextToString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The title is written from the string computed only when bit 0x1 or 0x10 was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, currentPageToString);
        }
    }
}
