/*
 * Abstract data-binding base for a dashboard layout: a headline, five card containers, four icons,
 * a progress bar, three separators and six labels. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding. It then stores each view passed in as a final
 * public field, so callers reach views without lookups. The one bindable variable is a
 * ProductDetailViewModel that a subclass assigns and reads during binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.product.viewmodel.ProductDetailViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView headline;

  @NonNull
  public final ConstraintLayout cardOne;

  @NonNull
  public final ConstraintLayout cardTwo;

  @NonNull
  public final ConstraintLayout cardThree;

  @NonNull
  public final ConstraintLayout cardFour;

  @NonNull
  public final ConstraintLayout cardFive;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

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

  @Bindable
  protected ProductDetailViewModel dashboardModel;

  /**
   * Parameters are positional and many share a type. A subclass must pass views in exactly this
   * order, because swapping two of the same type would compile but wire the wrong view to a field.
   */
  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headline, ConstraintLayout cardOne, ConstraintLayout cardTwo,
      ConstraintLayout cardThree, ConstraintLayout cardFour, ConstraintLayout cardFive,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ProgressBar loader, View separatorOne, View separatorTwo, View separatorThree,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.loader = loader;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }
}
