/*
 * Abstract binding base for a banner detail layout. It keeps the banner pager, the list and two
 * text views, plus bindable slots for the banner list, the indicator adapter, a page-change
 * callback, a page-click listener and three strings. It has no binding logic of its own; the
 * protected fields are stored for subclasses to assign and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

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

public abstract class BannerDetailBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected List<Banner> bannerItems;
    @Bindable
    protected ItemAdapter<IndicatorItem> pagingItems;
    @Bindable
    protected ViewPager2.OnPageChangeCallback pageChangeCallback;
    @Bindable
    protected BannerViewPager.OnPageClickListener indicatorOptions;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String caption;

    /**
     * titleView comes before subtitleView here, the reverse of the field order, so arguments must
     * be passed in this order.
     */
    protected BannerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerViewPager bannerPager,
                                  RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPager = bannerPager;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
