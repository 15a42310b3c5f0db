/*
 * Fragment counterpart of the category details activity, applying the same style-code rules for
 * layout, grid mode and cell type. It also reports a toolbar, an empty state and a search action
 * id. The style code is cached by getLayoutId, which must run before isGrid or getCellType for
 * them to reflect the setting.
 */
package com.valnelio.retailakbase.ui.view.category_details;

import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import app.category.CategoryListState;
import app.category.CategoryListViewModel;

import app.settings2.AppSettingKey;

import app.settings2.AppSettings;

public class CategoryDetailsFragment extends BaseFragment<ViewDataBinding, CategoryListViewModel> implements CategoryListState     {

    private String screenStyle;

    @Override
    public int getLayoutId() {
        screenStyle = AppSettings.getStyleString(AppSettingKey.CATEGORIES_SCREEN_STYLE);
        return "23".equals(screenStyle) ? R.layout.category_details_type_2_layout
                : R.layout.category_details_type_1_layout;
    }

    @Override
    protected Class<CategoryListViewModel> getViewModelClass() {
        return CategoryListViewModel.class;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    protected void onViewModelReady(CategoryListViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    public int getBackgroundRes() {
        // An id resource for the category details search action, not a layout or drawable.
        return R.id.action_categoryDetails_search;
    }

    @Override
    public boolean isGrid() {
        return "23".equals(screenStyle);
    }

    // Styles "21" and "26" use the second cell type
    @Override
    public String getCellType() {
        // A null style, before getLayoutId has run, yields CUSTOM_CELL_1.
        return  "21".equals(screenStyle) || "26".equals(screenStyle) ?
            "CUSTOM_CELL_2" : "CUSTOM_CELL_1";
    }
}
