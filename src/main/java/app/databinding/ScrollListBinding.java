/*
 * Exposes a horizontal scroller, an empty view and a RecyclerView, with one bindable ItemAdapter
 * of BannerItemViewModel for a subclass to apply.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerItemViewModel;
import app.ui.selection.ItemAdapter;

public abstract class ScrollListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView scroller;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * Null until assigned. Its element type fixes which items the list can be bound with.
   */
  @Bindable
  protected ItemAdapter<BannerItemViewModel> items;

  /**
   * Keeps each of the three views in the field of the same name.
   */
  protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView scroller, View emptyView, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scroller = scroller;
    this.emptyView = emptyView;
    this.list = list;
  }
}
