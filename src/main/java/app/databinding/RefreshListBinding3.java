/*
 * Holds a list view and a SwipeRefreshLayout, plus a bindable ConcernsViewModel in refreshModel
 * that starts null. The constructor stores both views once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.concerns.ConcernsViewModel;

public abstract class RefreshListBinding3 extends ViewDataBinding {

  /**
   * Both views come after the ViewDataBinding arguments, list first and then the refresh layout.
   */
  protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Bindable
  protected ConcernsViewModel refreshModel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;
}
