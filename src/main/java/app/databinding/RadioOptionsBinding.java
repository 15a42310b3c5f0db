/*
 * Holds a two-option picker: two radio buttons with their labels, an icon, a hint, two dividers
 * and a LoadingButton for submitting. All are bound to one UnitSelectViewModel that a subclass
 * applies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.unitdialog.UnitSelectViewModel;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

public abstract class RadioOptionsBinding extends ViewDataBinding {
  /**
   * One model drives both options, the hint and the submit button together.
   */
  @Bindable
  protected UnitSelectViewModel optionModel;

  /**
   * The submit button is a LoadingButton rather than a plain button.
   */
  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconImage;

  /**
   * The two radio buttons are exposed so callers can read or set the checked option directly.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView hintText;

  /**
   * Nine views are stored in parameter order. The dividers, the radio buttons and the labels come
   * in same-typed pairs, so swapping a pair compiles but attaches each view to the wrong field.
   */
  protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton submitButton, View dividerTop, View dividerBottom, ImageView iconImage,
      RadioButton firstRadio, RadioButton secondRadio, TextView firstLabel, TextView secondLabel,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.iconImage = iconImage;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.hintText = hintText;
  }
}
