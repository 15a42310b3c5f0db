/*
 * A base dialog that inflates a data-binding layout, binds the subclass's view model to
 * BR.viewModel and shows it untitled on a transparent background. Tapping outside never cancels
 * it. Back press and cancel follow a flag that subclasses set through setCancelableFlag. After
 * inflating, it passes the button style and active colour from AppSettings to the subclass's
 * applyButtonStyle. Subclasses can use the stroke and filled helpers there, which map a style code
 * to a tinted background. When the system rebuilds the dialog and createViewModel returns null,
 * the dialog closes without showing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.helpers.LifecycleComponent;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;
import com.valnelio.retailakbase.ui.base.BaseViewModel;

import com.valnelio.retailakbase.app.BR;
import app.settings2.AppSettingKey;
import app.settings2.AppSettings;
import app.util.AppUtils;

import java.util.Objects;

/**
 * Base Dialog fragment
 *
 * @param <B>  the data type Binding class for the View
 * @param <VM> the View Model class for the view
 */
public abstract class BaseSettingsDialogFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment {

    protected B binding;
    /**
     * Read in onCreateView for setCancelable, and on every back press. Set it before the view is
     * created.
     */
    private boolean cancelable = false;

    /**
     * Binding variable id that receives the view model
     *
     * @return variable id
     */
    private int getBindingVariableId() {
        return BR.viewModel;
    }

    public B getBinding() {
        return binding;
    }

    protected void setCancelableFlag(boolean setCancelable) {
        cancelable = setCancelable;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only hosts that are a BaseBindingActivity get onPostCreate. Other hosts are attached
        // without the call.
        if(context instanceof BaseBindingActivity){
            ((BaseBindingActivity)context).onPostCreate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the instance that newInstance made holds the view model and its listener, so a
        // dialog that the system rebuilds closes.
        if (savedInstanceState != null && createViewModel() == null) {
            // Turning off showsDialog keeps DialogFragment from trying to show a dialog for this
            // restored instance while it is dismissed.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // When not cancelable, back is swallowed. Otherwise it goes to the hosting
                // activity's onBackPressed instead of the dialog's default cancel.
                if (cancelable) {
                    requireActivity().onBackPressed();
                }
            }
        };
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rebuilt dialog without its view model is closing (onCreate).
        if (createViewModel() == null) {
            // createViewModel runs up to twice here, and once more in onCreate after a restore, so
            // it should return the same object each time.
            return null;
        }
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setVariable(getBindingVariableId(), createViewModel());
        binding.executePendingBindings();
        // Called before DialogFragment places the returned view into the dialog, which is required
        // for a window feature request to take effect.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(false);
        // Runs after binding, so subclasses can reach their buttons through binding inside
        // applyButtonStyle.
        applyButtonStyle(AppSettings.getStyleString(AppSettingKey.APP_BUTTON_STYLE), AppSettings.getStyleInt(AppSettingKey.BUTTON_ACTIVE_COLOR));
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * To be overridden in subclasses to return the layout
     */
    @LayoutRes
    public abstract int getLayoutId();


    /**
     * To be overridden in subclasses to return the view-model
     */
    public abstract VM createViewModel();


    protected abstract void applyButtonStyle(String buttonStyle, int buttonColor);

    /**
     * Overridable function for Decorate all Buttons
     *
     * @param button      the Button to decorate
     * @param buttonStyle the Button Style
     * @param buttoncolor the Button Color
     */
    protected void applyStrokeButtonStyle(Button button, String buttonStyle, int buttoncolor) {
        Drawable buttonBackground;
        // buttonStyle must not be null, since switching on a null String throws
        // NullPointerException. "11" and "22" pick type 1, "23" picks type 3, and "12" or any
        // other code picks type 2.
        switch (buttonStyle) {
            case "22":
            case "11":
                buttonBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_1_normal_strock, null);
                break;
            case "23":
                buttonBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_3_normal_strock, null);
                break;
            case "12":
            default:
                buttonBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_2_normal_strock, null);
                break;
        }
        if (buttonBackground != null) {
            buttonBackground.setTintList(ColorStateList.valueOf(buttoncolor));
        }
        button.setBackground(buttonBackground);
        // Stroke buttons use the tint colour for their text too.
        button.setTextColor(buttoncolor);
    }

    /**
     * Overridable function for Decorate all Buttons
     *
     * @param button      the Button to decorate
     * @param buttonStyle the Button Style
     * @param buttoncolor the Button Color
     */
    protected void applyFilledButtonStyle(Button button, String buttonStyle, int buttoncolor) {
        Drawable buttonBackground;
        switch (buttonStyle) {
            case "22":
            case "11":
                buttonBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_1_normal, null);
                break;
            case "23":
                buttonBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_3_normal, null);
                break;
            case "12":
            default:
                buttonBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.button_bg_type_2_normal, null);
                break;
        }
        if (buttonBackground != null) {
            buttonBackground.setTintList(ColorStateList.valueOf(buttoncolor));
        }
        button.setBackground(buttonBackground);
        int textColor = AppUtils.getColorById(R.color.buttonTextColor);
        // Keeps the default text colour unless its contrast ratio with the button is 1.5 or lower.
        // For example, white text on a white button has a ratio of 1.0, and since the button is
        // not dark the text becomes black.
        if (ColorUtils.calculateContrast(textColor, buttoncolor) <= 1.5) {
            if (AppUtils.isColorDark(buttoncolor)) {
                textColor = AppUtils.getColorById(R.color.white);
            } else {
                textColor = AppUtils.getColorById(R.color.black);
            }
        }
        button.setTextColor(textColor);
    }
}
