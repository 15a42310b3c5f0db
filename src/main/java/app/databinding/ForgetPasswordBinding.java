/*
 * Connects the password-reset screen to a ForgetPasswordViewModel in both directions. A
 * TextWatcher writes each edit of the email field into viewModel.email. executeBindings registers
 * email, emailError and loading. It writes the email back into the field only when the two differ,
 * then shows the error and the button's loading state. Clicks on the send button reach
 * onIndexedClick through IndexedClickListener, and that calls submit. Because typing changes email
 * and triggers a rebind, the equality check keeps that rebind from calling setText on the field
 * the user is typing in.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import java.util.Objects;

import forgetpassword.ForgetPasswordViewModel;
import listener.IndexedClickListener;

/**
 * forget_password_layout: the email the reset link goes to (typed text goes back to the view
 * model, its error shows on the field) and the send button.
 */
public class ForgetPasswordBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final LoadingButton sendButton;
    @Bindable
    protected ForgetPasswordViewModel viewModel;

    /**
     * Bits 0 to 2 are the observed fields (email, its error, loading), bit 3 the view model and
     * bit 4 a full rebind.
     */
    private long dirtyFlags = -1;

    public ForgetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0, the email field at 1 and the send button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, for email, emailError and loading.
        super(bindingComponent, root, 3);
        this.emailInput = (EditText) bindings[1];
        this.sendButton = (LoadingButton) bindings[2];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The button caption comes from a string resource and is set once here, not bound.
        this.sendButton.setBtnText(root.getContext().getString(R.string.send_reset_link));
        // The source id 1 reaches onIndexedClick, which does not read it.
        this.sendButton.setClickListener(new IndexedClickListener(this, 1));
        this.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before a view model is set is not kept. When a view model arrives,
                // the field is overwritten if its email differs.
                if (viewModel != null) {
                    viewModel.email.set(s.toString());
                }
            }
        });
        // Runs after the watcher is attached, so a later setText from a pass also passes through
        // the watcher and writes the same value back.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final ForgetPasswordViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // Without a view model nothing is registered and the views keep their state.
            return;
        }
        updateRegistration(0, viewModel.email);
        updateRegistration(1, viewModel.emailError);
        updateRegistration(2, viewModel.loading);
        // A null email in the model shows as an empty field.
        String email = viewModel.email.get() == null ? "" : viewModel.email.get();
        if (!Objects.equals(this.emailInput.getText().toString(), email)) {
            this.emailInput.setText(email);
        }
        // Null or empty error text passes null, which clears the field's error display.
        this.emailInput.setError(TextUtils.isEmpty(viewModel.emailError.get()) ? null : viewModel.emailError.get());
        this.sendButton.setIsLoading(viewModel.loading.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slots 0 to 2 set bits 0x1 to 0x4; each triggers a pass that binds everything.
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
            // 0x10 sits above the three field bits and the view model bit 0x8.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ForgetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Clicks before a view model is set do nothing.
        if (viewModel != null) {
            viewModel.submit();
        }
    }
}
