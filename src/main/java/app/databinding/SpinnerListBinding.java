/*
 * Holds a form with a Spinner, a RecyclerView, an icon and a LoadingButton for submitting, all
 * driven by one AreaViewModel that a subclass applies to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.area.AreaViewModel;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

public abstract class SpinnerListBinding extends ViewDataBinding {
  /**
   * Starts out null until a subclass stores an AreaViewModel here.
   */
  @Bindable
  protected AreaViewModel listModel;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The spinner is exposed directly so callers can read the selection or attach listeners beyond
   * the bound model.
   */
  @NonNull
  public final Spinner sortSpinner;

  /**
   * The four views are distinct types, so an argument in the wrong position fails to compile
   * instead of being miswired.
   */
  protected SpinnerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton submitButton, ImageView iconImage, RecyclerView itemList, Spinner sortSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.sortSpinner = sortSpinner;
  }
}
