/*
 * Declares the binding for a product-details screen built around a @Bindable
 * ProductDetailsViewModel. It mixes plain views (a LoadingButton, layouts, a collapsing toolbar
 * and four text views) with three nested bindings and six ViewStubProxy placeholders. The
 * constructor initialises ViewDataBinding and then stores each of the seventeen references. Views
 * inside the nested bindings and stubs are reached through those objects, not through fields of
 * this class.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ProductDetailsBinding3 extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel mProductDetails;
    @NonNull
    public final com.valnelio.retailakbase.ui.base.buttons.LoadingButton addButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbar;
    /**
     * A ViewStubProxy wraps a ViewStub that inflates on demand. Until isInflated() is true, its
     * inflated view and binding are null, so callers must check before reaching into any of the
     * six stubs.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stubOne;
    /**
     * header and summary are bindings of included layouts, and their views and variables are set
     * through those objects.
     */
    @NonNull
    public final RadioOptionsBinding2 header;
    @NonNull
    public final ProductDetailsToolbarLayoutBinding summary;
    @NonNull
    public final androidx.databinding.ViewStubProxy stubTwo;
    /**
     * bottomPager is a PagerBinding, so its page title, count and adapter go through that class's
     * abstract setters.
     */
    @NonNull
    public final PagerBinding bottomPager;
    @NonNull
    public final androidx.databinding.ViewStubProxy stubThree;
    @NonNull
    public final androidx.databinding.ViewStubProxy stubFour;
    @NonNull
    public final androidx.databinding.ViewStubProxy stubFive;
    @NonNull
    public final androidx.databinding.ViewStubProxy stubSix;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView ratingText;
  /**
   * Several arguments share a type, such as the six ViewStubProxy and the four TextView arguments,
   * so the argument order alone decides which field gets each one.
   */
  protected ProductDetailsBinding3(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.valnelio.retailakbase.ui.base.buttons.LoadingButton addButton, LinearLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbar
        , androidx.databinding.ViewStubProxy stubOne, RadioOptionsBinding2 header
        , ProductDetailsToolbarLayoutBinding summary, androidx.databinding.ViewStubProxy stubTwo
        , PagerBinding bottomPager, androidx.databinding.ViewStubProxy stubThree, androidx.databinding.ViewStubProxy stubFour
        , androidx.databinding.ViewStubProxy stubFive, androidx.databinding.ViewStubProxy stubSix
        , TextView titleText, TextView priceText, TextView descriptionText, TextView ratingText) {
      super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.stubOne = stubOne;
    this.header = header;
    this.summary = summary;
    this.stubTwo = stubTwo;
    this.bottomPager = bottomPager;
    this.stubThree = stubThree;
    this.stubFour = stubFour;
    this.stubFive = stubFive;
    this.stubSix = stubSix;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.ratingText = ratingText;
  }

}
