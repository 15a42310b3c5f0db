/*
 * Binds no views of its own and carries only a bindable IndicatorItem, which stays null until
 * assigned. Its constructor just forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.IndicatorItem;

public abstract class PlainBinding2 extends ViewDataBinding {

  protected PlainBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected IndicatorItem dataModel;

}
