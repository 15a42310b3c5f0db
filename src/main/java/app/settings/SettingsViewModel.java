/*
 * Keeps a settings screen's bindable state in step with the repository: the language toggle, its
 * label and the notifications switch. These are refreshed each time getBackgroundRes runs.
 */
package app.settings;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import java.util.Set;

import app.util.LocaleHelper;
import app.util.ScreenEvent;

public class SettingsViewModel extends BaseViewModel<Object> {
    public ObservableField<String> selectedLanguageLabel = new ObservableField<>("");
    public ObservableBoolean notificationsEnabled = new ObservableBoolean(false);

    public ObservableBoolean isBilingual = new ObservableBoolean(true);

    public SettingsViewModel(Class profileActivity) {
        super(profileActivity);
    }

    private void updateLanguageLabel() {
        Set<String> keys = getRepository().getKeys();

        // Both "en" and "ar" keys must exist; otherwise isBilingual is false and the label keeps
        // its previous value.
        isBilingual.set(keys.contains("en") && keys.contains("ar"));
        if (isBilingual.get()) {
            // The label names the other language: region "en" shows Arabic, and any other region
            // shows English.
            if ("en".equals(getRepository().getRegion())) {
                selectedLanguageLabel.set(getString2(R.string.arabic));
            } else {
                selectedLanguageLabel.set(getString2(R.string.english));
            }
        }

        notificationsEnabled.set(getRepository().isLoggedIn());
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        updateLanguageLabel();
    }


    public void logoutAndRestart() {
        // The repository is initialised and cleared before the language is toggled and the restart
        // event is sent.
        getRepository().init();
        getRepository().clearAll();
        LocaleHelper.toggleLanguage();
        navigateToScreen(ScreenEvent.APP_RESTART, null);
    }

    public void setNotifications(boolean enable) {
        // Writes only when the requested value differs from the shown one; notificationsEnabled
        // itself is not set here and changes only on the next refresh.
        if (enable != notificationsEnabled.get()) {
            getRepository().setDarkMode(enable);
        }

    }
}
