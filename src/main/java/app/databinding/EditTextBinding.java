/*
 * Declares a binding with one @Bindable AttributeInputViewModel and one view, a custom EditText
 * from the retail base library. The view is stored after the base ViewDataBinding has been set up.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class EditTextBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected attribute.AttributeInputViewModel mState;
    @NonNull
    public final com.valnelio.retailakbase.ui.base.edittext.EditText input;
  protected EditTextBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.valnelio.retailakbase.ui.base.edittext.EditText input) {
      super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }

}
