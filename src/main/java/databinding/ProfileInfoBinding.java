/*
 * Binds the profile layout's three text views to a ProfileInfoPresenter's name, email and phone
 * fields, and sends the two buttons' clicks back to that presenter. Setting the presenter, or a
 * change in one of its observed fields, sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then re-registers the three fields and writes their current text. The buttons'
 * listeners carry source ids 1 and 2, which onIndexedClick turns into the presenter's two actions.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.retailakbase.app.BR;

import listener.IndexedClickListener;
import profileinfo.ProfileInfoPresenter;

/**
 * Binds profile_info_layout to a ProfileInfoPresenter: the user's name, email and phone; the two
 * buttons open the edit-profile and change-password forms.
 */
public class ProfileInfoBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button changePasswordButton;
    @Bindable
    protected ProfileInfoPresenter presenter;
    // bits 0-2: name, email, phone; bit 3: presenter; bit 4: rebind all
    private long dirtyFlags = -1;

    public ProfileInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the layout's tagged views, and slots 1 to 5
        // become the text views and buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ProfileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching the local ids 0 to 2 passed to
        // updateRegistration.
        super(bindingComponent, root, 3);
        this.nameText = (TextView) bindings[1];
        this.emailText = (TextView) bindings[2];
        this.phoneText = (TextView) bindings[3];
        this.editButton = (Button) bindings[4];
        this.changePasswordButton = (Button) bindings[5];
        // Clears the tag of every mapped view once it has been read into its field.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        editButton.setOnClickListener(new IndexedClickListener(this, 1));
        changePasswordButton.setOnClickListener(new IndexedClickListener(this, 2));
        // Sets the rebind-all bit and schedules the first pass, so the texts are written even
        // before a presenter arrives.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the same lock that onFieldChange and setPresenter write
            // under. All three texts are then rewritten, whichever bits were set.
            dirtyFlags = 0;
        }
        final ProfileInfoPresenter presenter = this.presenter;
        ObservableField<String> name = presenter != null ? presenter.name : null;
        ObservableField<String> email = presenter != null ? presenter.email : null;
        ObservableField<String> phone = presenter != null ? presenter.phone : null;
        // Registering field i under local id i is why a later change of, say, email arrives in
        // onFieldChange with localFieldId 1.
        updateRegistration(0, name);
        updateRegistration(1, email);
        updateRegistration(2, phone);
        TextViewBindingAdapter.setText(nameText, name != null ? name.get() : null);
        TextViewBindingAdapter.setText(emailText, email != null ? email.get() : null);
        TextViewBindingAdapter.setText(phoneText, phone != null ? phone.get() : null);
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        ProfileInfoPresenter presenter = this.presenter;
        // Clicks made before a presenter is set are dropped.
        if (presenter == null) {
            return;
        }
        // Source id 1 is the edit button; any other id, and the only other one set up is 2, opens
        // the change-password form.
        if (sourceId == 1) {
            presenter.editProfile();
        } else {
            presenter.changePassword();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: an email change arrives with localFieldId 1 and sets bit 0x2; returning
            // true reports the change so that a rebind follows.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since the flags start at -1, until executeBindings clears
            // them.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Only the viewModel variable id is taken, and the cast throws ClassCastException for
            // a value of another type; any other id returns false.
            setPresenter((ProfileInfoPresenter) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable ProfileInfoPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Bit 3 marks the new presenter; requestRebind then schedules executeBindings, which
        // registers the new presenter's fields.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
