/*
 * Wraps a card layout that shows a product image and a title, and binds both from one
 * ConcernItemViewModel. The constructor stores the card, image and title views; a subclass applies
 * the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import concern.viewmodel.ConcernItemViewModel;

public abstract class CardImageTitleBinding extends ViewDataBinding {
  /**
   * A single model backs both the image and the title, so changing it affects the whole card.
   */
  @Bindable
  protected ConcernItemViewModel cardModel;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView titleText;

  /**
   * cardContainer is the enclosing CardView and is passed separately from the root view given to
   * the base constructor.
   */
  protected CardImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, ImageView productImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.productImage = productImage;
    this.titleText = titleText;
  }
}
