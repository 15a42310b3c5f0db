/*
 * Screen for writing a new review, built on the binding activity base with RatingFormBinding and
 * WriteReviewViewModel. The base takes the layout and view-model class from here, the activity
 * sets itself as the view model's host, and its token comes from a string resource.
 */
package com.valnelio.retailakbase.ui.view.product_details.reviews.writeReview;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.RatingFormBinding;

import review.WriteReviewViewModel;

public class WriteReviewActivity extends BaseBindingActivity<RatingFormBinding, WriteReviewViewModel> {

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(WriteReviewViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.review_write_new_layout;
    }

    /**
     * The token is the write_a_review string resource, read from resources on each call.
     */
    @Override
    public String getToken() {
        return this.getString(R.string.write_a_review);
    }

    @Override
    protected Class<WriteReviewViewModel> getViewModelClass() {
        return WriteReviewViewModel.class;
    }
}
