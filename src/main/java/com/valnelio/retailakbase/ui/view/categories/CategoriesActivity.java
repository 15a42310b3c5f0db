/*
 * Configures a base binding activity for the categories screen, where the layout, token, back
 * handling and selection state depend on a style code read from app settings. getLayoutId reads
 * the code and caches it in screenStyle, and the other style-dependent methods read only that
 * cached value, so getLayoutId must run before them.
 */
package com.valnelio.retailakbase.ui.view.categories;

import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import listing.CategoriesFragment;

import listing.SelectionState;

import app.ui.widgets.CodeFilter;

import app.ui.widgets.EmptyStateViewModel;

import app.settings2.AppSettingKey;

import app.settings2.AppSettings;

public class CategoriesActivity extends BaseBindingActivity<ViewDataBinding, CategoriesFragment> implements SelectionState {

    /**
     * Null until getLayoutId runs. While it is null, getToken's switch throws a
     * NullPointerException and handleBack returns true.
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
        // Style "24" falls to the first layout in getLayoutId but gets the menu string here, while
        // "12" and "22" get the catalogue string.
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
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_empty_categories , R.string.empty_categories_title, R.string.empty_categories_Desc);
    }

    @Override
    protected Class<CategoriesFragment> getViewModelClass() {
        return CategoriesFragment.class;
    }

    @Override
    protected void bindViewModel(CategoriesFragment viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean handleBack() {
        // Only style "24" returns false, and a null style returns true.
        return !"24".equals(screenStyle);
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_category_layout;
    }

    @Override
    public boolean isSelected() {
        return CodeFilter.isAllowedCode(screenStyle);
    }
}
