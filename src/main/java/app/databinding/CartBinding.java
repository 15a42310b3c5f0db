/*
 * Abstract binding with no view references, only a protected @Bindable cart of type
 * FeaturedCollectionImageItem for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home2.FeaturedCollectionImageItem;

public abstract class CartBinding extends ViewDataBinding {

  @Bindable
  protected FeaturedCollectionImageItem cart;

  protected CartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
