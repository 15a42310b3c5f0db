package app.databinding;

/**
 * The banner pager and list views are fixed at construction. mPageData is a plain List, so
 * changes inside it are not observed by the binding.
 */
public abstract class BannerBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.databinding.Bindable
    protected app.ui.selection.ItemAdapter<app.ui.binding.IndicatorItem> mItems;
    @androidx.databinding.Bindable
    protected java.util.List<home.model.Banner> mPageData;
    @androidx.databinding.Bindable
    protected androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback mPageCallback;
    @androidx.databinding.Bindable
    protected com.zhpan.bannerview.BannerViewPager.OnPageClickListener indicator;

    protected BannerBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , androidx.recyclerview.widget.RecyclerView list
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.list = list;
    }
}
