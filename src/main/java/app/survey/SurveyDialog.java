package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;

import app.ui.dialog.BaseSettingsDialogFragment;

/**
 * The survey dialog: shows the survey the view model loads (or was given) and sends its answers.
 * The view model is kept in a field, as PopupDialog does.
 */
public class SurveyDialog extends BaseSettingsDialogFragment<ViewDataBinding, SurveyViewModel> {
    private SurveyViewModel viewModel;

    public static SurveyDialog newInstance(SurveyViewModel viewModel) {
        SurveyDialog fragment = new SurveyDialog();
        fragment.viewModel = viewModel;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public SurveyViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.survey_dialog_layout;
    }

    @Override
    protected void applyButtonStyle(String buttonStyle, int buttonColor) {
        // The survey layout's own bindings colour its button.
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelableFlag(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
