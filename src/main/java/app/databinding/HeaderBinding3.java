/*
 * Abstract data-binding base with no view fields. It only holds a bindable DrawerItemViewModel and
 * forwards construction to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.drawer.DrawerItemViewModel;

public abstract class HeaderBinding3 extends ViewDataBinding {
  @Bindable
  protected DrawerItemViewModel headerModel;

  protected HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
