/*
 * Abstract data-binding base for a layout inside a ConstraintLayout root field. It holds a text
 * input, three icons, a progress bar, a divider and two text views. The constructor forwards the
 * root and field count to ViewDataBinding and stores each view. The bindable variable is a
 * BasketViewModel, held for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.basket.BasketViewModel;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is android.widget.EditText, unlike the project's own EditText used by FormBinding2.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected BasketViewModel viewModel;

  /**
   * Several ImageView and TextView parameters sit side by side, so a subclass must keep this exact
   * order or views land in the wrong fields.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText searchInput, ImageView leadingIcon,
      ImageView trailingIcon, ImageView closeIcon, ProgressBar progressBar, View divider,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
