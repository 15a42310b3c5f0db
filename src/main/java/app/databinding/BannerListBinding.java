/*
 * Abstract binding base for a banner list layout. It holds the banner pager and a RecyclerView,
 * with bindable slots for the banner list, indicator adapter, page callback and page-click
 * listener that subclasses assign and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import app.ui.selection.ItemAdapter;
import home.model.Banner;
import app.ui.binding.IndicatorItem;

public abstract class BannerListBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected List<Banner> mItemList;
    @Bindable
    protected ItemAdapter<IndicatorItem> mPageData;
    @Bindable
    protected ViewPager2.OnPageChangeCallback mPageCallback;
    @Bindable
    protected BannerViewPager.OnPageClickListener mBannerListener;

    /**
     * Hands the observable slot count to ViewDataBinding, then stores the two views.
     */
    protected BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerViewPager bannerPager,
                                RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPager = bannerPager;
        this.recyclerView = recyclerView;
    }
}
