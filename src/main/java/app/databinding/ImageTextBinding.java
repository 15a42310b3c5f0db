/*
 * Abstract binding with start and end images around a label, all final and set in the constructor,
 * and a bindable VariantValueItem as its view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.productvariants.VariantValueItem;

public abstract class ImageTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView startImage;
  @NonNull
  public final ImageView endImage;
  @NonNull
  public final TextView labelText;
  @Bindable
  protected VariantValueItem viewModel;

  /**
   * Views are stored after ViewDataBinding is set up with the root and local field count.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView startImage, ImageView endImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startImage = startImage;
    this.endImage = endImage;
    this.labelText = labelText;
  }
}
