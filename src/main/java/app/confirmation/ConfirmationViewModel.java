/*
 * Holds the texts and button colours of a confirmation dialog and forwards confirm and cancel to
 * the host listener. The constructors chain down to the four-argument one, which sets the host and
 * the colours.
 */
package app.confirmation;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.AppUtils;

public class ConfirmationViewModel extends BaseViewModel<ConfirmDialogListener> {

    public boolean inProgress = false;
    /**
     * Stays 0 unless dynamic theming is enabled when the view model is built.
     */
    public ObservableInt buttonActiveColor = new ObservableInt(0);
    public ObservableInt buttonInactiveColor = new ObservableInt(0);

    public ObservableField<String> title = new ObservableField<String>("");
    public ObservableField<String> message = new ObservableField<String>("");

    public ObservableField<String> positiveLabel = new ObservableField<String>("");
    public ObservableField<String> negativeLabel = new ObservableField<String>("");

    public ConfirmationViewModel(String s, @NonNull ConfirmDialogListener confirmDialogListener, Class cls) {
        // The message comes first. The title defaults to the shared confirmation string resource.
        this(s, AppUtils.getFormattedString(R.string.confirmation), confirmDialogListener, cls);
    }

    /**
     * Here str is the message and str2 the title, the reverse of the six-argument constructor.
     */
    public ConfirmationViewModel(String str, String str2, @NonNull ConfirmDialogListener confirmDialogListener, Class cls) {
        super(cls);
        setHost(confirmDialogListener);
        // The active, inactive and app primary colours come from the theme only when dynamic
        // theming is on. Otherwise they keep their defaults.
        if (AppSettings.isDynamicEnabled()) {
            this.buttonActiveColor.set(getThemeColor(AppSettingKey.BUTTON_ACTIVE_COLOR));
            this.buttonInactiveColor.set(getThemeColor(AppSettingKey.BUTTON_INACTIVE_COLOR));
            this.appPrimaryColor.set(getThemeColor(AppSettingKey.APP_PRIMARY_COLOR));
        }
        this.title.set(str2);
        this.message.set(str);
    }

    /**
     * Title first, then the message, as its callers give them. Labels are set after delegating;
     * the shorter constructors leave them empty.
     */
    public ConfirmationViewModel(String str, String str2, String str3, String str4, @NonNull ConfirmDialogListener confirmDialogListener, Class cls) {
        this(str2, str, confirmDialogListener, cls);
        this.positiveLabel.set(str3);
        this.negativeLabel.set(str4);
    }

    public void onConfirm() {
        // Relies on the host set in the constructor, which is marked non-null.
        getHost().onConfirm();
    }

    public void onCancel() {
        getHost().onCancel();
    }

    public void setInProgress(boolean z) {
        // ConfirmationDialog reads this when its view is created, so it must be set before the
        // dialog is shown to make the dialog cancelable.
        this.inProgress = z;
    }
}
