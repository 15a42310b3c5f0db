/*
 * Holds an icon and two list views, primaryList and secondaryList, together with a bindable list
 * state of type BrandListViewModel. The constructor only stores the three views, and the state
 * stays null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.brands2.BrandListViewModel;

public abstract class DualListBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Protected, so only subclasses and classes in this package can read or replace it.
   */
  @Bindable
  protected BrandListViewModel listState;

  protected DualListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView primaryList, RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

}
