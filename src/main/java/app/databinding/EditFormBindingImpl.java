/*
 * Keeps a profile edit form in step with a ProfileEditViewModel in both directions. Text watchers
 * on the two inputs write typed text into the model's name and phone fields. executeBindings
 * registers seven observable fields, so any change among them, the watcher's own write included,
 * marks a bit and schedules a pass. That pass pushes text, message, success state and loading
 * state back to the views. The save button's click goes through an IndexedClickListener to
 * saveProfile.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import java.util.Objects;
import java.util.function.Function;

import app.profile2.ProfileEditViewModel;
import listener.IndexedClickListener;

/**
 * Binds edit_profile_layout to a ProfileEditViewModel: the name and phone fields both ways, each
 * with its message and success state, and the save button with its progress.
 */
public class EditFormBindingImpl extends EditFormBinding implements IndexedClickListener.ClickCallback {
    // bits 0-6: name, phone, nameError, phoneError, nameValid, phoneValid, isSaving; bit 7: viewModel;
    // bit 8: rebind all
    private long dirtyFlags = -1;

    public EditFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private EditFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed fields, slots 0 to 6 in executeBindings; the button is slot 4
        // and slot 3 is a plain View.
        super(bindingComponent, root, 7, (EditText) bindings[1], (EditText) bindings[2],
                (LoadingButton) bindings[4], (View) bindings[3]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Each lambda picks the field when text changes, so the watcher writes into whichever
        // model is set at that moment.
        watch(firstInput, model -> model.name);
        watch(secondInput, model -> model.phone);
        // The button label is set once here from resources, not through a binding.
        submitButton.setBtnText(root.getResources().getString(R.string.save));
        submitButton.setClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    /** The typed text goes back to the view model's field. */
    private void watch(EditText input, Function<ProfileEditViewModel, ObservableField<String>> field) {
        input.getInputET().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before a model is set is not stored.
                if (viewModel != null) {
                    field.apply(viewModel).set(s.toString());
                }
            }
        });
    }

    private static void show(EditText input, ObservableField<String> text, ObservableField<String> message, ObservableBoolean success) {
        // A null text counts as empty, so a field showing "" is left alone when the model holds
        // null.
        String value = text.get() == null ? "" : text.get();
        // Writing only on a difference ends the round trip: typing sets the field, the field marks
        // a change, and the next pass finds the same text and leaves the input untouched.
        if (!Objects.equals(input.getEditText(), value)) {
            input.setEditText(value);
        }
        input.setMessage(message.get());
        input.setIsSuccess(success.get());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, so every pass rebinds all fields, whatever
            // bit caused it.
            dirtyFlags = 0;
        }
        final ProfileEditViewModel model = viewModel;
        // With no model the pass stops, and the views keep what they last showed.
        if (model == null) {
            return;
        }
        // Slot numbers match the bit layout above, so onFieldChange sets bit n for the field in
        // slot n; for example, a change to phoneError in slot 3 sets 0x8.
        updateRegistration(0, model.name);
        updateRegistration(1, model.phone);
        updateRegistration(2, model.nameError);
        updateRegistration(3, model.phoneError);
        updateRegistration(4, model.nameValid);
        updateRegistration(5, model.phoneValid);
        updateRegistration(6, model.isSaving);
        show(firstInput, model.name, model.nameError, model.nameValid);
        show(secondInput, model.phone, model.phoneError, model.phoneValid);
        submitButton.setIsLoading(model.isSaving.get());
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (viewModel != null) {
            viewModel.saveProfile();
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
            // 0x100 is bit 8, the full rebind.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileEditViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
