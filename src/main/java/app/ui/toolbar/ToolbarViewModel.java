/*
 * Fills the toolbar's fields during setup and handles logo taps. With dynamic settings on and a
 * non-empty logo URL it sets logoUrl; otherwise it sets the bundled logo resource. It also copies
 * an email argument, and a logo tap clears the back stack.
 */
package app.ui.toolbar;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class ToolbarViewModel extends BaseViewModel<Object> {

    public ObservableField<Integer> logoRes = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");

    public ToolbarViewModel(Class clazz) {
        super(clazz);
    }

    @Override public void getBackgroundRes() {
        super.getBackgroundRes();

        if (AppSettings.isDynamicEnabled()) {
            String logo = getThemeString(AppSettingKey.APP_LOGO_URL);

            if (!TextUtils.isEmpty(logo)) {
                logoUrl.set(logo);
            } else {
                logoRes.set(R.drawable.ic_logo_toolbar);
            }
        } else {
            logoRes.set(R.drawable.ic_logo_toolbar);
        }

        // getString returns null when the EMAIL key is absent, which replaces the empty default.
        email.set(getArguments2().getString("EMAIL"));
    }

    public void onLogoClick() {
        clearStack();
    }

}
