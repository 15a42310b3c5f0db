/*
 * Holds a card layout's card, image and label views, plus a bindable category item that stays null
 * until assigned, since the constructor only stores the three views.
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

public abstract class CardItemBinding3 extends ViewDataBinding {

  /**
   * Passes the local field count, the number of observable fields the binding can track, to
   * ViewDataBinding before storing the views.
   */
  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.label = label;
  }

  @Bindable
  protected BaseCategoryItem cardModel;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;
}
