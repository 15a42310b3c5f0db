/*
 * Confirmation dialog fragment whose view model is passed straight into newInstance and handed
 * back by createViewModel. If the arguments carry a "view_model" JSON string, onCreate replaces it
 * with a copy built by Gson. Cancelability is decided once, when the view is created, from the
 * view model's inProgress flag.
 */
package app.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valnelio.retailakbase.R;

import app.databinding.ButtonPairBinding;
import app.ui.dialog.BaseSettingsDialogFragment;

public class ConfirmationDialog extends BaseSettingsDialogFragment<ButtonPairBinding, ConfirmationViewModel> {

    private ConfirmationViewModel viewModel;

    public static ConfirmationDialog newInstance(ConfirmationViewModel viewModel) {

        ConfirmationDialog fragment = new ConfirmationDialog();
        Bundle args = new Bundle();
        fragment.setViewModel(viewModel);
        // The bundle stays empty, so the view model set just above is the one that is used.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ConfirmationViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirmation_dialog_layout;
    }

    @Override
    protected void applyButtonStyle(String filledColor, int borderColor) {
        // The secondary button gets the filled style and the primary button gets the stroke style.
        applyFilledButtonStyle(getBinding().secondaryButton, filledColor, borderColor);
        applyStrokeButtonStyle(getBinding().primaryButton, filledColor, borderColor);
    }


    private void setViewModel(ConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("view_model")) {
                this.viewModel = new Gson().fromJson(getArguments().getString("view_model"), ConfirmationViewModel.class);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cancelable only when a view model exists and reports inProgress. This is read before
        // super builds the view, so later changes to inProgress have no effect on it.
        this.setCancelableFlag(viewModel != null && viewModel.inProgress);
        return super.onCreateView(inflater, container, savedInstanceState);

    }
}
