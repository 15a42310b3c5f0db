/*
 * Abstract binding for a product-details screen that stores the layout's views for a concrete
 * binding and exposes ProductDetailsViewModel as its single bindable variable. It holds five
 * ConstraintLayout sections, a collapsing toolbar, three nested bindings for included layouts
 * (info, review and price sections), five ViewStubProxy slots for parts inflated on demand, plus
 * images, texts and an action button.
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

public abstract class ProductDetailsBinding2 extends ViewDataBinding {

  @NonNull
  public final LoadingButton actionButton;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ImageView heroImage;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final ConstraintLayout priceLayout;
  @NonNull
  public final ConstraintLayout imageLayout;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final ProductDetailsToolbarLayoutBinding infoSection;
  @NonNull
  public final CollapsingToolbarLayout toolbar;
  @NonNull
  public final PagerBinding reviewSection;
  /**
   * A ViewStubProxy stands for a stub whose layout may not be inflated yet; its view or binding is
   * available only after inflation.
   */
  @NonNull
  public final ViewStubProxy reviewsStub;
  @NonNull
  public final ViewStubProxy optionsStub;
  @NonNull
  public final FilterOptionsBinding priceSection;
  @NonNull
  public final ImageView shareImage;
  @NonNull
  public final ViewStubProxy relatedStub;
  @NonNull
  public final ViewStubProxy couponStub;
  @NonNull
  public final ViewStubProxy bannerStub;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @Bindable
  protected ProductDetailsViewModel productDetails;

  /**
   * Parameter order differs from field declaration order (optionsStub comes right after toolbar,
   * for example), so a subclass must pass views by this signature, not by the field list; swapping
   * two same-typed parameters, such as two ConstraintLayouts or two stubs, would still compile.
   */
  protected ProductDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton actionButton, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      ConstraintLayout priceLayout, ConstraintLayout imageLayout, ConstraintLayout footerLayout,
      CollapsingToolbarLayout toolbar, ViewStubProxy optionsStub, ImageView heroImage,
      ImageView shareImage, FilterOptionsBinding priceSection, ProductDetailsToolbarLayoutBinding infoSection,
      PagerBinding reviewSection, ViewStubProxy reviewsStub, ViewStubProxy relatedStub,
      ViewStubProxy couponStub, ViewStubProxy bannerStub, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.priceLayout = priceLayout;
    this.imageLayout = imageLayout;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.optionsStub = optionsStub;
    this.heroImage = heroImage;
    this.shareImage = shareImage;
    this.priceSection = priceSection;
    this.infoSection = infoSection;
    this.reviewSection = reviewSection;
    this.reviewsStub = reviewsStub;
    this.relatedStub = relatedStub;
    this.couponStub = couponStub;
    this.bannerStub = bannerStub;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
