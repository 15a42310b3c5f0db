/*
 * Holds the observable state a data-bound toolbar layout reads: visibility flags, colors, logo
 * source, subtitle, action text and icons, badge count and badge position. The constructor parses
 * the badge biases from string resources. getBackgroundRes then reads theme settings for colors
 * and logo and passes the session token plus the guest, network and session checks to
 * openPageWithOptions. That method sets the subtitle and visibility flags and, when the logo is
 * shown, observes the cart item count into badgeCount. Setters store ActionCallbacks that onClick
 * dispatches by clicked view id, and onActionButtonClicked forwards to the host's
 * ToolbarActionListener.
 */
package app.toolbar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import app.callbacks.ActionCallback;
import app.codec.StringDecoder;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenEvent;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.Objects;

public class ToolbarViewModel extends BaseViewModel<ToolbarActionListener> implements View.OnClickListener {

    public ObservableBoolean isVisible = new ObservableBoolean(true);
    public ObservableBoolean showSearch = new ObservableBoolean(false);
    public ObservableBoolean showNotifications = new ObservableBoolean(true);
    public ObservableBoolean hasAction = new ObservableBoolean(false);
    public ObservableBoolean showLogo = new ObservableBoolean(true);
    public ObservableBoolean hasTitle = new ObservableBoolean(false);
    public ObservableBoolean isDarkTheme = new ObservableBoolean(false);
    public ObservableInt toolbarColor = new ObservableInt(0);
    public ObservableField<String> title = new ObservableField<>(StringDecoder.decode(23287312678912L));
    public ObservableInt badgeColor = new ObservableInt(0);
    public ObservableInt actionColor = new ObservableInt(AppUtils.getColorById(R.color.colorToolbarAction));
    public ObservableField<Integer> logoRes = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>(StringDecoder.decode(23291607646208L));
    /**
     * Badge biases start at 1 and 0 and are overwritten from resources in the constructor.
     */
    public ObservableFloat verticalBias = new ObservableFloat(1.0F),
            horizontalBias = new ObservableFloat(0.0F);
    public ObservableField<String> subtitle = new ObservableField<>(StringDecoder.decode(23295902613504L));
    public ObservableInt badgeCount = new ObservableInt(0);
    public ObservableBoolean isEnabled = new ObservableBoolean(true);
    public ObservableField<String> actionText = new ObservableField<>(StringDecoder.decode(23300197580800L));
    public ObservableField<Drawable> iconDrawable = new ObservableField<>();
    /**
     * Both click listeners are this view model, so clicks bound in the layout reach onClick, which
     * dispatches by view id.
     */
    public View.OnClickListener primaryClickListener = this;
    public ObservableField<Drawable> secondaryIcon = new ObservableField<>();
    public View.OnClickListener iconClickListener = this;

    /**
     * Stored by setAction and setToolbarIcon and invoked from onClick; while one is null its click
     * does nothing.
     */
    private ActionCallback primaryAction, iconAction, secondaryAction;

    public ToolbarViewModel(Class page) {
        super(page);

        String hBias = AppUtils.getFormattedString(R.string.cart_badge_horizontal_bias),
                vBias = AppUtils.getFormattedString(R.string.cart_badge_vertical_bias);

        // A resource that is not a float makes parseFloat throw, and the failure is only logged.
        // Vertical is parsed first, so a bad horizontal value still leaves the parsed vertical
        // bias in place.
        try {
            verticalBias.set(Float.parseFloat(vBias));
            horizontalBias.set(Float.parseFloat(hBias));
        } catch (Exception ex) {
            Logger.getInstance().log(StringDecoder.decode(23304492548096L), ex.getMessage());
        }
    }

    private void setBadge(Integer cartItemsCount) {
        // A null count shows as 0.
        badgeCount.set(cartItemsCount != null ? cartItemsCount : 0);
    }

    private void observeBadge() {
        // The observer is tied to the lifecycle owner, and each call registers a further observer.
        getRepository().getCartItemsCount().observe(this.getLifecycleOwner(), this::setBadge);
    }

    // Falls back to a contrasting color when the theme text color is too close to the background.
    private void applyTitleColor(int bgColor) {
        String color = getThemeString(AppSettingKey.TOOL_BAR_TEXT_COLOR);
        // parseColor throws IllegalArgumentException for an unparsable theme string, and this
        // method does not catch it.
        int tempColor = Color.parseColor(color);

        double cr = ColorUtils.calculateContrast(tempColor, bgColor);
        // Contrast ratios run from 1 for identical colors to 21 for black on white. At 1.5 or less
        // the theme color is replaced by one of two fixed strings, picked by whether the
        // background is dark.
        if (cr <= 1.5) {
            boolean isDarkColor = AppUtils.isColorDark(bgColor);
            color = isDarkColor ? StringDecoder.decode(23377506992128L) : StringDecoder.decode(23411866730496L);
        }

        title.set(color);
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();

        // Objects.equals keeps a null theme setting from throwing; it simply yields false.
        isDarkTheme.set(Objects.equals(getThemeString(AppSettingKey.APP_THEME), StringDecoder.decode(23364622090240L)));
        toolbarColor.set(getThemeColor(AppSettingKey.APP_TOOLBAR_COLOR));
        // Runs after toolbarColor is set because the contrast check reads that value.
        applyTitleColor(toolbarColor.get());

        badgeColor.set(getThemeColor(AppSettingKey.BADGE_BACKGROUND_COLOR));

        // With dynamic settings on and a non-empty logo URL the URL is used; in every other case,
        // an empty URL included, the bundled toolbar logo resource is set.
        if (AppSettings.isDynamicEnabled()) {
            String logoUrl = getThemeString(AppSettingKey.APP_LOGO_URL);
            if (!TextUtils.isEmpty(logoUrl)) this.logoUrl.set(logoUrl);
            else this.logoRes.set(R.drawable.ic_logo_toolbar);
        } else
            this.logoRes.set(R.drawable.ic_logo_toolbar);

        String bStoreLabel = getSessionToken();

        isVisible.set(isNewUser());

        boolean prepareForLogin = isGuest(),
                hasNetwork = isNetworkAvailable();

        boolean isSessionActive = hasSession();

        // Arguments map by position: the session token becomes the subtitle, isGuest decides the
        // logo and so badge observing, network availability decides search and the session check
        // decides notifications.
        openPageWithOptions(bStoreLabel, prepareForLogin, hasNetwork, isSessionActive);
    }

    /**
     * The three toolbar parts the host turns on, read from it when the toolbar is bound (as
     * getBackgroundRes hands them to openPageWithOptions): the close container holds the basket and
     * its count, share is the menu button that opens the host's drawer, favourite is the up button
     * of a host without one.
     */
    public boolean isCloseVisible() {
        return isGuest();
    }

    public boolean isShareVisible() {
        return isNetworkAvailable();
    }

    public boolean isFavoriteVisible() {
        return hasSession();
    }

    public void onSearchClicked() {
        clearStack();
    }

    public void onCartClicked() {
        // Navigation goes through the base class with the toolbar cart event and no extra data.
        navigateToScreen(ScreenEvent.TOOLBAR_CART, null);
    }

    public void onActionButtonClicked() {
        // Forwards to the host's ToolbarActionListener.
        getHost().onActionClicked();
    }

    public void setActionColor(@ColorRes int res) {
        actionColor.set(AppUtils.getColorById(res));
    }

    @Override
    public void setToolbarIcon(@DrawableRes int res, ActionCallback listener) {
        iconDrawable.set(AppUtils.getDrawableById(res));
        iconAction = listener;
    }

    @Override
    public void setAction(String action, ActionCallback actionListener) {
        actionText.set(action);
        primaryAction = actionListener;

        // Only setAction turns hasAction on, and no method in this class turns it off again.
        hasAction.set(true);
    }

    @Override
    public void setTitle2(String title) {
        actionText.set(title);
    }

    @Override
    public void setTitleWithColor(String text, @ColorRes int colorRes) {
        actionText.set(text);
        actionColor.set(AppUtils.getColorById(colorRes));
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        isEnabled.set(enabled);
    }

    @Override
    public void openPageWithOptions(String subtitle, boolean showLogo,
                                    boolean showSearch, boolean showNotifications) {
        // Set subtitle if empty or different
        if (TextUtils.isEmpty(this.subtitle.get())) {
            this.subtitle.set(subtitle);
        } else {
            // A non-empty argument replaces a different current value, but an empty one never
            // clears it: a current "A" becomes "B" when given "B" and stays "A" when given "".
            // Only while the current value is empty is any argument set, null included.
            if (!AppUtils.isNullOrEmptyText(subtitle) && !Objects.equals(subtitle, this.subtitle.get())) {
                this.subtitle.set(subtitle);
            }
        }
        // hasTitle follows the resulting subtitle, not the argument.
        hasTitle.set(!AppUtils.isNullOrEmptyText(this.subtitle.get()));

        this.showSearch.set(showSearch);
        this.showLogo.set(showLogo);
        this.showNotifications.set(showNotifications);

        // Badge observing starts only when the logo is shown, and again on every such call.
        if (showLogo) {
            observeBadge();
        }
    }

    @Override
    public void onClick(View v) {
        // Each id check runs on its own; a click on a view whose callback is null does nothing.
        if (v.getId() == R.id.tv_action)
            if (primaryAction != null) primaryAction.onAction();
        if (v.getId() == R.id.iv_action)
            if (iconAction != null) iconAction.onAction();
        if (v.getId() == R.id.iv_action_2)
            if (secondaryAction != null) secondaryAction.onAction();
    }
}
