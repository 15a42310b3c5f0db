/*
 * Share screen for a gift registry: ShareGiftRegisterViewModel builds the link, and this activity
 * acts as its ClipboardCopier host. That lets the model put text on the system clipboard without
 * reaching Android services itself. On create it styles the single action button from app
 * settings. It shows a toolbar and returns the gift_registry string from getToken.
 */
package com.valnelio.retailakbase.ui.view.gift.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import app.databinding.ShareGiftRegisterBinding;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class ShareGiftRegisterActivity extends BaseBindingActivity<ShareGiftRegisterBinding, ShareGiftRegisterViewModel> implements ClipboardCopier {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has returned, because it reaches actionButton through
        // getBinding.
        applyButtonStyle();
    }
    private void applyButtonStyle() {
        String buttonStyle = AppSettings.getStyleString(AppSettingKey.APP_BUTTON_STYLE);
        int activeColor = AppSettings.getStyleInt(AppSettingKey.BUTTON_ACTIVE_COLOR);
        // Only actionButton is styled here, always as a solid button with the configured active
        // color.
        styleSolidButton(getBinding().actionButton, buttonStyle, activeColor);

    }
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    protected void bindViewModel(ShareGiftRegisterViewModel pageModel) {
        pageModel.setHost(this);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected Class<ShareGiftRegisterViewModel> getViewModelClass() {
        return ShareGiftRegisterViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_gift_register_layout;
    }
    @Override
    public String getToken() {
        return getString(R.string.gift_registry);
    }
    @Override
    public void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(getString(R.string.gift_registry), content);
        cm.setPrimaryClip(clipData);
    }

}
