/*
 * A dialog fragment that shows a PopupViewModel with the popup layout and a filled button. The
 * view model is normally handed in through newInstance and returned by createViewModel. onCreate
 * replaces it with a Gson-parsed copy when the arguments hold a "view_model" JSON string.
 * newInstance attaches an empty argument bundle, so that key appears only if other code adds it.
 */
package app.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.valnelio.retailakbase.R;

import app.databinding.PopupDialogBinding;
import app.ui.dialog.BaseSettingsDialogFragment;

public class PopupDialog extends BaseSettingsDialogFragment<PopupDialogBinding, PopupViewModel> {
    /**
     * Held in a plain field, not in the arguments, so a fragment the framework recreates starts
     * with it null unless onCreate restores it from "view_model".
     */
    private PopupViewModel viewModel;

    public static PopupDialog newInstance(PopupViewModel viewModel) {
        PopupDialog fragment = new PopupDialog();

        Bundle args = new Bundle();
        fragment.setViewModel(viewModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void setViewModel(PopupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public PopupViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_dialog_layout;
    }

    /**
     * Styles the layout's single button as filled with the given colour and theme.
     */
    @Override
    protected void applyButtonStyle(String color, int theme) {
        applyFilledButtonStyle(getBinding().button, color, theme);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parsed copy replaces any view model set by newInstance.
        if (getArguments() !=null && getArguments().containsKey("view_model")) {
            Gson gson = new Gson();
            viewModel = gson.fromJson(getArguments().getString("view_model"), PopupViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Made cancelable before the base class builds the view.
        setCancelableFlag(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
