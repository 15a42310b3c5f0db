/*
 * Activity host for search results, tied to SearchViewModel through the SearchActions callbacks.
 * Starting a search hides the keyboard, and clearing it puts focus back on the search input. It
 * points the base class at the content view, the empty-state stub and the error-state stub in
 * search_layout. In onCreate it reads the app theme setting, which usesPageViewModel then checks.
 */
package com.valnelio.retailakbase.ui.view.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import java.util.Objects;

import app.ui.search.SearchActions;
import app.ui.search.SearchViewModel;

import app.ui.widgets.EmptyStateViewModel;

import app.util.AppUtils;

import databinding.SearchBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class SearchActivity extends BaseBindingActivity<SearchBinding, SearchViewModel> implements SearchActions {
    /**
     * Theme value from AppSettings, assigned in onCreate only after super.onCreate returns, so any
     * usesPageViewModel call made during super.onCreate sees the initial value.
     */
    String appTheme = "";

    @Override
    public void onSearchStarted() {
        AppUtils.hideKeyboardForActivity(this);
    }

    @Override
    public boolean showsToolbar() {
        return true;
    }

    @Override
    public void onSearchCleared() {
        // Only moves focus to the input; unlike the fragment form, it does not explicitly show the
        // keyboard.
        getBinding().searchInput.requestFocus();
    }

    @Override
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_empty_search, R.string.empty_search_title, R.string.empty_search_Desc);
    }

    @Override
    public int submitReview() {
        return R.layout.shimmer_product_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void bindViewModel(SearchViewModel presenter) {
        presenter.setHost(this);
    }

    @Override
    protected View getMainContentView() {
        return getBinding().contentView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appTheme = AppSettings.getStyleString(AppSettingKey.APP_THEME);
    }

    @Override
    protected ViewStubProxy getStateViewStubProxy() {
        return getBinding().emptyStateStub;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.search_results);
    }

    @Override
    protected ViewStubProxy getCategoryViewStubProxy() {
        // The base class's category stub is served by the binding's errorStateStub.
        return getBinding().errorStateStub;
    }


    @Override
    protected Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    protected boolean usesPageViewModel() {
        // Objects.equals tolerates a null setting and then yields false; the result is true only
        // when the theme string is exactly "28".
        return Objects.equals(appTheme, "28");
    }
}
