/*
 * Holds the image, title, message and button label for an empty-state view, resolved from resource
 * ids at construction, plus layout proportions and theme colors exposed as public fields. Each
 * constructor taking resources ends in applyResources, which blanks text that
 * AppUtils.isNullOrEmptyText flags, reads layout proportions from string resources and, when
 * dynamic theming is on, copies theme colors from AppSettings. performAction forwards the button
 * tap to the optional callback.
 */
package app.ui.widgets;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableFloat;

import com.valnelio.retailakbase.R;

import app.callbacks.ActionCallback;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.AppUtils;
import app.util.Logger;

public class EmptyStateViewModel {
    private String buttonLabel = "";
    private Drawable image;
    private String message;
    private String title;
    private ActionCallback listener;
    public int buttonColor = 0;
    public String headerTextColor = "";
    public String subHeaderTextColor = "";
    /**
     * Defaults that stay in place when the matching resource string cannot be parsed.
     */
    public ObservableFloat buttonWidthPercent = new ObservableFloat(0.24f);
    public ObservableFloat imageWidthPercent = new ObservableFloat(0.24f);
    public ObservableFloat imageVerticalBias = new ObservableFloat(0.42f);

    public EmptyStateViewModel(@DrawableRes int image, @StringRes int title, @StringRes int message) {
        // No button: label id 0 and a null listener, so performAction does nothing.
        this(image, title, message, 0, null);
    }

    public EmptyStateViewModel(@DrawableRes int image, @StringRes int title, @StringRes int message, @StringRes int buttonLabel, ActionCallback listener) {
        this.image = AppUtils.getDrawableById(image);
        this.title = AppUtils.getFormattedString(title);
        this.message = AppUtils.getFormattedString(message);
        this.buttonLabel = AppUtils.getFormattedString(buttonLabel);
        this.listener = listener;
        applyResources();
    }

    /**
     * Takes a ready title string and leaves message unset; applyResources then turns that null
     * into "".
     */
    public EmptyStateViewModel(@DrawableRes int image, String title, @StringRes int buttonLabel, ActionCallback listener) {
        this.image = AppUtils.getDrawableById(image);
        this.title = title;
        this.buttonLabel = AppUtils.getFormattedString(buttonLabel);
        this.listener = listener;
        applyResources();
    }

    private void applyResources() {
        if (AppUtils.isNullOrEmptyText(title)) title = "";
        if (AppUtils.isNullOrEmptyText(message)) message = "";
        if (AppUtils.isNullOrEmptyText(buttonLabel)) buttonLabel = "";
        String btnWidthPercent = AppUtils.getFormattedString(R.string.dim_empty_view_btn_width_percent);
        String imgWidthPercent = AppUtils.getFormattedString(R.string.dim_empty_view_image_width_percent);
        String imgVertBias = AppUtils.getFormattedString(R.string.dim_empty_view_image_vertical_bias);
        // The three parses share one try, so a failure keeps that value and the ones after it at
        // their defaults, e.g. a bad image width keeps 0.24 for it and 0.42 for the bias.
        try {
            buttonWidthPercent.set(Float.parseFloat(btnWidthPercent));
            imageWidthPercent.set(Float.parseFloat(imgWidthPercent));
            imageVerticalBias.set(Float.parseFloat(imgVertBias));
        } catch (Exception ex) {
            Logger.getInstance().log("Error Message", ex.getMessage());
        }
        if (AppSettings.isDynamicEnabled()) {
            AppSettings appSettings = AppSettings.getInstance();
            // With dynamic theming on but no AppSettings instance, the colors keep their defaults,
            // 0 and "".
            if (null == appSettings) return;

            headerTextColor = appSettings.getThemeString(AppSettingKey.HEADER_TEXT_COLOR);
            subHeaderTextColor = appSettings.getThemeString(AppSettingKey.SUB_HEADER_TEXT_COLOR);
            buttonColor = appSettings.getThemeColor(AppSettingKey.BUTTON_ACTIVE_COLOR);
        }
    }

    /**
     * Skips applyResources, so text and image stay null and the layout values keep their defaults.
     */
    public EmptyStateViewModel() {
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getMessage() {
        return message;
    }

    public Drawable getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void performAction() {
        if (listener != null) listener.onAction();
    }
}
