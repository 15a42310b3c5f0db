/*
 * Wraps exactly one RecyclerView. The constructor stores only the list, so itemModel stays null
 * until it is assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import recentlyviewed.RecentlyViewedViewModel;

/**
 * Base binding for a single list, bound to a RecentlyViewedViewModel held in itemModel.
 */
public abstract class ListItemBinding extends ViewDataBinding {

  /**
   * Hands the binding component, root and local field count to ViewDataBinding first, as a Java
   * constructor must, then stores the list.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @Bindable
  protected RecentlyViewedViewModel itemModel;

  @NonNull
  public final RecyclerView list;
}
