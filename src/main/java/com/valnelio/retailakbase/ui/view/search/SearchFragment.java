/*
 * Fragment form of the search screen, sharing search_layout and SearchViewModel with
 * SearchActivity. On a search start it hides the keyboard and drops focus from the input. On clear
 * it refocuses the input and shows the keyboard, both through getHost2(). It hands the content
 * view and the empty and error stubs to the base class and supplies the empty search model and
 * shimmer layout. It also reads the app theme to decide hasToolbar.
 */
package com.valnelio.retailakbase.ui.view.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseFragment;

import java.util.Objects;

import app.ui.search.SearchActions;
import app.ui.search.SearchViewModel;

import app.ui.widgets.EmptyStateViewModel;

import app.util.AppUtils;

import databinding.SearchBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class SearchFragment extends BaseFragment<SearchBinding, SearchViewModel> implements SearchActions {
    /**
     * Assigned in onCreateView before super.onCreateView runs, so any hasToolbar call made while
     * the view is being built already sees the theme setting.
     */
    String appTheme = "";
    @Override
    public void onSearchStarted() {
        AppUtils.hideKeyboardForActivity(getHost2());
        // Clearing focus as well leaves the input unfocused after the keyboard is hidden.
        getBinding().searchInput.clearFocus();
    }

    @Override
    protected void onViewModelReady(SearchViewModel presenter) {
        presenter.setHost(this);
    }

    @Override
    public void onSearchCleared() {
        AppUtils.focusAndShowKeyboard(getHost2(), getBinding().searchInput);
    }


    @Override
    protected View getContentView() {
        return getBinding().contentView;
    }

    @Override
    protected ViewStubProxy getEmptyViewStub() {
        return getBinding().emptyStateStub;
    }


    @Override
    public int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected ViewStubProxy getErrorViewStub() {
        return getBinding().errorStateStub;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTheme = AppSettings.getStyleString(AppSettingKey.APP_THEME);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    protected boolean hasToolbar() {
        // True only when the theme string is exactly "28"; a null setting gives false.
        return Objects.equals(appTheme, "28");
    }

    @Override
    public boolean hasEmptyState() {
        return true;
    }

    @Override
    protected EmptyStateViewModel getEmptyStateModel() {
        return new EmptyStateViewModel(R.drawable.ic_empty_search, R.string.empty_search_title, R.string.empty_search_Desc);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.shimmer_product_layout;
    }

    @Override
    public String getToken() {
        // Uses the search string, not the search_results string that SearchActivity returns.
        return getString(R.string.search);
    }

}
