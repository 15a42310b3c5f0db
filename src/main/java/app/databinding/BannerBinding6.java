/*
 * Holds references to a banner layout's views: a BannerViewPager flanked by previous and next
 * images. It also declares bindable slots for the banner data, the page and click callbacks and
 * the current position, which a subclass fills and applies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import home.model.Banner;

import java.util.List;

/**
 * Integer and the listener fields are reference types, so each slot can be null until a subclass
 * sets it.
 */
public abstract class BannerBinding6 extends ViewDataBinding {
  @Bindable
  protected Integer bannerPosition;

  @Bindable
  protected List<Banner> bannerItems;

  @Bindable
  protected ViewPager2.OnPageChangeCallback pageChangeCallback;

  @Bindable
  protected BannerViewPager.OnPageClickListener bannerAdapter;

  @Bindable
  protected View.OnClickListener previousClick;

  @Bindable
  protected View.OnClickListener nextClick;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ImageView nextImage;

  /**
   * The base constructor runs first, then the three views are stored in parameter order, so
   * callers must pass the pager, previous image and next image in that order.
   */
  protected BannerBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, ImageView previousImage, ImageView nextImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
  }
}
