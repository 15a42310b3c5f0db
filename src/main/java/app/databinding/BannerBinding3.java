/*
 * Holds the banner pager and a RecyclerView, both fixed at construction, plus four @Bindable
 * variables: an ItemAdapter of IndicatorItem, a list of Banner, a page-change callback and a
 * page-click listener. Nothing here reads these variables; they are protected state for a concrete
 * binding to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import app.ui.binding.IndicatorItem;
import app.ui.selection.ItemAdapter;
import home.model.Banner;

import java.util.List;

public abstract class BannerBinding3 extends ViewDataBinding {

  @NonNull
  public final BannerViewPager bannerPager;
  @NonNull
  public final RecyclerView recyclerView;
  @Bindable
  protected ItemAdapter<IndicatorItem> viewModel;
  @Bindable
  protected List<Banner> items;
  @Bindable
  protected ViewPager2.OnPageChangeCallback pageChangeCallback;
  @Bindable
  protected BannerViewPager.OnPageClickListener bannerConfig;

  /**
   * The root view and local observable count go to ViewDataBinding first; the two views are final,
   * so this is the only place they can be set.
   */
  protected BannerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.recyclerView = recyclerView;
  }
}
