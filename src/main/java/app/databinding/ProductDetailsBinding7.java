/*
 * Holds the views of a product details screen: an add button, content and bottom layouts, a
 * collapsing toolbar and three text views. It also holds three child bindings for included layouts
 * and five ViewStubProxy wrappers for sections inflated on demand. A ProductDetailsViewModel
 * variable is kept for a concrete subclass. Every reference is final and set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

public abstract class ProductDetailsBinding7 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected ProductDetailsViewModel mViewModel;
    @NonNull
    public final LoadingButton addButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * A ViewStubProxy holds a stub until it is inflated. After inflation, its view or binding is
     * reached through the proxy rather than a direct field.
     */
    @NonNull
    public final ViewStubProxy stubDelivery;
    /**
     * Included layouts are exposed as their own binding objects, so their views are reached
     * through these fields, one level down.
     */
    @NonNull
    public final ProductDetailsToolbarLayoutBinding toolbarBinding;
    @NonNull
    public final PagerBinding sliderBinding;
    @NonNull
    public final RadioOptionsBinding2 optionsBinding;
    @NonNull
    public final ViewStubProxy stubDescription;
    @NonNull
    public final ViewStubProxy stubRating;
    @NonNull
    public final ViewStubProxy stubOffers;
    @NonNull
    public final ViewStubProxy stubSimilar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descriptionText;

    /**
     * All fifteen references are positional, and stubs and child bindings are interleaved in the
     * list. The caller's order must match exactly, or each field gets the wrong object.
     */
    protected ProductDetailsBinding7(Object bindingComponent, @NonNull View root, int localFieldCount
        , LoadingButton addButton, LinearLayout contentLayout, ConstraintLayout bottomLayout, CollapsingToolbarLayout toolbarLayout, ViewStubProxy stubDelivery, ProductDetailsToolbarLayoutBinding toolbarBinding, PagerBinding sliderBinding, RadioOptionsBinding2 optionsBinding, ViewStubProxy stubDescription, ViewStubProxy stubRating, ViewStubProxy stubOffers, ViewStubProxy stubSimilar, TextView titleText, TextView priceText, TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.toolbarLayout = toolbarLayout;
        this.stubDelivery = stubDelivery;
        this.toolbarBinding = toolbarBinding;
        this.sliderBinding = sliderBinding;
        this.optionsBinding = optionsBinding;
        this.stubDescription = stubDescription;
        this.stubRating = stubRating;
        this.stubOffers = stubOffers;
        this.stubSimilar = stubSimilar;
        this.titleText = titleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

}
