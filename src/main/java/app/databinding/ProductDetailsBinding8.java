/*
 * Abstract data-binding base for a product-details screen: a collapsing toolbar, header, body and
 * footer containers, two images, two text views and a LoadingButton. Three nested bindings of
 * included layouts and five ViewStubProxy wrappers supply the rest of the screen. The constructor
 * forwards the root and field count to ViewDataBinding and stores every argument as a final field.
 * The bindable ProductDetailsViewModel is the one variable a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

public abstract class ProductDetailsBinding8 extends ViewDataBinding {
  @NonNull
  public final LoadingButton actionButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A ViewStubProxy's view and binding are null until the stub inflates, so check isInflated or
   * getBinding before use; this holds for every stub field here.
   */
  @NonNull
  public final ViewStubProxy topStub;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * These are nested bindings of included layouts, each a full ViewDataBinding with its own views
   * and variables.
   */
  @NonNull
  public final ProductDetailsDescriptionLayoutBinding sectionOne;

  @NonNull
  public final ProductDetailsToolbarLayoutBinding sectionTwo;

  @NonNull
  public final PagerBinding sectionThree;

  @NonNull
  public final ViewStubProxy bottomStub;

  @NonNull
  public final ViewStubProxy sideStub;

  @NonNull
  public final ViewStubProxy overlayStub;

  @NonNull
  public final ViewStubProxy footerStub;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ProductDetailsViewModel productModel;

  /**
   * Arguments are positional and several share a type, so passing them out of order would compile
   * yet wire the wrong views.
   */
  protected ProductDetailsBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton actionButton, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout, CollapsingToolbarLayout collapsingToolbar,
      ViewStubProxy topStub, ImageView heroImage, ImageView logoImage,
      ProductDetailsDescriptionLayoutBinding sectionOne, ProductDetailsToolbarLayoutBinding sectionTwo,
      PagerBinding sectionThree, ViewStubProxy bottomStub, ViewStubProxy sideStub,
      ViewStubProxy overlayStub, ViewStubProxy footerStub, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.topStub = topStub;
    this.heroImage = heroImage;
    this.logoImage = logoImage;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.bottomStub = bottomStub;
    this.sideStub = sideStub;
    this.overlayStub = overlayStub;
    this.footerStub = footerStub;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
