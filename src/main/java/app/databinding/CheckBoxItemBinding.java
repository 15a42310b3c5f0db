/*
 * Abstract data-binding base for a single-checkbox row. It keeps the CheckBox reference given to
 * its constructor and a bindable FilterItemViewModel field that a subclass fills for the layout's
 * expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.filter.FilterItemViewModel;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  protected FilterItemViewModel checkModel;

  protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
