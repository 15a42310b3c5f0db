/*
 * Shows a UnitSelectViewModel in a cancelable dialog fragment that uses a fixed layout.
 * newInstance stores the view model directly on the fragment and attaches an empty arguments
 * bundle, and createViewModel hands that stored instance to the base class. In onCreate, a JSON
 * string found under "view_model" in the arguments is turned back into a view model with Gson and
 * replaces the stored one.
 */
package app.unitdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valnelio.retailakbase.R;

import app.databinding.RadioOptionsBinding;
import app.ui.dialog.BaseSettingsDialogFragment;

public class ViewModelDialog extends BaseSettingsDialogFragment<RadioOptionsBinding, UnitSelectViewModel> {
    private UnitSelectViewModel viewModel;
    public static ViewModelDialog newInstance(UnitSelectViewModel unitSelectViewModel) {

        ViewModelDialog viewModelDialog = new ViewModelDialog();

        Bundle args = new Bundle();

        viewModelDialog.setViewModel(unitSelectViewModel);

        viewModelDialog.setArguments(args);

        return viewModelDialog;
    }

    private void setViewModel(UnitSelectViewModel unitSelectViewModel) {
        this.viewModel = unitSelectViewModel;
    }


    @Override
    public UnitSelectViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bundle_layout;
    }

    @Override
    protected void applyButtonStyle(String btnName, int index) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("view_model")) {
                // Gson fills in the fields from the JSON. Because UnitSelectViewModel has no
                // no-argument constructor, the constructor that sets the host and title is not run
                // for this instance.
                viewModel = (new Gson()).fromJson(getArguments().getString("view_model"), UnitSelectViewModel.class);

            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the dialog as cancelable before the base class builds its view.
        setCancelableFlag(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
