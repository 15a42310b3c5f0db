/*
 * Holds the two views of a banner layout, a BannerViewPager and an indicator RecyclerView, and
 * declares the bindable slots that a concrete subclass reads when it binds them. It declares no
 * setters of its own.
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

import home.model.Banner;
import app.ui.binding.IndicatorItem;
import app.ui.selection.ItemAdapter;

/**
 * Binding for a BannerViewPager with a RecyclerView of indicators. Four bindable variables
 * (indicator adapter, banner list, page callback and a BannerViewPager.OnPageClickListener) all start null.
 */
public abstract class BannerBinding5 extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final RecyclerView indicatorList;

  @Bindable
  protected ItemAdapter<IndicatorItem> pages;

  @Bindable
  protected List<Banner> bannerItems;

  @Bindable
  protected ViewPager2.OnPageChangeCallback pageListener;

  /**
   * Despite the name adapter, this is typed as a page click listener; the indicator adapter is
   * held in pages.
   */
  @Bindable
  protected BannerViewPager.OnPageClickListener adapter;

  /**
   * Passes the binding component, root and observable slot count to ViewDataBinding, then keeps
   * the two views handed in.
   */
  protected BannerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, RecyclerView indicatorList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicatorList = indicatorList;
  }
}
