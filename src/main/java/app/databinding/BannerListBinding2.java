/*
 * Pairs a BannerViewPager with a RecyclerView in one layout and declares bindable slots for the
 * banner list, the page and click callbacks and an ItemAdapter of IndicatorItem entries. The
 * constructor only stores the two view references; applying the slots is left to a subclass.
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

import com.zhpan.bannerview.BannerViewPager;

import home.model.Banner;

import java.util.List;

public abstract class BannerListBinding2 extends ViewDataBinding {
  /**
   * Typed to IndicatorItem, so only an adapter over that item type fits this slot.
   */
  @Bindable
  protected ItemAdapter<IndicatorItem> itemsModel;

  @Bindable
  protected List<Banner> bannerItems;

  @Bindable
  protected ViewPager2.OnPageChangeCallback pageChangeCallback;

  @Bindable
  protected BannerViewPager.OnPageClickListener bannerAdapter;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The order of the view arguments must match the parameter list, pager first and list second.
   */
  protected BannerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.itemList = itemList;
  }
}
