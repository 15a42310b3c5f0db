/*
 * Abstract data-binding base for a form layout. It holds three Spinners, a logo ImageView, a
 * LoadingButton and one bindable AreaViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.area.AreaViewModel;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

public abstract class FormButtonBinding extends ViewDataBinding {

  /**
   * Bindable form view model, with no accessor declared in this class.
   */
  @Bindable
  protected AreaViewModel mFormState;

  @NonNull
  public final Spinner citySpinner;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Spinner regionSpinner;

  @NonNull
  public final LoadingButton submitButton;

  /**
   * The parameter order differs from the field order, so callers must pass the button, then the
   * logo, then the country, region and city spinners; the spinners share a type, so swapping two
   * of them still compiles.
   */
  protected FormButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton submitButton, ImageView logo, Spinner countrySpinner, Spinner regionSpinner,
      Spinner citySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.logo = logo;
    this.countrySpinner = countrySpinner;
    this.regionSpinner = regionSpinner;
    this.citySpinner = citySpinner;
  }

}
