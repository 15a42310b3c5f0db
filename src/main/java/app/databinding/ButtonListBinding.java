/*
 * Exposes two buttons and a RecyclerView from one layout, with a single bindable
 * GiftBasketViewModel that a subclass applies to those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.basket3.GiftBasketViewModel;

public abstract class ButtonListBinding extends ViewDataBinding {
  /**
   * Starts out null until a subclass stores a view model here.
   */
  @Bindable
  protected GiftBasketViewModel mViewModel;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The three view references are final and are assigned once, after the base binding is
   * initialised.
   */
  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, AppCompatButton secondButton, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.itemList = itemList;
  }
}
