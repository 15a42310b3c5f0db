/*
 * Ties a code-verification screen to a VerificationViewModel. executeBindings registers the view
 * model's code, message and timer fields. Any change to them sets a dirty bit through
 * onFieldChange and schedules a rebind that rewrites all three views. Typed text flows the other
 * way, through a TextWatcher into code. Taps on confirm and resend arrive through
 * IndexedClickListener ids 1 and 2 and are routed in onIndexedClick. Nothing is drawn until a view
 * model is set.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import java.util.Objects;

import app.verification.VerificationViewModel;
import listener.IndexedClickListener;

/**
 * code_verify_layout: where the code was sent, the code (typed text goes back to the view model),
 * the countdown, and the confirm and resend actions.
 */
public class CodeVerifyBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView resendText;
    @Bindable
    protected VerificationViewModel viewModel;

    /**
     * Bits 0 to 2 are the observed fields (code, message, timer), bit 3 the view model and bit 4 a
     * full rebind.
     */
    private long dirtyFlags = -1;

    public CodeVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views: index 0 is the root and indexes 1 to 5 are the tagged
        // children cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private CodeVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching registration ids 0 to 2 used in
        // executeBindings.
        super(bindingComponent, root, 3);
        this.messageText = (TextView) bindings[1];
        this.codeInput = (EditText) bindings[2];
        this.timerText = (TextView) bindings[3];
        this.confirmButton = (Button) bindings[4];
        this.resendText = (TextView) bindings[5];
        // Removes the layout tags that mapBindings used to find the views.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The ids 1 and 2 given here are the sourceId values that onIndexedClick switches on.
        this.confirmButton.setOnClickListener(new IndexedClickListener(this, 1));
        this.resendText.setOnClickListener(new IndexedClickListener(this, 2));
        this.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The view model is read when the text changes, so text typed before a view model
                // is set is dropped.
                if (viewModel != null) {
                    viewModel.code.set(s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change that arrives during this pass sets a new bit and
            // triggers another pass.
            dirtyFlags = 0;
        }
        final VerificationViewModel viewModel = this.viewModel;
        // With no view model, earlier registrations stay in place and the views keep their last
        // values.
        if (viewModel == null) {
            return;
        }
        // Registering ties each observable to a slot id; its later changes arrive in onFieldChange
        // with that id.
        updateRegistration(0, viewModel.code);
        updateRegistration(1, viewModel.message);
        updateRegistration(2, viewModel.timer);
        // A null code is shown as empty text.
        String code = viewModel.code.get() == null ? "" : viewModel.code.get();
        // Writing only when the text differs keeps setText from firing the TextWatcher, and so
        // writing code again, on every pass.
        if (!Objects.equals(this.codeInput.getText().toString(), code)) {
            this.codeInput.setText(code);
        }
        this.messageText.setText(viewModel.message.get());
        this.timerText.setText(viewModel.timer.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot id n sets bit n; for example, a timer change (slot 2) sets 0x4. Returning true
            // asks the base class to rebind.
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
            // Bit 4 alone; any non-zero value schedules the full redraw that executeBindings
            // always does.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VerificationViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable VerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 marks a new view model; the rebind then registers that model's fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        VerificationViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Id 1 is the confirm button; every other id, in practice 2 from resendText, calls
        // onResend.
        if (sourceId == 1) {
            viewModel.onConfirm();
        } else {
            viewModel.onResend();
        }
    }
}
