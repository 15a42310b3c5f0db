/*
 * Abstract binding holding one close ImageButton and a bindable ProductListViewModel; the button
 * reference is final and supplied once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.product.binding.ProductListViewModel;

public abstract class ImageButtonBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;

  @Bindable
  protected ProductListViewModel viewModel;

  protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }
}
