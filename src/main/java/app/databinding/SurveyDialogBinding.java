/*
 * Connects the survey dialog's views to a SurveyViewModel. The constructor looks up the views,
 * hooks the click and text listeners, and marks the binding dirty. Each later rebind registers
 * eleven observed fields and copies their values into the views. Taps on close and send go through
 * onIndexedClick to the view model's close or submitSurvey, and typing in the three contact fields
 * is written back by FieldWatcher. The setters, the field callback and executeBindings share a
 * single dirty flag, so every pass that has a view model sets every view.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.app.BR;

import java.util.Objects;

import app.survey.SurveyViewModel;
import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * Binding of survey_dialog_layout (SurveyDialog, SurveyViewModel): the survey's title, description
 * and picture, one row per question, the contact fields with their messages when the survey asks for
 * them, send, and close. The contact fields and the view model's texts are kept equal both ways. Any
 * change of an observed field rebinds the dialog.
 */
public class SurveyDialogBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final RecyclerView questions;
    @NonNull
    public final View contactFields;
    @NonNull
    public final EditText userName;
    @NonNull
    public final TextView userNameError;
    @NonNull
    public final EditText email;
    @NonNull
    public final TextView emailError;
    @NonNull
    public final EditText phone;
    @NonNull
    public final TextView phoneError;
    @NonNull
    public final Button sendButton;
    /**
     * Current model. The click handler and each FieldWatcher read it afresh, so a later
     * setVariable reaches them without re-hooking any listener.
     */
    @Nullable
    protected SurveyViewModel mViewModel;

    /**
     * One flag for the whole binding: true means a rebind is pending. It is only read or written
     * under this object's lock.
     */
    private boolean dirty = true;
    /**
     * Tells whether the current model's optionAdapter is already attached to the questions list.
     * It is cleared when a new model is set, so the adapter is attached once per model rather than
     * on every rebind.
     */
    private boolean adapterBound;

    public SurveyDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array: slot 0 is the root and slots 1 to 13 are the views
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private SurveyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed-field slots, matching registrations 0 to 10 in
        // executeBindings.
        super(bindingComponent, root, 11);
        closeButton = (ImageView) bindings[1];
        image = (ImageView) bindings[2];
        title = (TextView) bindings[3];
        description = (TextView) bindings[4];
        questions = (RecyclerView) bindings[5];
        contactFields = (View) bindings[6];
        userName = (EditText) bindings[7];
        userNameError = (TextView) bindings[8];
        email = (EditText) bindings[9];
        emailError = (TextView) bindings[10];
        phone = (EditText) bindings[11];
        phoneError = (TextView) bindings[12];
        sendButton = (Button) bindings[13];
        // mapBindings located these views through their layout tags; the tags are cleared on all
        // 14 views, root included, once the views are held in fields.
        for (int i = 0; i < 14; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Source ids 1 and 2 let onIndexedClick tell close from send.
        closeButton.setOnClickListener(new IndexedClickListener(this, 1));
        sendButton.setOnClickListener(new IndexedClickListener(this, 2));
        // The supplier looks up the model at each text change. Typing before any model is set is
        // dropped, and after a swap it goes to the new model.
        userName.addTextChangedListener(new FieldWatcher(() -> mViewModel == null ? null : mViewModel.userName));
        email.addTextChangedListener(new FieldWatcher(() -> mViewModel == null ? null : mViewModel.email));
        phone.addTextChangedListener(new FieldWatcher(() -> mViewModel == null ? null : mViewModel.phone));
        setRootTag(root);
        invalidateAll();
    }

    /** Writes a field's text into the view model's field of that name. */
    private static final class FieldWatcher implements TextWatcher {
        private final java.util.function.Supplier<ObservableField<String>> field;

        FieldWatcher(java.util.function.Supplier<ObservableField<String>> field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            ObservableField<String> target = field.get();
            // The equality check stops a loop: when bindField calls setText with the model's
            // value, this callback fires again, finds the texts equal and leaves the field alone.
            if (target != null && !Objects.equals(target.get(), text.toString())) {
                target.set(text.toString());
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            mViewModel = (SurveyViewModel) variable;
            // Reset so that the next executeBindings attaches the new model's optionAdapter.
            adapterBound = false;
            notifyPropertyChanged(BR.viewModel);
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a field change during this pass
            // sets it again and leads to another pass.
            dirty = false;
        }
        SurveyViewModel model = mViewModel;
        if (model == null) {
            // With no model nothing is registered or written, and the views keep what they last
            // showed.
            return;
        }
        // Each pass points slot N at the current model's field. The three contact texts are not
        // registered, so a change to one of them alone does not start a rebind.
        updateRegistration(0, model.isSubmitting);
        updateRegistration(1, model.name);
        updateRegistration(2, model.code);
        updateRegistration(3, model.description);
        updateRegistration(4, model.requiresContact);
        updateRegistration(5, model.userNameError);
        updateRegistration(6, model.emailError);
        updateRegistration(7, model.phoneError);
        updateRegistration(8, model.userNameValid);
        updateRegistration(9, model.emailValid);
        updateRegistration(10, model.phoneValid);
        if (!adapterBound) {
            ViewBindingAdapters.bindNonFixedAdapter(questions, model.optionAdapter);
            adapterBound = true;
        }
        title.setText(model.name.get());
        // The description view shows model.code. model.description supplies the image URL and
        // hides the image when it is null or empty.
        description.setText(model.code.get());
        ViewBindingAdapters.bindVisibleIf(image, model.description.get() != null && !model.description.get().isEmpty());
        ViewBindingAdapters.bindImageUrl(image, model.description.get(), 0);
        ViewBindingAdapters.bindVisibleIf(contactFields, model.requiresContact.get());
        bindField(userName, model.userName, userNameError, model.userNameError, model.userNameValid.get());
        bindField(email, model.email, emailError, model.emailError, model.emailValid.get());
        bindField(phone, model.phone, phoneError, model.phoneError, model.phoneValid.get());
        // Send is disabled while isSubmitting is true, so it cannot be tapped again while a submit
        // is running.
        sendButton.setEnabled(!model.isSubmitting.get());
    }

    /**
     * Copies the model text into the input only when the two differ, so unchanged text leaves the
     * cursor and the watcher alone. The error text is always set, but it is shown only when the
     * field is invalid and the message is non-empty; for example, valid false with an empty
     * message keeps the error hidden.
     */
    private static void bindField(EditText input, ObservableField<String> text, TextView error, ObservableField<String> message, boolean valid) {
        if (!Objects.equals(input.getText().toString(), text.get())) {
            input.setText(text.get());
        }
        error.setText(message.get());
        ViewBindingAdapters.bindVisibleIf(error, !valid && message.get() != null && !message.get().isEmpty());
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        if (mViewModel == null) {
            return;
        }
        if (sourceId == 1) {
            mViewModel.close();
        } else {
            mViewModel.submitSurvey();
        }
    }
}
