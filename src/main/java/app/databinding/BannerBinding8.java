/*
 * Abstract data-binding base for a layout holding one BannerViewPager. The constructor hands the
 * root view and local field count to ViewDataBinding and keeps the pager reference. The protected
 * @Bindable fields hold the position, banner list and listeners that a subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import home.model.Banner;

import java.util.List;

public abstract class BannerBinding8 extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  /**
   * A boxed Integer, so it stays null until a position is set.
   */
  @Bindable
  protected Integer selectedPosition;

  @Bindable
  protected List<Banner> bannerItems;

  @Bindable
  protected ViewPager2.OnPageChangeCallback pageListener;

  @Bindable
  protected BannerViewPager.OnPageClickListener indicatorStyle;

  protected BannerBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
