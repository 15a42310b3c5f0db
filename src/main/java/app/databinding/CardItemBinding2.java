/*
 * Exposes a product card layout as typed view references plus one bindable ProductDetailViewModel
 * that a subclass can bind into those views. Every view field is final and set once at
 * construction. Only item can change afterwards, and it is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.product.viewmodel.ProductDetailViewModel;

public abstract class CardItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * leftPanel and rightPanel are separate ConstraintLayout fields next to container; nothing here
   * sets any parent-child relation between them.
   */
  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  /**
   * dividerTop and dividerBottom are typed as plain View, so callers get only the generic View API
   * on them.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * This is the only bindable variable. It starts null, so any binding logic that reads it must
   * handle the unset case.
   */
  @Bindable
  protected ProductDetailViewModel item;

  /**
   * Takes nineteen views in a fixed order and assigns each one to the field of the same name.
   * Swapping two arguments of the same type, such as two labels, would still compile but would
   * attach the wrong view.
   */
  protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ConstraintLayout container, ConstraintLayout leftPanel,
      ConstraintLayout rightPanel, CardView card, ImageView iconFirst, ImageView iconSecond,
      ImageView iconThird, ImageView iconFourth, ImageView iconFifth, View dividerTop,
      View dividerBottom, TextView subtitle, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.card = card;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.subtitle = subtitle;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }
}
