/*
 * Abstract data-binding base for a contact form. It has three text fields of the project's own
 * EditText type, a Spinner, a LoadingButton for submitting and an error TextView. The constructor
 * forwards the root and field count to ViewDataBinding and stores each view. The bindable
 * ContactInfoViewModel field holds the model the layout expressions use.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import contactinfo.ContactInfoViewModel;

public abstract class FormBinding2 extends ViewDataBinding {
  /**
   * This EditText is the retailakbase widget, not android.widget.EditText.
   */
  @NonNull
  public final EditText firstField;

  @NonNull
  public final EditText secondField;

  @NonNull
  public final EditText thirdField;

  @NonNull
  public final Spinner dropdown;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final TextView errorText;

  @Bindable
  protected ContactInfoViewModel formModel;

  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstField, EditText secondField, EditText thirdField, Spinner dropdown,
      LoadingButton submitButton, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.dropdown = dropdown;
    this.submitButton = submitButton;
    this.errorText = errorText;
  }
}
