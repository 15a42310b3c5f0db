/*
 * Operations a product details screen offers: inflating optional sections, hiding the favourite
 * icon, and reporting its variant layout, selector use, per-position display mode and whether its
 * style is standard.
 */
package com.valnelio.retailakbase.ui.view.product_details;

import android.content.Context;

import app.callbacks.BaseView;
import app.ui.widgets.VariantGroup;

public interface ProductDetailsView extends BaseView {
    void inflateVariants();

    void inflateReviews();

    void inflateToppings();

    void inflateSimilarProducts();

    void inflateRelatedProducts();

    void inflateDetailsInfo();

    void hideFavoriteIcon();

    Context getContext();

    void setLoading2(boolean loading);

    VariantGroup getVariantLayoutType();

    boolean usesSelectorLayout();

    ProductDetailsViewModel.DisplayMode getVariantDisplayMode(int varFraCount);

    boolean isStandardStyle();
}
