/*
 * Binds the change-password form to a ChangePasswordPresenter that acts as its view model. watch
 * attaches a text watcher to each input's inner text field. The watcher writes typed text into the
 * presenter field chosen by a function, so one method serves all three inputs. executeBindings
 * registers the three passwords, their three messages and isSaving in slots 0 to 6. show then
 * copies each password back only when it differs and sets the field's message. Any registered
 * change sets its bit and triggers a pass that rebinds all three inputs, and the save button calls
 * changePassword.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import java.util.Objects;
import java.util.function.Function;

import changepassword.ChangePasswordPresenter;
import listener.IndexedClickListener;

/**
 * Binds change_password_layout to a ChangePasswordPresenter: the three password fields both ways,
 * each with its message, and the save button with its progress.
 */
public class FormBindingImpl extends FormBinding implements IndexedClickListener.ClickCallback {
    // bits 0-6: the three fields, their three messages, isSaving; bit 7: viewModel; bit 8: rebind all
    private long dirtyFlags = -1;

    public FormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0, the three inputs at 1 to 3, a view at 4 and the button at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots. The button goes to the superclass first even though it sits at
        // slot 5.
        super(bindingComponent, root, 7, (LoadingButton) bindings[5], (EditText) bindings[1],
                (EditText) bindings[2], (EditText) bindings[3], (View) bindings[4]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Each function picks the field that its input feeds. It is applied on every edit, so the
        // presenter current at that moment receives the text.
        watch(firstInput, model -> model.currentPassword);
        watch(secondInput, model -> model.newPassword);
        watch(thirdInput, model -> model.confirmPassword);
        // The caption comes from a string resource, set once here.
        submitButton.setBtnText(root.getResources().getString(R.string.save));
        submitButton.setClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    /** The typed text goes back to the view model's field. */
    private void watch(EditText input, Function<ChangePasswordPresenter, ObservableField<String>> field) {
        // The watcher goes on the inner text field returned by getInputET, not on the wrapper
        // view.
        input.getInputET().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a presenter is set are not kept.
                if (viewModel != null) {
                    field.apply(viewModel).set(s.toString());
                }
            }
        });
    }

    /**
     * A null model value shows as empty. The text is rewritten only on a difference, so a rebind
     * caused by typing leaves the field alone. The message is set on every pass, including null.
     */
    private static void show(EditText input, ObservableField<String> text, ObservableField<String> message) {
        String value = text.get() == null ? "" : text.get();
        if (!Objects.equals(input.getEditText(), value)) {
            input.setEditText(value);
        }
        input.setMessage(message.get());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final ChangePasswordPresenter model = viewModel;
        if (model == null) {
            // Without a presenter nothing is registered and the form keeps its contents.
            return;
        }
        // These slot numbers fix the dirty bits: 0 to 2 for the passwords, 3 to 5 for the
        // messages, 6 for isSaving.
        updateRegistration(0, model.currentPassword);
        updateRegistration(1, model.newPassword);
        updateRegistration(2, model.confirmPassword);
        updateRegistration(3, model.currentPasswordError);
        updateRegistration(4, model.newPasswordError);
        updateRegistration(5, model.confirmPasswordError);
        updateRegistration(6, model.isSaving);
        show(firstInput, model.currentPassword, model.currentPasswordError);
        show(secondInput, model.newPassword, model.newPasswordError);
        show(thirdInput, model.confirmPassword, model.confirmPasswordError);
        submitButton.setIsLoading(model.isSaving.get());
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Clicks before a presenter is set do nothing.
        if (viewModel != null) {
            viewModel.changePassword();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n gives bit 1<<n, so slots 0 to 6 stay below the view model bit 0x80 and the
            // rebind bit 0x100.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit, the highest one in use.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ChangePasswordPresenter) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ChangePasswordPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 marks a new presenter; every pass rebinds everything, so the bit only keeps
            // hasPendingBindings true until the pass runs.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
