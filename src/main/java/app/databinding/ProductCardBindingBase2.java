/*
 * Holds a banner card's single image view, fixed at construction, and a @Bindable
 * BannerItemViewModel that the subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerItemViewModel;

/**
 * Views of a banner image card (ProductCardBinding2): the image of a banner item.
 */
public abstract class ProductCardBindingBase2 extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @Bindable
  protected BannerItemViewModel item;

  protected ProductCardBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
