/*
 * Abstract data-binding base for a layout with a BannerViewPager and a RecyclerView. It holds
 * final references to both views and four bindable variables: an item adapter, a banner list, a
 * page-change callback and a page-click listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.IndicatorItem;
import app.ui.selection.ItemAdapter;
import home.model.Banner;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public abstract class BannerPagerBinding extends ViewDataBinding {

  /**
   * The bindable fields have no getter or setter in this class, so only subclasses and classes in
   * this package reach them directly.
   */
  @Bindable
  protected ItemAdapter<IndicatorItem> bannerItems;

  @Bindable
  protected List<Banner> itemList;

  @Bindable
  protected ViewPager2.OnPageChangeCallback pageChangeListener;

  @Bindable
  protected BannerViewPager.OnPageClickListener pagerConfig;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final RecyclerView thumbnailList;

  /**
   * Takes views already located in the inflated root and only stores them. _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected BannerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, RecyclerView thumbnailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.thumbnailList = thumbnailList;
  }

}
