/*
 * Declares the views of a product details screen for a subclass that binds them to a
 * ProductDetailsViewModel. Plain views and the bindings of included layouts exist from
 * construction. The optional sections are ViewStubProxy objects that inflate their layouts only
 * when asked, so their bindings stay null until then. The abstract setViewModel leaves the binding
 * step to each subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.product_details.ProductDetailsViewModel;

/**
 * The views of product_details_type_2_layout (style "12", ProductDetailsBinding5 binds them): the
 * gallery, toolbar and description includes, the offer, points and description texts, the add
 * button, and the stubs of the sections that appear with the product's details, reviews among them.
 */
public abstract class ProductDetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final LoadingButton btnAddToBasket;
    @NonNull
    public final ConstraintLayout clBasket;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Like the other stub fields, this proxy is never null, but its getRoot and getBinding return
     * views only after isInflated becomes true.
     */
    @NonNull
    public final ViewStubProxy detailsInfoLayout;
    @NonNull
    public final ProductDetailsDescriptionType2LayoutBinding descriptionLayout;
    @NonNull
    public final ProductDetailsToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final ViewStubProxy productReviewsLayout;
    @NonNull
    public final ProductDetailsSliderLayoutBinding sliderLayout;
    @NonNull
    public final ViewStubProxy productToppingsView;
    @NonNull
    public final ViewStubProxy productVariantsView;
    @NonNull
    public final ViewStubProxy relatedProductsLayout;
    @NonNull
    public final ViewStubProxy similarProductsLayout;
    @NonNull
    public final TextView tvOffer;
    @NonNull
    public final TextView tvPoints;
    @NonNull
    public final TextView tvDescription;

    @Bindable
    protected ProductDetailsViewModel viewModel;

    /**
     * Parameters are positional and several share a type (six ViewStubProxy values, three
     * TextViews, two ConstraintLayouts). A swapped pair therefore compiles but points a field at
     * the wrong view.
     */
    protected ProductDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LoadingButton btnAddToBasket, ConstraintLayout clBasket, ConstraintLayout clRoot,
            CollapsingToolbarLayout collapsingToolbar, ViewStubProxy detailsInfoLayout,
            ProductDetailsDescriptionType2LayoutBinding descriptionLayout, ProductDetailsToolbarLayoutBinding toolbarLayout,
            ViewStubProxy productReviewsLayout, ProductDetailsSliderLayoutBinding sliderLayout,
            ViewStubProxy productToppingsView, ViewStubProxy productVariantsView, ViewStubProxy relatedProductsLayout,
            ViewStubProxy similarProductsLayout, TextView tvOffer, TextView tvPoints, TextView tvDescription) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddToBasket = btnAddToBasket;
        this.clBasket = clBasket;
        this.clRoot = clRoot;
        this.collapsingToolbar = collapsingToolbar;
        this.detailsInfoLayout = detailsInfoLayout;
        this.descriptionLayout = descriptionLayout;
        this.toolbarLayout = toolbarLayout;
        this.productReviewsLayout = productReviewsLayout;
        this.sliderLayout = sliderLayout;
        this.productToppingsView = productToppingsView;
        this.productVariantsView = productVariantsView;
        this.relatedProductsLayout = relatedProductsLayout;
        this.similarProductsLayout = similarProductsLayout;
        this.tvOffer = tvOffer;
        this.tvPoints = tvPoints;
        this.tvDescription = tvDescription;
    }

    /**
     * Abstract so that callers holding only this base type can set the model without knowing which
     * layout variant they have.
     */
    public abstract void setViewModel(@Nullable ProductDetailsViewModel viewModel);
}
