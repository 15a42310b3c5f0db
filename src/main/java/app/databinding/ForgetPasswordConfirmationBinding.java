/*
 * Shows the confirmation after a reset request: a logo and the email the link went to, both read
 * from a ToolbarViewModel. setViewModel marks bit 0x8 and schedules a rebind. executeBindings
 * registers logoRes, logoUrl and email in slots 0 to 2, so a change in any of them marks its bit
 * and triggers another full pass. Each pass gives both the logo resource and the URL to
 * ViewBindingAdapters.bindImageResource and sets the email text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnelio.retailakbase.app.BR;

import app.ui.toolbar.ToolbarViewModel;
import app.util.ViewBindingAdapters;

/**
 * forget_password_confirmation_layout: the logo and the email the reset link was sent to.
 */
public class ForgetPasswordConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView emailText;
    @Bindable
    protected ToolbarViewModel viewModel;

    /**
     * Bits 0 to 2 are the observed fields (logo resource, logo URL, email), bit 3 the view model
     * and bit 4 a full rebind.
     */
    private long dirtyFlags = -1;

    public ForgetPasswordConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0, the logo at 1 and the email text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ForgetPasswordConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the three fields registered in executeBindings.
        super(bindingComponent, root, 3);
        this.logoImage = (ImageView) bindings[1];
        this.emailText = (TextView) bindings[2];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read, because every pass binds everything.
            dirtyFlags = 0;
        }
        final ToolbarViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // With no view model the views keep what they last showed and nothing is registered.
            return;
        }
        updateRegistration(0, viewModel.logoRes);
        updateRegistration(1, viewModel.logoUrl);
        updateRegistration(2, viewModel.email);
        // A null logoRes becomes 0 before unboxing; unboxing null would throw
        // NullPointerException.
        Integer logoRes = viewModel.logoRes.get();
        ViewBindingAdapters.bindImageResource(this.logoImage, logoRes == null ? 0 : logoRes, viewModel.logoUrl.get(), null);
        // A null email leaves the text view empty.
        this.emailText.setText(viewModel.email.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slots 0 to 2 give bits 0x1 to 0x4; returning true has the library schedule a rebind.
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
            // 0x10 is the full-rebind bit, above the view model bit 0x8.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
