/*
 * Runs the FAQ screen as an activity and restyles its action button from app settings at creation
 * time. applyButtonStyle reads the button style string and the active colour. styleButton picks a
 * background drawable for the style, tints it with that colour, then chooses a readable text
 * colour for it.
 */
package com.valnelio.retailakbase.ui.view.faq;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

import faq.FaqViewModel;

import app.util.AppUtils;

import app.databinding.ButtonListBinding2;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class FAQActivity extends BaseBindingActivity<ButtonListBinding2, FaqViewModel> {
    @Override
    protected Class<FaqViewModel> getViewModelClass() {
        return FaqViewModel.class;
    }

    @Override
    protected void bindViewModel(FaqViewModel viewModel) {
        viewModel.setHost(this);
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Styling runs only after super.onCreate, because it reads actionButton through
        // getBinding().
        applyButtonStyle();
    }

    private void applyButtonStyle() {
        String style = AppSettings.getStyleString(AppSettingKey.APP_BUTTON_STYLE);
        int activeColor = AppSettings.getStyleInt(AppSettingKey.BUTTON_ACTIVE_COLOR);

        styleButton(getBinding().actionButton, style, activeColor);
    }


    private void styleButton(Button btn, String style, int color) {
        Drawable d;
        // "11" and "22" share the type 1 background, "23" gets type 3, and any other value falls
        // back to type 2. A null style would throw NullPointerException, since Java cannot switch
        // on a null String.
        switch (style) {
            case "11":
            case "22":
                d = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_1_normal, null);
                break;
            case "23":
                d = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_3_normal, null);
                break;
            default:
                d = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_2_normal, null);
        }
        // ResourcesCompat.getDrawable can return null. Tinting is then skipped, and
        // setBackground(null) leaves the button with no background.
        if (d != null) {
            // The same tint applies in every state, so pressed and disabled states are not
            // coloured differently.
            d.setTintList(ColorStateList.valueOf(color));
        }

        btn.setBackground(d);


        // Fall back to white or black text when the default text colour barely contrasts with the button
        int textColor = AppUtils.getColorById(R.color.buttonTextColor);
        // The ratio runs from 1 (identical colours) to 21 (black on white). For example, white
        // text on a white button gives 1.0, which is at most 1.5, so the text is replaced; black
        // text on that button gives 21 and is kept. ColorUtils.calculateContrast throws for a
        // translucent background, so the button colour must be opaque.
        double contrast = ColorUtils.calculateContrast(textColor, color);
        if (contrast <= 1.5) {
            // A dark button gets white text and a light button gets black text, so the fallback
            // always has one of the two extremes.
            if (AppUtils.isColorDark(color)) {
                textColor = AppUtils.getColorById(R.color.white);
            } else {
                textColor = AppUtils.getColorById(R.color.black);
            }
        }
        btn.setTextColor(textColor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faq_layout;
    }

    @Override
    public String getToken() {
        return getString(R.string.faq);
    }
}
