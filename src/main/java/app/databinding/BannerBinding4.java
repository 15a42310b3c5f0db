/*
 * Declares the binding for a banner block: a BannerViewPager and a RecyclerView, with a start and
 * an end label. Seven @Bindable variables carry the banner data list, an indicator adapter, a
 * page-change callback, a page-click listener and three title strings. The constructor initialises
 * ViewDataBinding and then stores the four views.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import java.util.List;

public abstract class BannerBinding4 extends androidx.databinding.ViewDataBinding {
    /**
     * Typed for IndicatorItem entries, which are separate from the Banner objects in mDataList.
     */
    @Bindable
    protected app.ui.selection.ItemAdapter<app.ui.binding.IndicatorItem> mPageItems;
    @Bindable
    protected List<home.model.Banner> mDataList;
    @Bindable
    protected androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback mPageChangeCallback;
    /**
     * Despite the field name, this holds a BannerViewPager.OnPageClickListener.
     */
    @Bindable
    protected com.zhpan.bannerview.BannerViewPager.OnPageClickListener mBannerConfig;
    @Bindable
    protected String mTitleOne;
    @Bindable
    protected String mTitleTwo;
    @Bindable
    protected String mTitleThree;
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerPager;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView startLabel;
    @NonNull
    public final TextView endLabel;
  protected BannerBinding4(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager bannerPager, androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView startLabel, TextView endLabel) {
      super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.recyclerView = recyclerView;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
  }

}
