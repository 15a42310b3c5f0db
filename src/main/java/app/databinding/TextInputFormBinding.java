/*
 * Describes a text input field with a layout wrapper, a clear icon, a label and a counter. It
 * declares bindable slots for required and valid flags, a terms-accepted flag, three text values,
 * error and helper texts and an EditTextColors model. A subclass reads these slots to update the
 * five views, and the constructor only stores the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding.EditTextColors;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  /**
   * Every Boolean slot is boxed, so null is a possible state apart from true and false.
   */
  @Bindable
  protected Boolean emailRequired;

  @Bindable
  protected Boolean passwordRequired;

  @Bindable
  protected Boolean nameRequired;

  @Bindable
  protected Boolean phoneRequired;

  @Bindable
  protected Boolean addressRequired;

  @Bindable
  protected Boolean termsAccepted;

  /**
   * Typed as EditTextColors, so only that type can be bound here.
   */
  @Bindable
  protected EditTextColors inputModel;

  /**
   * The three values are plain String slots with no setters here, so a subclass updates them.
   */
  @Bindable
  protected String firstValue;

  @Bindable
  protected String secondValue;

  @Bindable
  protected String thirdValue;

  /**
   * Valid flags exist for email, password and name only, while required flags also cover phone and
   * address.
   */
  @Bindable
  protected Boolean emailValid;

  @Bindable
  protected Boolean passwordValid;

  @Bindable
  protected Boolean nameValid;

  @Bindable
  protected String errorText;

  @Bindable
  protected String helperText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView counterText;

  /**
   * Stored in parameter order; labelText and counterText are both TextViews, so swapping them
   * compiles but shows label text in the counter.
   */
  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, TextInputLayout inputLayout, ImageView clearIcon,
      TextView labelText, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.clearIcon = clearIcon;
    this.labelText = labelText;
    this.counterText = counterText;
  }
}
