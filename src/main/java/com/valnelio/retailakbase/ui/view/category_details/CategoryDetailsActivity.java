/*
 * Configures a base binding activity for category details, choosing its layout, grid mode and cell
 * type from the categories style code in app settings. getLayoutId reads and caches the code, so
 * isGrid and getCellType return their defaults, false and CUSTOM_CELL_1, until it has run.
 */
package com.valnelio.retailakbase.ui.view.category_details;

import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.category.CategoryListState;
import app.category.CategoryListViewModel;

import app.settings2.AppSettingKey;

import app.settings2.AppSettings;

public class CategoryDetailsActivity extends BaseBindingActivity<ViewDataBinding,
        CategoryListViewModel> implements CategoryListState {
    private String screenStyle;

    @Override
    public int getLayoutId() {
        screenStyle = AppSettings.getStyleString(AppSettingKey.CATEGORIES_SCREEN_STYLE);
        // Only style "23" uses the second layout, which matches isGrid returning true for that
        // style alone.
        return "23".equals(screenStyle) ? R.layout.category_details_type_2_layout
                : R.layout.category_details_type_1_layout;
    }

    @Override
    protected Class<CategoryListViewModel> getViewModelClass() {
        return CategoryListViewModel.class;
    }

    @Override
    protected void bindViewModel(CategoryListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected boolean isLargeTitleToolbar() {
        return true;
    }

    @Override
    public boolean isGrid() {
        return "23".equals(screenStyle);
    }

    // Styles "21" and "26" use the second cell type
    @Override
    public String getCellType() {
        // Grid mode and cell type are independent: style "23" gives a grid with CUSTOM_CELL_1, and
        // style "21" gives a non-grid with CUSTOM_CELL_2.
        return "21".equals(screenStyle) || "26".equals(screenStyle) ?
                "CUSTOM_CELL_2" : "CUSTOM_CELL_1";
    }
}
