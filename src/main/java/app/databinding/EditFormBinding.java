/*
 * Holds two input fields, a LoadingButton and a divider view of a profile edit form, plus the
 * ProfileEditViewModel bound to them; a subclass supplies the views once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;
import app.profile2.ProfileEditViewModel;

public abstract class EditFormBinding extends ViewDataBinding {

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final LoadingButton submitButton;

    /**
     * Typed as a plain View because the code only needs it as a layout element, not as any
     * specific widget.
     */
    @NonNull
    public final View divider;

    @Bindable
    protected ProfileEditViewModel viewModel;

    /**
     * The inputs come before the button and the divider, and the final fields are assigned in that
     * same order.
     */
    protected EditFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            EditText firstInput,
            EditText secondInput,
            LoadingButton submitButton,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.submitButton = submitButton;
        this.divider = divider;
    }

}
