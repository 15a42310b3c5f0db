/*
 * Binds a SelectableItem, held in mCheckState, to a layout that has both a CheckBox and a
 * RadioButton. The constructor initialises ViewDataBinding and keeps both controls as final
 * non-null references.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class CheckRadioBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected app.ui.selection.SelectableItem mCheckState;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RadioButton radioButton;
  protected CheckRadioBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , CheckBox checkBox, RadioButton radioButton) {
      super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.radioButton = radioButton;
  }

}
