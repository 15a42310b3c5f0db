/*
 * Shows the details of one dynamic content item as an activity, using DynamicContentViewModel with
 * the dynamic_content_details layout. It registers itself as the view model's host and gives the
 * base class the matching details shimmer layout.
 */
package com.valnelio.retailakbase.ui.view.dynamic_content.item_details;

import android.widget.LinearLayout;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.dynamiccontent.DynamicContentViewModel;

import app.databinding.ContentDetailsBinding;

public class ContentDetailsActivity extends BaseBindingActivity<ContentDetailsBinding, DynamicContentViewModel> {

    @Override
    protected Class<DynamicContentViewModel> getViewModelClass() {
        return DynamicContentViewModel.class;
    }

    @Override
    protected void bindViewModel(DynamicContentViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_content_details_layout;
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected int openAuthorization2() {
        // openAuthorization2 yields the LinearLayout.VERTICAL orientation constant, not a resource
        // id like the other int overrides here.
        return LinearLayout.VERTICAL;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected int submitReview() {
        return R.layout.shimmer_dynamic_content_details_layout;
    }
}
