/*
 * Holds the icon, Spinner, label and hint views of a drop-down form row, plus one bindable
 * AreaDropDown for a subclass to bind into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.area.AreaDropDown;

public abstract class SpinnerFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final Spinner picker;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  /**
   * Null until assigned.
   */
  @Bindable
  protected AreaDropDown viewModel;

  /**
   * label and hint are both TextView, so passing them in swapped order compiles but binds the
   * wrong view.
   */
  protected SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Spinner picker, TextView label, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.picker = picker;
    this.label = label;
    this.hint = hint;
  }
}
