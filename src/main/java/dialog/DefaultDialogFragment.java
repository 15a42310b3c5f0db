/*
 * Shows a two-button dialog whose texts and click handling live in a DialogViewModel. newInstance
 * builds the view model, sets it on the new fragment and returns the fragment, and createViewModel
 * then gives that same instance to the base class. onCreate replaces it only when the arguments
 * carry a JSON string under "view_model". newInstance never puts that key into its empty bundle.
 */
package dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.databinding.DualButtonBinding;
import app.ui.dialog.BaseSettingsDialogFragment;

import com.google.gson.Gson;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseBindingActivity;

public class DefaultDialogFragment extends BaseSettingsDialogFragment<DualButtonBinding, DialogViewModel> {

    /**
     * Set by newInstance or, in onCreate, parsed from the arguments. createViewModel returns it as
     * is, so it is null if neither of those ran.
     */
    private DialogViewModel viewModel;

    public static DefaultDialogFragment newInstance(String title,
                                                    String message,
                                                    String positiveButton,
                                                    String negativeButton,
                                                    DialogButtonListener listener,
                                                    Class<? extends BaseBindingActivity> associatedActivity) {

        DialogViewModel viewModel = DialogViewModel.create(title,
                message,
                positiveButton,
                negativeButton,
                listener,
                associatedActivity);

        viewModel.setHost(listener);

        DefaultDialogFragment fragment = new DefaultDialogFragment();
        fragment.setArguments(new Bundle());
        fragment.setViewModel(viewModel);
        return fragment;
    }

    private void setViewModel(DialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public DialogViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_dialog_layout;
    }

    /**
     * The secondary button gets the filled style and the primary button the stroke style, both
     * with the same type and colour.
     */
    @Override
    protected void applyButtonStyle(String type, int color) {
        applyFilledButtonStyle(getBinding().secondaryButton , type, color);
        applyStrokeButtonStyle(getBinding().primaryButton , type, color);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments or without the key, the view model set by newInstance is kept.
        if (getArguments() == null || !getArguments().containsKey("view_model")) {
            return;
        }

        viewModel = new Gson().fromJson(getArguments().getString("view_model"), DialogViewModel.class);
    }
}
