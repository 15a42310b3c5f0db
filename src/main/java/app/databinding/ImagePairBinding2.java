/*
 * Abstract data-binding base for a layout with a start and an end ImageView, both stored from the
 * constructor. It also holds a bindable VariantValueItem that the layout's expressions read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.productvariants.VariantValueItem;

public abstract class ImagePairBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView startImage;

  @NonNull
  public final ImageView endImage;

  @Bindable
  protected VariantValueItem model;

  protected ImagePairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView startImage, ImageView endImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startImage = startImage;
    this.endImage = endImage;
  }
}
