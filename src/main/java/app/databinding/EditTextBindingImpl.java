/*
 * Binds one custom text input to an AttributeInputViewModel. A watcher copies typed text into
 * textValue. executeBindings registers textValue, errorMessage, isSuccess and editable as fields 0
 * to 3, so a change to any of them schedules a pass that updates the input's text, message,
 * success state and editing flag. Title, hint and input type are reapplied only when the model is
 * set or everything is invalidated.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import java.util.Objects;

import attribute.AttributeInputViewModel;

/**
 * custom_attribute_input_layout: one text field of a server form. The typed text goes back to the
 * field's textValue; its title, error or success message and editable flag come from the field.
 */
public class EditTextBindingImpl extends EditTextBinding {

    /**
     * Bits 0 to 3 are the observed fields (text, message, success, editable), bit 4 the field and
     * bit 5 a full rebind.
     */
    private long dirtyFlags = -1;

    public EditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed fields, matching registration slots 0 to 3.
        super(bindingComponent, root, 4, (EditText) bindings[0]);
        this.input.setTag(null);
        setRootTag(root);
        this.input.getInputET().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed while no model is set is not stored.
                if (mState != null) {
                    mState.textValue.set(s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AttributeInputViewModel state = this.mState;
        // With no model the pass ends and the input keeps its last values.
        if (state == null) {
            return;
        }
        updateRegistration(0, state.textValue);
        updateRegistration(1, state.errorMessage);
        updateRegistration(2, state.isSuccess);
        updateRegistration(3, state.editable);
        // 0x30 covers bits 4 and 5. A text or message change alone, such as 0x1, does not reapply
        // label, hint or input type.
        if ((dirtyFlags & 0x30L) != 0) {
            this.input.setLabel(state.title);
            this.input.setHint(state.title);
            this.input.setInputType(state.valueType);
        }
        // A null textValue compares as "". Typing "ab" sets textValue to "ab", which schedules a
        // pass, and this check finds "ab" already shown, so the input is not rewritten.
        if (!Objects.equals(this.input.getEditText(), state.textValue.get() == null ? "" : state.textValue.get())) {
            this.input.setEditText(state.textValue.get());
        }
        this.input.setMessage(state.errorMessage.get());
        this.input.setIsSuccess(state.isSuccess.get());
        // The flag is inverted: editable false disables editing.
        this.input.setDisableEditing(!state.editable.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit n; for example, an isSuccess change in slot 2 sets 0x4.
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
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setState((AttributeInputViewModel) variable);
            return true;
        }
        return false;
    }

    public void setState(@Nullable AttributeInputViewModel state) {
        this.mState = state;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
