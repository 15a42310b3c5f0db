/*
 * Fragment form of the favourites list, sharing its binding, view model, layout, empty state and
 * shimmer with FavouritesActivity. When the view is created it caches the app theme setting, and
 * isBusy later answers from that cached value. The empty-state button forwards to the view model's
 * onEmptyViewClick.
 */
package com.valnelio.retailakbase.ui.view.favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import java.util.Objects;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.FavouritesBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class FavouritesFragment extends BaseFragment<FavouritesBinding, FavouritesViewModel> {

    /**
     * Holds the theme string read in onCreateView. Until then it stays "", which matches none of
     * the themes isBusy checks.
     */
    String appTheme ="";
    @Override
    protected Class<FavouritesViewModel> getViewModelClass() {
        return FavouritesViewModel.class;
    }

    @Override
    protected void onViewModelReady(FavouritesViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.favourites_layout;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public int getBackgroundRes() {
        return R.id.action_favorite_search;
    }

    @Override
    public String getToken() {
        return getString(R.string.favourites);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The theme is read before super.onCreateView, so it is already set if the base class
         // calls isBusy while building the view.
         appTheme =  AppSettings.getStyleString(AppSettingKey.APP_THEME);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        // Same empty-state content as FavouritesActivity, with the button wired to this fragment's
        // own onEmptyActionClick.
        return new EmptyStateViewModel(R.drawable.ic_empty_fav,
                R.string.empty_fav_title,
                R.string.empty_fav_Desc, R.string.empty_fav_btn, this::onEmptyActionClick);
    }

    private void onEmptyActionClick() {
        getViewModel().onEmptyViewClick();
    }
    @Override
    public boolean isBusy() {
        // True only for theme "24", "22" or "28". Objects.equals returns false instead of throwing
        // if the setting is null.
        return Objects.equals(appTheme, "24") || Objects.equals(appTheme, "22") || Objects.equals(appTheme, "28");

    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_product_layout;
    }
}
