package com.valnelio.retailakbase.ui.view.mivelia.mivelia_list;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.databinding.AutoshipsBinding;

import app.ui.widgets.EmptyStateViewModel;

import brarivo.MiveliaListViewModel;

/**
 * Fragment version of AutoshipsActivity. It uses the same layout, view model and empty state,
 * supplied through getToken, getEmptyStateModel and getShimmerLayoutId.
 */
public class AutoshipsFragment extends BaseFragment<AutoshipsBinding, MiveliaListViewModel> {
    @Override
    protected void onViewModelReady(MiveliaListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.autoships_layout;
    }

    @Override

    protected Class<MiveliaListViewModel> getViewModelClass() {
        return MiveliaListViewModel.class;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public String getToken() {
        return getString(R.string.my_autoships);
    }

    private void onAddMiveliaClicked(){
        getViewModel().openCreateMivelia();
    }

    /**
     * The empty state's add_mivelia button calls onAddMiveliaClicked, which opens mivelia
     * creation.
     */
    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        return new EmptyStateViewModel(R.drawable.ic_mivelia, R.string.empty_autoships_title,
                R.string.empty_autoships_Desc,
                R.string.add_mivelia, this::onAddMiveliaClicked);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_order_layout;
    }
}
