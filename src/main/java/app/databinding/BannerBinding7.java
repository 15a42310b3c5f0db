/*
 * Holds a banner layout's views, a pager and three text views, plus four bindable values: the
 * banner items, a position, a page-change callback and a page-click listener. Being abstract, the
 * class is only instantiated through a subclass. Its constructor stores the four views and leaves
 * every bindable value null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import home.model.Banner;

public abstract class BannerBinding7 extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView pageText;

  @Bindable
  protected List<Banner> mItems;

  /**
   * Boxed Integer, so null, the value before anything is assigned, stays distinct from position 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ViewPager2.OnPageChangeCallback mPageCallback;

  @Bindable
  protected BannerViewPager.OnPageClickListener mBannerListener;

  protected BannerBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, TextView titleText, TextView subtitleText, TextView pageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pageText = pageText;
  }

}
