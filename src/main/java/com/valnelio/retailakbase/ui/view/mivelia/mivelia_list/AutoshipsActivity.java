/*
 * Puts MiveliaListViewModel behind the autoships_layout screen with the my_autoships title, a
 * toolbar and the shimmer_order_layout resource. The empty state and its button wiring come from
 * loadFilters.
 */
package com.valnelio.retailakbase.ui.view.mivelia.mivelia_list;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.AutoshipsBinding;

import app.ui.widgets.EmptyStateViewModel;

import brarivo.MiveliaListViewModel;

/**
 * Mivelia list as an activity. AutoshipsFragment shows the same screen through the fragment
 * hooks.
 */
public class AutoshipsActivity extends BaseBindingActivity<AutoshipsBinding, MiveliaListViewModel> {
    @Override
    protected void bindViewModel(MiveliaListViewModel viewModel) {
        // Hands this activity to the view model as its host.
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.autoships_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.my_autoships);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public int submitReview() {
        // Same shimmer layout as MiveliaItemsActivity.
        return R.layout.shimmer_order_layout;
    }



    private void onAddMiveliaClicked(){
        // Only reached through the empty-state button; the view model decides how creation opens.
        getViewModel().openCreateMivelia();
    }

    /**
     * The add_mivelia button routes to onAddMiveliaClicked, which asks the view model to open
     * mivelia creation.
     */
    @Override
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_mivelia, R.string.empty_autoships_title,
                R.string.empty_autoships_Desc,
                R.string.add_mivelia, this::onAddMiveliaClicked);
    }

    @Override
    protected Class<MiveliaListViewModel> getViewModelClass() {
        return MiveliaListViewModel.class;
    }
}
