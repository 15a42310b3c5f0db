/*
 * A dialog fragment that shows the mivelia schedule picker with the autoships dialog layout and a
 * FilterBinding. newInstance stores the given view model on the fragment, and createViewModel
 * returns that stored instance to the base class. onCreate replaces it only when the arguments
 * hold a "view_model" entry, which is parsed from JSON with Gson. applyButtonStyle gives the
 * confirm button the filled style and the cancel button the stroke style, both from the same style
 * JSON and colour. The dialog is marked cancelable each time its view is created.
 */
package app.mivelia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valnelio.retailakbase.R;

import app.databinding.FilterBinding;
import app.ui.dialog.BaseSettingsDialogFragment;

/**
 * Dialog for choosing one mivelia schedule. The view model is handed in directly rather than
 * rebuilt from the arguments.
 */
public class MiveliaDialog extends BaseSettingsDialogFragment<FilterBinding, MiveliaViewModel> {

    private MiveliaViewModel viewModel;

    public MiveliaDialog() {
    }

    public static MiveliaDialog newInstance(final MiveliaViewModel viewModel) {
        final MiveliaDialog fragment = new MiveliaDialog();
        final Bundle args = new Bundle();
        fragment.setViewModel(viewModel);
        // The bundle is left empty, so the JSON branch in onCreate does not apply to dialogs built
        // here.
        fragment.setArguments(args);
        return fragment;
    }

    private void setViewModel(final MiveliaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public MiveliaViewModel createViewModel() {
        return this.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.autoships_dialog_layout;
    }

    @Override
    protected void applyButtonStyle(final String filledButtonStyleJson, final int buttonColor) {
        final FilterBinding binding = getBinding();
        applyFilledButtonStyle(binding.confirmButton, filledButtonStyleJson, buttonColor);
        // The cancel button gets the same style JSON as the confirm button, rendered through the
        // stroke variant.
        applyStrokeButtonStyle(binding.cancelButton, filledButtonStyleJson, buttonColor);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is replaced only when the key is present; otherwise the one set through
        // newInstance stays in place.
        if (getArguments() != null && getArguments().containsKey("view_model")) {
            final String modelAsJson = getArguments().getString("view_model");
            viewModel = new Gson().fromJson(modelAsJson, MiveliaViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        setCancelableFlag(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
