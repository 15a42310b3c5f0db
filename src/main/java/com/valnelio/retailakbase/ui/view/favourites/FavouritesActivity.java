/*
 * Runs the favourites list as an activity on FavouritesViewModel with the favourites layout. It
 * supplies an empty-state model whose action button calls back into the view model, and a product
 * shimmer layout for loading. handleBack takes its result from a boolean resource rather than a
 * constant.
 */
package com.valnelio.retailakbase.ui.view.favourites;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.FavouritesBinding;

public class FavouritesActivity extends BaseBindingActivity<FavouritesBinding, FavouritesViewModel> {
    @Override
    protected Class<FavouritesViewModel> getViewModelClass() {
        return FavouritesViewModel.class;
    }

    @Override
    protected void bindViewModel(FavouritesViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean handleBack() {
        // The result follows the favoritesScreenHasSearchINToolbar resource, so it can differ
        // between builds or resource qualifiers.
        return AppContext.getBoolean(R.bool.favoritesScreenHasSearchINToolbar);
    }


    @Override
    public int getLayoutId() {
        return R.layout.favourites_layout;
    }



    @Override
    protected EmptyStateViewModel loadFilters() {
        // Builds the empty state from the empty-favourites icon, title, description and button
        // strings. The button runs onEmptyActionClick.
        return new EmptyStateViewModel(R.drawable.ic_empty_fav,
                R.string.empty_fav_title,
                R.string.empty_fav_Desc, R.string.empty_fav_btn, this::onEmptyActionClick);
    }

    private void onEmptyActionClick() {
        // Calls the package-private onEmptyViewClick, so this activity must stay in the same
        // package as FavouritesViewModel.
        getViewModel().onEmptyViewClick();
    }

    @Override
    public String getToken() {
        return getString(R.string.favourites);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_product_layout;
    }
}
