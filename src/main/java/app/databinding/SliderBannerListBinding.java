/*
 * Binds a layout holding a BannerViewPager and a thumbnail RecyclerView to four variables: a
 * page-change callback, a page-click listener, an ItemAdapter of IndicatorItem and a list of
 * Banner. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings takes the bits, clears them, and calls only the ViewBindingAdapters methods
 * whose inputs changed. The banner list feeds the pager and also decides the value passed to
 * bindVisibleIf for the thumbnail list. Bit 0x10 makes every step run, as it does after
 * construction.
 */
package app.databinding;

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

import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import app.ui.binding.IndicatorItem;
import home.model.Banner;
import app.util.ViewBindingAdapters;

public class SliderBannerListBinding extends BannerPagerBinding {

    /**
     * Both are null, so mapBindings finds the three views only through the binding tags on the
     * layout, with no included layouts and no id lookup table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageChangeListener
        flag 1 (0x2L): pagerConfig
        flag 2 (0x4L): bannerItems
        flag 3 (0x8L): itemList
        flag 4 (0x10L): all bindings
    flag mapping end*/
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings fills a three-slot array. Slot 0 holds the root ConstraintLayout, slot 1 the
     * BannerViewPager and slot 2 the RecyclerView, and the private constructor casts the slots in
     * that order.
     */
    public SliderBannerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }
    private SliderBannerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 0 is the count of observable local fields; none are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (BannerViewPager) bindings[1]
                , (RecyclerView) bindings[2]
                );
        // Clearing each tag removes the marker that mapBindings used to locate the view, so the
        // view's tag no longer carries it.
        this.bannerPager.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of dirtyFlags with 0x10 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-variable bits, but 0x10 is inside
                // every mask tested in executeBindings, so no step is skipped.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x10 left by invalidateAll before the
            // first pass has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each branch casts without a type check, so a value of the wrong type for its id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.pageChangeCallback == variableId) {
            setPageChangeCallback((ViewPager2.OnPageChangeCallback) variable);
        }
        else if (BR.clickListener == variableId) {
            setPagerListener((BannerViewPager.OnPageClickListener) variable);
        }
        else if (BR.adapter == variableId) {
            setIndicatorOptions((ItemAdapter<IndicatorItem>) variable);
        }
        else if (BR.items == variableId) {
            setItems((List<Banner>) variable);
        }
        else {
            // An unknown id leaves every field untouched and returns false, which tells the caller
            // this layout does not take that variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers of the binding, then request a rebind. That order means executeBindings always
     * sees the new value with its bit.
     */
    public void setPageChangeCallback(@Nullable ViewPager2.OnPageChangeCallback PageChangeCallback) {
        this.pageChangeListener = PageChangeCallback;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageChangeCallback);
        super.requestRebind();
    }
    public void setPagerListener(@Nullable BannerViewPager.OnPageClickListener PagerListener) {
        this.pagerConfig = PagerListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setIndicatorOptions(@Nullable ItemAdapter<IndicatorItem> IndicatorOptions) {
        this.bannerItems = IndicatorOptions;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setItems(@Nullable List<Banner> Items) {
        this.itemList = Items;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count passed to the super constructor is 0),
        // so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags inside one lock means a setter that runs during this
            // pass sets fresh bits and causes another pass, instead of its change being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewPager2.OnPageChangeCallback pageChangeListener = this.pageChangeListener;
        BannerViewPager.OnPageClickListener pagerConfig = this.pagerConfig;
        ItemAdapter<IndicatorItem> bannerItems = this.bannerItems;
        List<Banner> itemList = this.itemList;
        boolean itemListSizeLessThanEqualOne = false;
        boolean itemListSizeLessThanEqualOneJavaLangBooleanFalseJavaLangBooleanTrue = false;
        int itemListSize = 0;

        // Mask 0x18 is itemList or all. For example, a null list gives size 0 and 0 <= 1 yields
        // false, one banner also yields false, and three banners give 3 > 1 and so true.
        if ((dirtyFlags & 0x18L) != 0) {


                if (itemList != null) {
                    // read itemList.size()
                    itemListSize = itemList.size();
                }


                // read (itemList.size()) <= (1)
                itemListSizeLessThanEqualOne = (itemListSize) <= (1);


                // read (itemList.size()) <= (1) ? false : true
                itemListSizeLessThanEqualOneJavaLangBooleanFalseJavaLangBooleanTrue = ((itemListSizeLessThanEqualOne) ? (false) : (true));
        }
        // Mask 0x12 reruns only when the click listener changed or everything is invalid.
        if ((dirtyFlags & 0x12L) != 0) {

            ViewBindingAdapters.bindPageClickListener(this.bannerPager, pagerConfig);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The page-change callback is bound with two constant zero arguments on each pass
            // where bit 0x1 or 0x10 is set.
            ViewBindingAdapters.bindBannerPageChange(this.bannerPager, pageChangeListener, 0, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The pager list and the thumbnail visibility value both come from itemList, so they
            // are updated together under the same mask.
            ViewBindingAdapters.bindBannerList(this.bannerPager, itemList, false);
            ViewBindingAdapters.bindVisibleIf(this.thumbnailList, itemListSizeLessThanEqualOneJavaLangBooleanFalseJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 rebinds the thumbnail RecyclerView with bannerItems, a null third argument
            // and 0.
            ViewBindingAdapters.bindHorizontalAdapter(this.thumbnailList, bannerItems, null, 0);
        }
    }
}
