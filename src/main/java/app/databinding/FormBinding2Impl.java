/*
 * Binds the contact-info form to a ContactInfoViewModel: three text fields, a country-code
 * spinner, an error text and a submit button that can show loading. Each field's watcher writes
 * typed text into the matching observable. executeBindings copies the observables back only where
 * they differ. The index shared by listen, fields and the loop in executeBindings links
 * firstField, secondField and thirdField to name, email and phone, so those orders must stay
 * aligned. Spinner items are rebound only when the country codes change, a new view model arrives
 * or a full rebind is flagged. Every pass refreshes the other views.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.base.edittext.EditText;

import java.util.Objects;

import app.util.ViewBindingAdapters;
import contactinfo.ContactInfoViewModel;
import listener.IndexedClickListener;

/**
 * contact_info_layout: name, email and phone (typed text goes back to the view model), the phone's
 * country code, the form's error and the submit button.
 */
public class FormBinding2Impl extends FormBinding2 implements IndexedClickListener.ClickCallback {
    /** Bits 0 to 5 are the observed fields, bit 6 the view model, bit 7 a full rebind. */
    private long dirtyFlags = -1;

    public FormBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 and the six views at indices 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private FormBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: the three text fields, error, loading and country codes.
        super(bindingComponent, root, 6, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
                (Spinner) bindings[4], (LoadingButton) bindings[5], (TextView) bindings[6]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The caption comes from a string resource, set once here.
        submitButton.setBtnText(root.getContext().getString(R.string.next));
        // Clicks arrive at onIndexedClick, which does not read the source id 1.
        submitButton.setClickListener(new IndexedClickListener(this, 1));
        // Index 0 of fields() is name, so firstField feeds name, secondField email and thirdField
        // phone.
        listen(firstField, 0);
        listen(secondField, 1);
        listen(thirdField, 2);
        invalidateAll();
    }

    /** Typed text goes to the view model's field of that index. */
    private void listen(EditText field, int index) {
        // Only the after-change callback is given. The nulls leave out the before-change and
        // on-change callbacks and the attribute-change listener.
        TextViewBindingAdapter.setTextWatcher(field.getInputET(), null, null, text -> {
            // Typing before a view model is set is not kept.
            if (formModel != null) {
                fields(formModel)[index].set(text.toString());
            }
        }, null);
    }

    /**
     * Builds a new array on each call; the order name, email, phone is the index contract for
     * listen and executeBindings.
     */
    private static ObservableField<String>[] fields(ContactInfoViewModel model) {
        // Java cannot create a generic array directly, hence the raw array and the unchecked
        // assignment.
        @SuppressWarnings("unchecked")
        ObservableField<String>[] fields = new ObservableField[]{model.name, model.email, model.phone};
        return fields;
    }

    @Override
    protected void executeBindings() {
        final boolean codesChanged;
        synchronized (this) {
            // 0xE0 covers bits 5 to 7: country codes (0x20), a new view model (0x40) and a full
            // rebind (0x80). For example a change in error alone (0x8) leaves the spinner as it
            // is.
            codesChanged = (dirtyFlags & 0xE0L) != 0;
            dirtyFlags = 0;
        }
        final ContactInfoViewModel model = this.formModel;
        if (model == null) {
            // Without a view model nothing is registered and the form keeps its contents.
            return;
        }
        EditText[] views = {firstField, secondField, thirdField};
        for (int i = 0; i < views.length; i++) {
            // Slots 0 to 2 register name, email and phone in that order.
            updateRegistration(i, fields(model)[i]);
            // A null model value shows as an empty field.
            String text = fields(model)[i].get() == null ? "" : fields(model)[i].get();
            if (!Objects.equals(views[i].getEditText(), text)) {
                views[i].setEditText(text);
            }
        }
        updateRegistration(3, model.error);
        updateRegistration(4, model.loading);
        updateRegistration(5, model.countryCodes);
        TextViewBindingAdapter.setText(errorText, model.error.get());
        submitButton.setIsLoading(model.loading.get());
        if (codesChanged) {
            ViewBindingAdapters.bindSpinnerItems(dropdown, model.countryCodes, false, true, null, 0, false, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit 1<<n; slot 5, the country codes, sets 0x20, which the next pass
            // reads as codesChanged.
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
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException. Bit 0x40 also makes the next pass
            // refill the spinner.
            this.formModel = (ContactInfoViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Clicks before a view model is set do nothing.
        if (formModel != null) {
            formModel.onSubmit();
        }
    }
}
