/*
 * Abstract binding for an attribute input row made of an icon, a category Spinner, a title and a
 * subtitle, all fixed at construction, with a bindable AttributeInputViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import attribute.AttributeInputViewModel;

public abstract class SpinnerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final Spinner categorySpinner;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @Bindable
  protected AttributeInputViewModel viewModel;

  /**
   * The root view and local field count go to ViewDataBinding before the four view references are
   * stored; as final fields they cannot be replaced later.
   */
  protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, Spinner categorySpinner, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.categorySpinner = categorySpinner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
