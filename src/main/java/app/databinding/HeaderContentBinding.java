/*
 * Abstract data-binding base for a header layout. It holds final references to three
 * ConstraintLayout sections, eight TextViews, five ImageViews and four plain Views, plus one
 * bindable ProductDetailViewModel. The constructor only stores the views it is given; it does no
 * lookup, inflation or binding of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.product.viewmodel.ProductDetailViewModel;

public abstract class HeaderContentBinding extends ViewDataBinding {

  /**
   * Bindable view model, set through the data-binding variable mechanism. No setter or getter for
   * it is declared in this class.
   */
  @Bindable
  protected ProductDetailViewModel mViewModel;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final View indicatorBottom;

  @NonNull
  public final View indicatorTop;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * The arguments come in an order unrelated to the field order: primaryText first, footerText
   * last, with layouts, dividers, icons and indicators in between. Many arguments share a type, so
   * swapping two of them compiles without error and silently points a field at the wrong view.
   * Keep this order in step with whatever builds the subclass.
   */
  protected HeaderContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout, View dividerTop, View dividerBottom, ImageView iconLeft,
      ImageView iconRight, ImageView iconStart, ImageView iconEnd, ImageView iconCenter,
      View indicatorTop, View indicatorBottom, TextView secondaryText, TextView tertiaryText,
      TextView captionText, TextView subtitleText, TextView hintText, TextView labelText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconCenter = iconCenter;
    this.indicatorTop = indicatorTop;
    this.indicatorBottom = indicatorBottom;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.footerText = footerText;
  }

}
