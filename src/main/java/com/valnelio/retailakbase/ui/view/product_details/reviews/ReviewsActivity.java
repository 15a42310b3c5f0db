/*
 * Screen that lists reviews on the shared binding activity base. The base gets the
 * RefreshListBinding type, reviews_layout and the ReviewListViewModel class from this subclass,
 * and the activity passes itself to that view model as host.
 */
package com.valnelio.retailakbase.ui.view.product_details.reviews;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.RefreshListBinding;

import app.review.ReviewListViewModel;

/**
 * Hosts the review list. bindViewModel makes this activity the host of ReviewListViewModel.
 */
public class ReviewsActivity extends BaseBindingActivity<RefreshListBinding, ReviewListViewModel> {
    /**
     * Returning true asks the base to show a toolbar on this screen.
     */
    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(ReviewListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reviews_layout;
    }

    @Override
    protected Class<ReviewListViewModel> getViewModelClass() {
        return ReviewListViewModel.class;
    }
}
