/*
 * Binds a single IndicatorItem to a layout that exposes no view references. The constructor only
 * forwards its arguments to the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.IndicatorItem;

public abstract class StateOnlyBinding extends ViewDataBinding {
  @Bindable
  protected IndicatorItem stateModel;

  protected StateOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
