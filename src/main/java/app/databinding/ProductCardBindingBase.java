/*
 * Holds the product card's fifteen views and its ProductDetailViewModel for a subclass that binds
 * them. The subclass locates the views once and hands them to the constructor. After that, the
 * public final fields let other code reach each view directly, without looking it up again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.product.viewmodel.ProductDetailViewModel;

/**
 * Views of a product card row without basket controls (ProductCardBinding): image, favourite,
 * feature tags and variant values, brand, name, price and offer labels.
 */
public abstract class ProductCardBindingBase extends ViewDataBinding {

  @Bindable
  protected ProductDetailViewModel mViewModel;

  @NonNull
  public final ConstraintLayout clProductInfo;
  @NonNull
  public final ConstraintLayout consPrice;
  @NonNull
  public final View emptySpace;
  @NonNull
  public final ImageView imgTint;
  @NonNull
  public final ImageView imgfavourite;
  @NonNull
  public final ImageView imgproduct;
  @NonNull
  public final RecyclerView recyclerAction;
  @NonNull
  public final View txtNoDiscountLeft;
  @NonNull
  public final View txtNoDiscountRight;
  @NonNull
  public final TextView txtOfferValidity;
  @NonNull
  public final TextView txtProductDiscountLabel;
  @NonNull
  public final TextView txtProductBrand;
  @NonNull
  public final TextView txtProductDiscountValue;
  @NonNull
  public final TextView txtProductName;
  @NonNull
  public final TextView txtProductValue;

  /**
   * Arguments are matched by position, and several share a type (two ConstraintLayouts, three
   * Views, three ImageViews, six TextViews). Swapped arguments of the same type still compile but
   * store the wrong view in a field. _localFieldCount is the number of observable fields the
   * subclass registers.
   */
  protected ProductCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProductInfo, ConstraintLayout consPrice, View emptySpace, ImageView imgTint,
      ImageView imgfavourite, ImageView imgproduct, RecyclerView recyclerAction, View txtNoDiscountLeft,
      View txtNoDiscountRight, TextView txtOfferValidity, TextView txtProductDiscountLabel,
      TextView txtProductBrand, TextView txtProductDiscountValue, TextView txtProductName,
      TextView txtProductValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProductInfo = clProductInfo;
    this.consPrice = consPrice;
    this.emptySpace = emptySpace;
    this.imgTint = imgTint;
    this.imgfavourite = imgfavourite;
    this.imgproduct = imgproduct;
    this.recyclerAction = recyclerAction;
    this.txtNoDiscountLeft = txtNoDiscountLeft;
    this.txtNoDiscountRight = txtNoDiscountRight;
    this.txtOfferValidity = txtOfferValidity;
    this.txtProductDiscountLabel = txtProductDiscountLabel;
    this.txtProductBrand = txtProductBrand;
    this.txtProductDiscountValue = txtProductDiscountValue;
    this.txtProductName = txtProductName;
    this.txtProductValue = txtProductValue;
  }
}
