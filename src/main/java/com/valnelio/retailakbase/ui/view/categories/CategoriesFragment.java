/*
 * Fragment counterpart of the categories activity. It reads the same categories style code in
 * getLayoutId, caches it in screenStyle and uses it to choose the layout, token and back handling.
 * For styles "12" and "22" it also replaces the base class's content view and its empty and error
 * stubs with ones from the second layout, while other styles keep the base defaults. getLayoutId
 * must run first, since the other methods read only the cached code.
 */
package com.valnelio.retailakbase.ui.view.categories;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;


import listing.SelectionState;

import java.util.Objects;

import app.ui.widgets.CodeFilter;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.TabbedListBinding;

import app.settings2.AppSettingKey;

import app.settings2.AppSettings;

public class CategoriesFragment extends BaseFragment<ViewDataBinding,
        listing.CategoriesFragment> implements SelectionState  {

    /**
     * Null until getLayoutId runs. A null value makes the switch in getToken throw a
     * NullPointerException, while Objects.equals and the string equals calls below return false
     * for it.
     */
    private String screenStyle;

    @Override
    public int getLayoutId() {
        screenStyle = AppSettings.getStyleString(AppSettingKey.CATEGORIES_SCREEN_STYLE);
        // Styles "12" and "22" use the second layout, everything else the first
        switch (screenStyle) {
            default:
            case "11":
                return R.layout.categories_type_1_layout;
            case "12":
            case "22":
                return R.layout.categories_type_2_layout;
        }
    }

    @Override
    public String getToken() {
        switch (screenStyle) {
            case "11":
            default:
                return getString(R.string.categories_title);
            case "24":
                return getString(R.string.menu);
            case "12":
            case "22":
                return getString(R.string.catalogue);
        }
    }

    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        return new EmptyStateViewModel(R.drawable.ic_empty_categories, R.string.empty_categories_title, R.string.empty_categories_Desc);
    }

    @Override
    protected Class<listing.CategoriesFragment> getViewModelClass() {
        return listing.CategoriesFragment.class;
    }

    @Override
    protected void onViewModelReady(listing.CategoriesFragment viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected View getContentView() {
        // The generic binding has no typed field for this view, so it is looked up by id from the
        // root: for "12" or "22" this is the swipeRef view, and style "11", for example, falls
        // back to super.
        return !(Objects.equals(screenStyle, "12") || Objects.equals(screenStyle, "22")) ? super.getContentView() : getBinding().getRoot().findViewById(R.id.swipeRef);
    }

    @Override
    protected ViewStubProxy getEmptyViewStub() {
        // The cast assumes styles "12" and "22" inflate a layout whose binding is
        // TabbedListBinding, and any other binding type makes it throw a ClassCastException.
        return !(Objects.equals(screenStyle, "12") || Objects.equals(screenStyle, "22")) ? super.getEmptyViewStub() : ((TabbedListBinding) getBinding()).emptyStub;
    }

    @Override
    protected ViewStubProxy getErrorViewStub() {
        return !(Objects.equals(screenStyle, "12") || Objects.equals(screenStyle, "22")) ? super.getErrorViewStub() : ((TabbedListBinding) getBinding()).errorStub;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    public int getBackgroundRes() {
        return R.id.action_category_search;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean handleBack() {
        return !"24".equals(screenStyle);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_category_layout;
    }

    @Override
    public boolean isSelected() {
        return CodeFilter.isAllowedCode(screenStyle);
    }
}
