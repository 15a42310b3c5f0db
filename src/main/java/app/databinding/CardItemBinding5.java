/*
 * Abstract data-binding base for a card layout with an image and a label. The constructor passes
 * the root and field count up to ViewDataBinding and stores the three views. The bindable item
 * field holds the BaseCategoryItem that the layout expressions read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.items.BaseCategoryItem;

public abstract class CardItemBinding5 extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @Bindable
  protected BaseCategoryItem item;

  protected CardItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.label = label;
  }
}
