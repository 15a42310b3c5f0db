/*
 * Keeps four form inputs of a contact screen in step with a ContactUsViewModel and sends the form
 * on tap. A watcher added in watch writes each input's typed text into its view model field.
 * executeBindings registers those fields, their messages and the sending state. It then pushes
 * them back into the inputs through show, and into the button's loading state. Any registered
 * change sets a dirty bit in onFieldChange and schedules a rebind that redraws the whole form.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import java.util.Objects;
import java.util.function.Function;

import contactus.ContactUsViewModel;
import listener.IndexedClickListener;

/**
 * Binds contact_us_layout to a ContactUsViewModel: the name, email, phone and message fields both
 * ways, each with its message, and the send button with its progress.
 */
public class ContactUsBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final LoadingButton sendButton;
    @Bindable
    protected ContactUsViewModel viewModel;
    // bits 0-8: the four fields, their four messages, isSending; bit 9: viewModel; bit 10: rebind all
    private long dirtyFlags = -1;

    public ContactUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 views: the root at index 0 and the five children cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observable slots, matching registration ids 0 to 8 in executeBindings.
        super(bindingComponent, root, 9);
        this.nameInput = (EditText) bindings[1];
        this.emailInput = (EditText) bindings[2];
        this.phoneInput = (EditText) bindings[3];
        this.messageInput = (EditText) bindings[4];
        this.sendButton = (LoadingButton) bindings[5];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Each lambda picks which view model field an input writes to.
        watch(nameInput, model -> model.name);
        watch(emailInput, model -> model.email);
        watch(phoneInput, model -> model.phone);
        watch(messageInput, model -> model.message);
        // The button label is set once here, not in executeBindings.
        sendButton.setBtnText(root.getResources().getString(R.string.send));
        // The click goes through onIndexedClick, which ignores the id.
        sendButton.setClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    /** The typed text goes back to the view model's field. */
    private void watch(EditText input, Function<ContactUsViewModel, ObservableField<String>> field) {
        // The watcher is attached to the inner text field returned by getInputET, not to the
        // wrapper.
        input.getInputET().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is looked up on whatever view model is set when the text changes.
                // Replacing the view model redirects later typing to the new one, and text typed
                // with no view model is dropped.
                if (viewModel != null) {
                    field.apply(viewModel).set(s.toString());
                }
            }
        });
    }

    private static void show(EditText input, ObservableField<String> text, ObservableField<String> message) {
        // A null field value is shown as empty.
        String value = text.get() == null ? "" : text.get();
        // Writing only when the value differs from the shown text avoids refiring the watcher on
        // every pass, which would store the text again.
        if (!Objects.equals(input.getEditText(), value)) {
            input.setEditText(value);
        }
        // The message is set on every pass, so a null message is passed unchanged to setMessage.
        input.setMessage(message.get());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before reading the model, so changes made during this pass set new bits and
            // schedule another one.
            dirtyFlags = 0;
        }
        final ContactUsViewModel model = viewModel;
        if (model == null) {
            // Without a view model nothing is registered or redrawn, and the inputs keep their
            // last text.
            return;
        }
        // The slot ids here are the bit positions onFieldChange sets; for example, a change to
        // emailError (slot 5) sets 0x20.
        updateRegistration(0, model.name);
        updateRegistration(1, model.email);
        updateRegistration(2, model.phone);
        updateRegistration(3, model.message);
        updateRegistration(4, model.nameError);
        updateRegistration(5, model.emailError);
        updateRegistration(6, model.phoneError);
        updateRegistration(7, model.messageError);
        updateRegistration(8, model.isSending);
        // Every input is redrawn on each pass, whichever bit changed.
        show(nameInput, model.name, model.nameError);
        show(emailInput, model.email, model.emailError);
        show(phoneInput, model.phone, model.phoneError);
        show(messageInput, model.message, model.messageError);
        sendButton.setIsLoading(model.isSending.get());
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (viewModel != null) {
            // The only click source is sendButton, so sourceId is not checked.
            viewModel.sendMessage();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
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
            // Bit 10; only zero versus non-zero is ever read, through hasPendingBindings.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ContactUsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ContactUsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 9 marks the new view model; the rebind registers its fields.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
