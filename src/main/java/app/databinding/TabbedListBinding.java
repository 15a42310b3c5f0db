/*
 * Abstract data-binding base for a tabbed list screen. The constructor stores a TabLayout, a
 * SwipeRefreshLayout, two RecyclerViews and two ViewStubProxy wrappers, and a bindable
 * CategoriesFragment variable is held for a subclass. The stub proxies hold their layouts
 * uninflated, so their views and bindings stay null until inflation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import listing.CategoriesFragment;

public abstract class TabbedListBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy emptyStub;

  @NonNull
  public final ViewStubProxy errorStub;

  @NonNull
  public final RecyclerView itemList;

  /**
   * A second RecyclerView kept apart from itemList; both are final and set once in the
   * constructor.
   */
  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabs;

  @Bindable
  protected CategoriesFragment listModel;

  protected TabbedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy emptyStub, ViewStubProxy errorStub, RecyclerView itemList,
      RecyclerView secondaryList, SwipeRefreshLayout refreshLayout, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.itemList = itemList;
    this.secondaryList = secondaryList;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
  }
}
