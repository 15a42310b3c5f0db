/*
 * Shows product details in one of several layouts, chosen from the PRODUCT_DETAILS_SCREEN_STYLE
 * setting. getLayoutId stores that code in styleCode. The variant layout type, display mode,
 * selector use, standard style, background colour and toolbar collapse all branch on the stored
 * code. The inflate methods expand optional sections from ViewStubs, and each one skips a stub the
 * chosen layout lacks. For expandable-variant styles, the inflated list is bound to the variants
 * view model and resized on every global layout pass.
 */
package com.valnelio.retailakbase.ui.view.product_details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import java.util.Objects;

import app.databinding.ExpandableListBinding2;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.AppUtils;
import app.variants.VariantListViewModel;
import app.ui.widgets.VariantGroup;

public class ProductDetailsActivity extends BaseBindingActivity<ViewDataBinding, ProductDetailsViewModel> implements ProductDetailsView {

    /**
     * Null until getLayoutId runs; the String switches below throw NullPointerException on null,
     * so getLayoutId must run before them.
     */
    private String styleCode;

    private ViewGroup rootView;

    private ExpandableListView variantsList;

    /**
     * Used only for style "13". Once the bar collapses, the toolbar margins are zeroed, and they
     * are restored when the bar is fully expanded again.
     */
    private void setupToolbarCollapse() {

        AppBarLayout appBarLayout = getBinding().getRoot().findViewById(R.id.app_bar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // State kept across callbacks: the collapsed flag, the cached scroll range (-1 means
            // not yet read), and whether the next callback should re-read that range.
            boolean isCollapsed = false;
            int totalScrollRange = -1;
            boolean skipNextOffset = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first callback and again on the callback after each
                // margin change, since the layout change can alter it.
                if (skipNextOffset || totalScrollRange == -1) {
                    skipNextOffset = false;
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                Toolbar toolbar = getBinding().getRoot().findViewById(R.id.toolbar);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                // Collapsed means the offset has reached minus the range; for example, with range
                // 300 an offset of -300 gives 0. The isCollapsed flag stops this branch from
                // running again on every later scroll.
                if (!isCollapsed && totalScrollRange + verticalOffset <= 0) {
                    // collapsed
                    isCollapsed = true;
                    layoutParams.setMargins(0, 0, 0, 0);
                    toolbar.setLayoutParams(layoutParams);
                    skipNextOffset = true;
                    // Animates the bar the rest of the way to fully collapsed once the threshold
                    // is hit.
                    appBarLayout.setExpanded(false, true);
                } else if (isCollapsed && verticalOffset == 0) {
                    // expanded
                    isCollapsed = false;
                    // Margins are in pixels and apply only once the bar is back at offset 0.
                    layoutParams.setMargins(40, 70, 30, 0);
                    toolbar.setLayoutParams(layoutParams);
                    skipNextOffset = true;
                }
            }
        });
    }

    /**
     * Does nothing until onCreate has set rootView. The listener runs on every layout pass but
     * only acts after the expandable variants stub has set variantsList.
     */
    private void setupGlobalLayoutListener() {

        if (rootView == null) {
            return;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (variantsList != null) {
                    AppUtils.adjustExpandableListHeight(variantsList, -1);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {

        // Example: "21" selects type 4 and "28" selects type 10; any code not listed, including
        // "29", falls to type 1.
        styleCode = AppSettings.getStyleString(AppSettingKey.PRODUCT_DETAILS_SCREEN_STYLE);
        switch (styleCode) {
            case "12":
                return R.layout.product_details_type_2_layout;
            case "13":
                return R.layout.product_details_type_3_layout;
            case "21":
                return R.layout.product_details_type_4_layout;
            case "22":
                return R.layout.product_details_type_5_layout;
            case "23":
                return R.layout.product_details_type_6_layout;
            case "24":
                return R.layout.product_details_type_7_layout;
            case "25":
                return R.layout.product_details_type_8_layout;
            case "26":
                return R.layout.product_details_type_9_layout;
            case "28":
                return R.layout.product_details_type_10_layout;
            default:
                return R.layout.product_details_type_1_layout;
        }
    }

    @Override
    protected int submitReview() {
        return R.layout.shimmer_product_details_layout;
    }

    @Override
    protected Class<ProductDetailsViewModel> getViewModelClass() {
        return ProductDetailsViewModel.class;
    }

    @Override
    protected void bindViewModel(ProductDetailsViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    protected int openAuthorization2() {
        return 1;
    }

    @Override
    public void setLoading2(boolean loading) {

    }

    @Override
    public void inflateVariants() {
        // Repeat calls are no-ops once the stub is gone from the hierarchy, because the lookup
        // then returns null.
        ViewStub stub = getBinding().getRoot().findViewById(R.id.product_variants_view);
        if (stub != null) {
            // Calling this for styles "13" and "24" also registers a global layout listener, as a
            // side effect.
            if (getVariantLayoutType() == VariantGroup.EXPANDABLE_VARIANTS) {
                // The listener must be set before inflate(), because onInflate fires during that
                // call.
                stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub, View inflated) {
                        ExpandableListBinding2 layoutBinding = DataBindingUtil.bind(inflated);
                        if (layoutBinding != null) {
                            // The cast assumes that in expandable style the variants view model is
                            // a VariantListViewModel.
                            layoutBinding.setViewModel((VariantListViewModel) getViewModel().variantsViewModel);
                            variantsList = layoutBinding.expandableList;
                        }
                    }
                });
            }

            stub.inflate();
        }
    }

    @Override
    public void inflateReviews() {
        View view = getBinding().getRoot().findViewById(R.id.product_reviews_layout);
        // The id is type-checked, so only a ViewStub is inflated; null or any other view is left
        // alone.
        if (view instanceof ViewStub) {
            ((ViewStub) view).inflate();
        }
    }

    @Override
    public void inflateToppings() {

        ViewStub viewStub = getBinding().getRoot().findViewById(R.id.product_toppings_view);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    @Override
    public void inflateSimilarProducts() {

        ViewStub viewStub = getBinding().getRoot().findViewById(R.id.similar_products_layout);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    @Override
    public void inflateRelatedProducts() {
        ViewStub viewStub = getBinding().getRoot().findViewById(R.id.related_products_layout);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    @Override
    public void inflateDetailsInfo() {
        ViewStub viewStub = getBinding().getRoot().findViewById(R.id.details_info_layout);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    @Override
    public void hideFavoriteIcon() {

        View rootView = getBinding().getRoot();

        // Assumes the layout has a product_slider containing the favourite icon; the lookup chain
        // fails otherwise.
        AppUtils.hideView(rootView.findViewById(R.id.product_slider).findViewById(R.id.iv_fav_fad));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public VariantGroup getVariantLayoutType() {

        // Each style maps to one variant group, and any other code gets the grid selector.
        switch (styleCode) {
            case "12":
                return VariantGroup.SELECTOR_VARIANTS;
            case "22":
                return VariantGroup.SELECTOR_VARIANTS;
            case "13":
            case "24":

                setupGlobalLayoutListener();
                return VariantGroup.EXPANDABLE_VARIANTS;
            case "28":
                return VariantGroup.SELECTOR_COLOR_ITEM_CELL_VARIANTS;
            case "29":
                return VariantGroup.ITEM_CELL_VARIANTS;
        }
        return VariantGroup.GRID_SELECTOR_VARIANTS;
    }

    @Override
    public ProductDetailsViewModel.DisplayMode getVariantDisplayMode(int fragmentPosition) {
        // Only style "28" varies by position: 0, 1 and 2 give PRIMARY, SECONDARY and TERTIARY. Any
        // other position, such as 3, falls out of both switches to PRIMARY, as does every other
        // style.
        switch (styleCode) {
            case "28":
                switch (fragmentPosition) {
                    case 0:
                        return ProductDetailsViewModel.DisplayMode.PRIMARY;
                    case 1:
                        return ProductDetailsViewModel.DisplayMode.SECONDARY;
                    case 2:
                        return ProductDetailsViewModel.DisplayMode.TERTIARY;
                }
        }
        return ProductDetailsViewModel.DisplayMode.PRIMARY;
    }

    @Override
    public boolean usesSelectorLayout() {
        // True for exactly the two styles that getVariantLayoutType maps to SELECTOR_VARIANTS.
        switch (styleCode) {
            case "12":
            case "22":
                return true;
        }
        return false;
    }

    @Override
    protected boolean isLargeTitleToolbar() {
        return false;
    }

    @Override
    public boolean isStandardStyle() {
        // Style "28" is the only non-standard style and the only one for which usesPageViewModel
        // is true.
        return !Objects.equals(styleCode, "28");
    }

    @Override
    protected boolean usesPageViewModel() {
        return Objects.equals(styleCode, "28");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding and the view model are read only after super.onCreate has run.
        rootView = (ViewGroup) binding.getRoot();
        ProductDetailsViewModel viewModel = getViewModel();
        // Objects.equals is null-safe here, unlike the switches. Styles "21" and "26" use the
        // custom background colour and every other style uses white.
        viewModel.backgroundColor.set(AppUtils.getColorById(Objects.equals(styleCode, "21") || Objects.equals(styleCode, "26") ? R.color.baseCustomBGColor : R.color.white));

        if (Objects.equals(styleCode, "13")) {
            setupToolbarCollapse();
        }
    }
}
