/*
 * Declares a binding with one @Bindable variable of type OrdersFragment, held in mViewModel, and
 * two views, a RecyclerView and its SwipeRefreshLayout. Both views are stored as final non-null
 * fields after ViewDataBinding is initialised.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class RefreshListBinding2 extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected orders.OrdersFragment mViewModel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  protected RefreshListBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
      super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

}
