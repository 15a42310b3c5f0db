/*
 * Abstract binding for a form with a LoadingButton, three EditText fields and a divider, all final
 * and set at construction, with a bindable ChangePasswordPresenter as its view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import changepassword.ChangePasswordPresenter;

public abstract class FormBinding extends ViewDataBinding {

  @NonNull
  public final LoadingButton submitButton;
  /**
   * These are the retailakbase EditText type, not android.widget.EditText, so only that class's
   * API is available on them.
   */
  @NonNull
  public final EditText firstInput;
  @NonNull
  public final EditText secondInput;
  @NonNull
  public final EditText thirdInput;
  @NonNull
  public final View divider;
  @Bindable
  protected ChangePasswordPresenter viewModel;

  /**
   * The root and local field count go to ViewDataBinding before the five views are stored in
   * declaration order.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton submitButton, EditText firstInput, EditText secondInput, EditText thirdInput,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.divider = divider;
  }
}
