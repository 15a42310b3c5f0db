/*
 * Declares the views of the first product details layout for a subclass that binds them. These are
 * the add and quantity controls, the toolbar, the included gallery, toolbar and description
 * bindings, and five ViewStubProxy sections that inflate later. The subclass supplies
 * setViewModel, while getViewModel returns the stored field, so code holding only this base type
 * can both set and read the screen's model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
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
 * The views of product_details_type_1_layout (ProductDetailsBinding4 binds them): the gallery,
 * toolbar and description includes, quantity and add buttons, and the stubs of the sections that
 * appear once the product's details arrive.
 */
public abstract class ProductDetailsBindingBase extends ViewDataBinding {
    @NonNull
    public final LoadingButton addButton;
    @NonNull
    public final ConstraintLayout basketLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout quantityLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ViewStubProxy detailsInfoStub;
    @NonNull
    public final ImageView minusButton;
    @NonNull
    public final ImageView plusButton;
    /**
     * Binding of the included description layout. Its typed setters, not setVariable, carry values
     * into it, because its setVariable accepts no id.
     */
    @NonNull
    public final ProductDetailsDescriptionLayoutBinding descriptionBinding;
    @NonNull
    public final ProductDetailsToolbarLayoutBinding toolbarBinding;
    @NonNull
    public final ProductDetailsSliderLayoutBinding sliderBinding;
    /**
     * The stub proxies themselves are never null, but their getRoot and getBinding stay null until
     * the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy toppingsStub;
    @NonNull
    public final ViewStubProxy variantsStub;
    @NonNull
    public final ViewStubProxy relatedProductsStub;
    @NonNull
    public final ViewStubProxy similarProductsStub;
    @NonNull
    public final TextView offerText;
    @NonNull
    public final TextView pointsTextView;

    @Bindable
    protected ProductDetailsViewModel viewModel;

    /**
     * Positional parameters with repeated types (three ConstraintLayouts, two ImageViews, five
     * ViewStubProxy values, two TextViews) mean a swapped pair still compiles but wires a field to
     * the wrong view.
     */
    protected ProductDetailsBindingBase(Object bindingComponent, View root, int localFieldCount,
            LoadingButton addButton, ConstraintLayout basketLayout, ConstraintLayout rootLayout,
            ConstraintLayout quantityLayout, CollapsingToolbarLayout collapsingToolbar, ViewStubProxy detailsInfoStub,
            ImageView minusButton, ImageView plusButton, ProductDetailsDescriptionLayoutBinding descriptionBinding,
            ProductDetailsToolbarLayoutBinding toolbarBinding, ProductDetailsSliderLayoutBinding sliderBinding,
            ViewStubProxy toppingsStub, ViewStubProxy variantsStub, ViewStubProxy relatedProductsStub,
            ViewStubProxy similarProductsStub, TextView offerText, TextView pointsTextView) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.basketLayout = basketLayout;
        this.rootLayout = rootLayout;
        this.quantityLayout = quantityLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.detailsInfoStub = detailsInfoStub;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.descriptionBinding = descriptionBinding;
        this.toolbarBinding = toolbarBinding;
        this.sliderBinding = sliderBinding;
        this.toppingsStub = toppingsStub;
        this.variantsStub = variantsStub;
        this.relatedProductsStub = relatedProductsStub;
        this.similarProductsStub = similarProductsStub;
        this.offerText = offerText;
        this.pointsTextView = pointsTextView;
    }

    /**
     * Abstract so that each layout variant decides how the model reaches its views.
     */
    public abstract void setViewModel(@Nullable ProductDetailsViewModel viewModel);

    @Nullable
    public ProductDetailsViewModel getViewModel() {
        // Returns the field as it was last written, which is null before any model has been
        // stored.
        return viewModel;
    }
}
