/*
 * Declares the binding for an image pager: a ViewPager with a dots indicator, a container, an icon
 * and a label. Five @Bindable variables hold the pager adapter, a page title, a selected flag, the
 * current page and the page count. Their abstract setters leave to a subclass how each value
 * reaches the views, and the constructor only stores the views after ViewDataBinding is
 * initialised.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PagerBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.gallery.ImagePagerAdapter mViewModel;
    @Bindable
    protected String mPageTitle;
    @Bindable
    protected Boolean mSelected;
    /**
     * These are boxed Integers and may be null until set, so code that reads them must not unbox
     * them blindly.
     */
    @Bindable
    protected Integer mCurrentPage;
    @Bindable
    protected Integer mPageCount;
    @NonNull
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator indicator;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final TextView label;
  /**
   * The five views arrive in a fixed order and are assigned after super has registered the root.
   */
  protected PagerBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.tbuonomo.viewpagerdotsindicator.DotsIndicator indicator, LinearLayout container
        , ImageView icon, androidx.viewpager.widget.ViewPager pager, TextView label) {
      super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.container = container;
    this.icon = icon;
    this.pager = pager;
    this.label = label;
  }
    /**
     * Every setter is nullable, so a subclass must cope with a cleared title, flag, adapter or
     * page number.
     */
    public abstract void setPageTitle(@Nullable String pageTitle);
    public abstract void setSelected(@Nullable Boolean selected);
    public abstract void setViewModel(@Nullable app.gallery.ImagePagerAdapter viewModel);
    public abstract void setCurrentPage(@Nullable Integer currentPage);
    public abstract void setPageCount(@Nullable Integer pageCount);
}
