/*
 * Holds the views of a product details screen: three loading buttons, three constraint layouts, a
 * collapsing toolbar, a search input, a frame container, tabs and six text views. It also holds
 * three included layouts, kept as their own binding objects, and four view stubs. The only
 * bindable value is a ProductDetailsViewModel, which the constructor leaves null. Each view
 * reference is final and assigned exactly once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

public abstract class ProductDetailsBinding6 extends ViewDataBinding {

  /**
   * Parameters and fields follow the same order. A new view therefore needs a parameter, a field
   * and an assignment, and every caller must pass its argument in the matching position.
   */
  protected ProductDetailsBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton addToCartButton, LoadingButton buyNowButton, LoadingButton shareButton,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      CollapsingToolbarLayout toolbarLayout, EditText searchInput,
      ProductDetailBinding3 includedHeader, ProgressImageBinding includedBanner,
      ViewStubProxy stubReviews, PagerBinding includedGallery, ViewStubProxy stubRelated,
      ViewStubProxy stubOffers, ViewStubProxy stubSpecs, FrameLayout container, TabLayout tabs,
      TextView titleText, TextView priceText, TextView brandText, TextView ratingText,
      TextView stockText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartButton = addToCartButton;
    this.buyNowButton = buyNowButton;
    this.shareButton = shareButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.toolbarLayout = toolbarLayout;
    this.searchInput = searchInput;
    this.includedHeader = includedHeader;
    this.includedBanner = includedBanner;
    this.stubReviews = stubReviews;
    this.includedGallery = includedGallery;
    this.stubRelated = stubRelated;
    this.stubOffers = stubOffers;
    this.stubSpecs = stubSpecs;
    this.container = container;
    this.tabs = tabs;
    this.titleText = titleText;
    this.priceText = priceText;
    this.brandText = brandText;
    this.ratingText = ratingText;
    this.stockText = stockText;
    this.descriptionText = descriptionText;
  }

  /**
   * Null until assigned; this is the screen's only bindable value.
   */
  @Bindable
  protected ProductDetailsViewModel mProductDetailModel;

  @NonNull
  public final LoadingButton addToCartButton;

  @NonNull
  public final LoadingButton buyNowButton;

  @NonNull
  public final LoadingButton shareButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * This EditText is imported from another package, not android.widget.EditText, so the search
   * input exposes that class's API.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * An included layout is held as its binding object, so its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ProductDetailBinding3 includedHeader;

  @NonNull
  public final ProgressImageBinding includedBanner;

  /**
   * A ViewStubProxy stays uninflated until it is inflated through the proxy. Before that its
   * binding is null and the stub's layout has no views.
   */
  @NonNull
  public final ViewStubProxy stubReviews;

  @NonNull
  public final PagerBinding includedGallery;

  @NonNull
  public final ViewStubProxy stubRelated;

  @NonNull
  public final ViewStubProxy stubOffers;

  @NonNull
  public final ViewStubProxy stubSpecs;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView descriptionText;
}
