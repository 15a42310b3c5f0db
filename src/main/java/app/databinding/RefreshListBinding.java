/*
 * Abstract binding holding a RecyclerView and its SwipeRefreshLayout, both final and set at
 * construction, with a bindable ReviewListViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.review.ReviewListViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {

  @Bindable
  protected ReviewListViewModel viewModel;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * ViewDataBinding is initialised with the root and local field count before the list and refresh
   * layout are stored.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
