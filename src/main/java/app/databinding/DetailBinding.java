/*
 * Abstract data-binding base whose layout exposes no view fields, only a bindable
 * CollectionsSection variable. The constructor just forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home2.CollectionsSection;

public abstract class DetailBinding extends ViewDataBinding {
  @Bindable
  protected CollectionsSection detailModel;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
