/*
 * Gift-registry list screen built on GiftBasketViewModel and user_gifts_layout, with this activity
 * registered as the model's host. Once the base activity has been created, it restyles the
 * layout's two buttons from app settings. It shows a toolbar and returns a gift-themed
 * EmptyStateViewModel from loadFilters.
 */
package com.valnelio.retailakbase.ui.view.gift;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.basket3.GiftBasketViewModel;

import app.ui.widgets.EmptyStateViewModel;

import app.databinding.ButtonListBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class UserGiftsActivity extends BaseBindingActivity<ButtonListBinding, GiftBasketViewModel> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling must follow super.onCreate, since it works on buttons reached through
        // getBinding.
        applyButtonStyle();
    }
    /**
     * Both buttons share one style string and one active color: secondButton gets the solid
     * treatment and firstButton the outline.
     */
    private void applyButtonStyle() {
        String buttonStyle = AppSettings.getStyleString(AppSettingKey.APP_BUTTON_STYLE);
        int activeColor = AppSettings.getStyleInt(AppSettingKey.BUTTON_ACTIVE_COLOR);
        styleSolidButton(getBinding().secondButton, buttonStyle, activeColor);
        styleOutlineButton(getBinding().firstButton, buttonStyle, activeColor);
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected EmptyStateViewModel loadFilters() {
        return new EmptyStateViewModel(R.drawable.ic_profile_gift, R.string.empty_gift_title, R.string.empty_gift_Desc);
    }

    @Override
    protected void bindViewModel(GiftBasketViewModel pageModel) {
        pageModel.setHost(this);
    }

    @Override
    protected Class<GiftBasketViewModel> getViewModelClass() {
        return GiftBasketViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_gifts_layout;
    }
    @Override
    public String getToken() {
        return getString(R.string.gift_registry);
    }
}
