/*
 * Binds the sign-in screen to a SignInViewModel. The constructor gives each clickable view an
 * IndexedClickListener with its own index, and onIndexedClick maps that index back to the matching
 * view-model action. executeBindings registers seven observable fields of the view model in their
 * own slots, so a change to any of them reaches onFieldChange, and then rewrites every view from
 * the current values. dirtyFlags only marks that work is pending: every pass rebinds everything
 * once a view model is set, and nothing is drawn until one is.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;
import com.valnelio.retailakbase.ui.view.authorization.signin.SignInViewModel;

import app.util.ViewBindingAdapters;
import listener.IndexedClickListener;

/**
 * The sign-in tab (sign_in_fragment_layout): logo, the login form's fields, the login button, the
 * forgot-password and sign-up links, and the Facebook and Google buttons, bound to a
 * SignInViewModel.
 */
public class SignInBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RecyclerView fieldList;
    @NonNull
    public final LoadingButton loginButton;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView signUpText;
    @NonNull
    public final LoadingButton facebookButton;
    @NonNull
    public final Button googleButton;
    @Bindable
    protected SignInViewModel viewModel;

    /**
     * Bits 0 to 6 are the observed fields (slots 0 to 6 in executeBindings), bit 7 the view model
     * and bit 8 a full rebind.
     */
    private long dirtyFlags = -1;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 in mapBindings covers the root at index 0 plus the seven named views at indexes 1
        // to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots that executeBindings registers, indexes 0 to 6.
        super(bindingComponent, root, 7);
        this.logoImage = (ImageView) bindings[1];
        this.fieldList = (RecyclerView) bindings[2];
        this.loginButton = (LoadingButton) bindings[3];
        this.forgotPasswordText = (TextView) bindings[4];
        this.signUpText = (TextView) bindings[5];
        this.facebookButton = (LoadingButton) bindings[6];
        this.googleButton = (Button) bindings[7];
        // Clears each view's tag after mapBindings has used it to find the views; setRootTag then
        // tags the root with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The indexes 1 to 5 set here are the cases onIndexedClick switches on, so changing one
        // means changing its case too.
        this.loginButton.setClickListener(new IndexedClickListener(this, 1));
        this.forgotPasswordText.setOnClickListener(new IndexedClickListener(this, 2));
        this.signUpText.setOnClickListener(new IndexedClickListener(this, 3));
        this.facebookButton.setClickListener(new IndexedClickListener(this, 4));
        this.googleButton.setOnClickListener(new IndexedClickListener(this, 5));
        // The button labels are set once here from string resources, not in executeBindings, so a
        // rebind never rewrites them.
        this.loginButton.setBtnText(root.getContext().getString(R.string.sign_in));
        this.facebookButton.setBtnText(root.getContext().getString(R.string.facebook_login));
        // Replaces the all-ones starting value with the full-rebind bit alone and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a field change during this pass sets a bit
            // again and asks for another pass.
            dirtyFlags = 0;
        }
        final SignInViewModel viewModel = this.viewModel;
        // With no view model the views keep whatever they show, and onIndexedClick ignores clicks
        // as well.
        if (viewModel == null) {
            return;
        }
        // The slot numbers match the bits onFieldChange sets: a change of viewModel.loading, in
        // slot 2, sets bit 0x4.
        updateRegistration(0, viewModel.logoResId);
        updateRegistration(1, viewModel.logoUrl);
        updateRegistration(2, viewModel.loading);
        updateRegistration(3, viewModel.emailLoading);
        updateRegistration(4, viewModel.facebookLoading);
        updateRegistration(5, viewModel.facebookLoginEnabled);
        updateRegistration(6, viewModel.googleLoginEnabled);
        // A null resource id goes to the image adapter as 0, together with the logo URL.
        Integer logoRes = viewModel.logoResId.get();
        ViewBindingAdapters.bindImageResource(this.logoImage, logoRes == null ? 0 : logoRes, viewModel.logoUrl.get(), null);
        // The adapter is handed over only when the list does not already hold it, so passes caused
        // by other fields leave the list's state alone.
        if (this.fieldList.getAdapter() != viewModel.itemAdapter) {
            ViewBindingAdapters.bindAdapterOrientation(this.fieldList, viewModel.itemAdapter, null, null);
        }
        // The login button shows loading while either flag is true: loading false with
        // emailLoading true still shows it loading.
        this.loginButton.setIsLoading(viewModel.loading.get() || viewModel.emailLoading.get());
        this.facebookButton.setIsLoading(viewModel.facebookLoading.get());
        ViewBindingAdapters.bindVisibleIf(this.facebookButton, viewModel.facebookLoginEnabled.get());
        ViewBindingAdapters.bindVisibleIf(this.googleButton, viewModel.googleLoginEnabled.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given in executeBindings, so slots 0 to 6 become bits 0x1
            // to 0x40; returning true asks for a rebind.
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
            // Drops any pending bits and keeps only the full-rebind bit.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SignInViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80 and asks for a rebind; a null view model is accepted and makes the next pass
     * return early.
     */
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Read once so that the null check and the call use the same view model.
        SignInViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Index 1 is the login button, 2 forgot-password, 3 sign-up, 4 Facebook and 5 Google, as
        // wired in the constructor; any other index is ignored.
        switch (sourceId) {
            case 1:
                viewModel.submitLogin();
                break;
            case 2:
                viewModel.onForgotPasswordClick();
                break;
            case 3:
                viewModel.onSignUpClick();
                break;
            case 4:
                viewModel.onFacebookLoginClick();
                break;
            case 5:
                viewModel.onGoogleLoginClick();
                break;
        }
    }
}
